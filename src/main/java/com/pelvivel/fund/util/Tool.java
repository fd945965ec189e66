package com.pelvivel.fund.util;

import android.content.Context;
import android.graphics.Bitmap;

public class Tool {

	/**
	 * Converts dp to px, rounding to nearest.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Scales the bitmap to the given width, keeping its aspect ratio. A null bitmap gives null.
	 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth) {
		if (bm == null) {
			return null;
		}
		int newHeight = Math.max(1, bm.getHeight() * newWidth / bm.getWidth());
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}
}

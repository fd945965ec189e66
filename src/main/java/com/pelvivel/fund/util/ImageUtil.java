package com.pelvivel.fund.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {
	/** Longest side, in pixels, that a compressed image keeps. */
	private static final int MAX_SIDE = 1280;

	/**
	 * Scales the image down to at most MAX_SIDE pixels a side and writes it as JPEG to outPath,
	 * which may equal inPath. Returns outPath, or "" when the image cannot be read or written.
	 */
	public static String compressImage(String inPath, String outPath) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(inPath, options);
			int sampleSize = 1;
			while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
				sampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			Bitmap bitmap = BitmapFactory.decodeFile(inPath, options);
			if (bitmap == null) {
				return "";
			}
			File out = new File(outPath);
			out.getParentFile().mkdirs();
			FileOutputStream stream = new FileOutputStream(out);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			} finally {
				stream.close();
			}
			return outPath;
		} catch (Exception e) {
			return "";
		}
	}
}

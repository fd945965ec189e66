package com.pelvivel.fund.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelvivel.fund.common.Constants;

import java.io.File;
import java.io.FileOutputStream;

/**
 * File level of the image cache: one file per url under IMAGE_DIR/cache, named by the url's hash.
 */
public class ImageFileCache {
	private static final String CACHE_DIR = Constants.IMAGE_DIR + "cache/";

	private File getFile(String url) {
		return new File(CACHE_DIR, Integer.toHexString(url.hashCode()));
	}

	/**
	 * Null when the url has no cached file.
	 */
	public Bitmap getImage(String url) {
		File file = getFile(url);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/**
	 * Writes the bitmap as PNG; a failed write leaves no file behind.
	 */
	public void saveBmpToSd(Bitmap bitmap, String url) {
		File file = getFile(url);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			file.delete();
		}
	}

	public void deleteImage(String url) {
		getFile(url).delete();
	}
}

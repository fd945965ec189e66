package com.pelvivel.fund.util;

import android.os.Environment;

public class FileUtil {

	/**
	 * Text after the last ".", e.g. "/x/a.0" gives "0". A name without one is returned whole.
	 */
	public static String getExtensionName(String filename) {
		int dot = filename.lastIndexOf('.');
		if (dot > -1 && dot < filename.length() - 1) {
			return filename.substring(dot + 1);
		}
		return filename;
	}

	/**
	 * True when external storage is mounted for reading and writing.
	 */
	public static boolean isSDCardReady() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}

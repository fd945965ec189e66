/*
 * Reports whether external storage is mounted and builds a root path that ends in a slash. It uses
 * the external storage directory when mounted and the system root directory otherwise.
 */
package com.pelvivel.fund.util;

import android.os.Environment;

/**
 * 操作SDCard的工具类
 */
public class SDCardUtil {
	/** TAG */
	private static final String TAG = SDCardUtil.class.getSimpleName();

	/**
	 * 检查SD'卡是否存在
	 * 
	 * @return
	 */
	public static boolean checkSDCardIsExit() {
		// Only MEDIA_MOUNTED counts, so read-only or removed storage returns false.
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取根目录地址
	 * 
	 * @return
	 */
	public static String getFilePath() {
		String path = "";
		if (checkSDCardIsExit()) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/";
		} else {
			path = Environment.getRootDirectory().getAbsolutePath() + "/";
		}

		return path;
	}

}

/*
 * Shared constants for the app: storage directory paths, paging and timing numbers, JSON error
 * field names, message texts and input-checking regular expressions. The three directory paths are
 * built once, when the class is first loaded, from the external storage root and APP_DIR_NAME.
 */
package com.valroto.commonlib.common;

import android.os.Environment;

public class Constants {
	public static final String APP_DIR_NAME = "TruckNo1/Truck";
	public static final int TruckUserType = 2;
	/**
	 * Each path ends with "/" so a file name can be appended directly, giving the external storage
	 * root, then APP_DIR_NAME, then the subfolder.
	 */
	public static final String IMAGE_DIR = Environment
			.getExternalStorageDirectory() + "/" + APP_DIR_NAME + "/image/";
	public static final String LOG_DIR = Environment
			.getExternalStorageDirectory() + "/" + APP_DIR_NAME + "/log/";
	public static final String FILE_DIR = Environment
			.getExternalStorageDirectory() + "/" + APP_DIR_NAME + "/file/";
	
	public static final String AES_KEY = "YOUR_AES_KEY_16B";
	public static final int PAGE_SIZE = 10;
	public static final int GetValidationTicks = 30;
	public final static int AndroidClientType = 131074;
	public static final String ERR_CODE = "ErrCode";
	public static final String ERR_MSG = "ErrMsg";
	public static final int SUCCEED = 0;
	public static final String JSON_EXCEPTION = "json解析错误";
	public static final String CONNECT_SERVER_FAILED = "服务器连接失败";
	public static final String EXTRA_DATA = "extra_data";

	/**
	 * Accepts exactly 11 digits that start with 1 followed by a digit from 3 to 8; "13812345678"
	 * matches, while "12812345678" and a 10-digit string do not.
	 */
	public static final String RegxPhoneNumberInput = "^1[3-8][0-9]{9}$";
	/**
	 * Accepts a string of 4 to 8 digits only; "1234" matches, "123" and "12a4" do not.
	 */
	public static final String RegxValidationInput = "^[0-9]{4,8}$";

}

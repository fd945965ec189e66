/*
 * Fixed app-wide values: result code, error texts, extra key, countdown length, page size,
 * response field names, input patterns and directories. The directory paths are computed once,
 * when the class initializes.
 */
package com.pelvivel.fund.common;

import android.os.Environment;

public class Constants {
    public static final int SUCCEED = 0;
    public final static String JSON_EXCEPTION = "json解析错误";
    public final static String CONNECT_SERVER_FAILED = "服务器连接失败";
    public static final String EXTRA_DATA = "extra_data";
    public static final int GetValidationTicks = 30;   //获取验证码秒数
    public static final int PAGE_SIZE = 10;

    //数据流加密 Key
    public static final String AES_KEY = "YOUR_AES_KEY";
    public static final String ERR_CODE = "ErrCode";
    public static final String ERR_MSG = "ErrMsg";

    /**
     * Exactly 11 digits, starting with 1 and then a digit from 3 to 8; for example 13812345678
     * matches, but 12812345678 does not.
     */
    public static final String RegxPhoneNumberInput = "^1[3-8][0-9]{9}$";
    /**
     * Four to eight digits only: 1234 and 12345678 pass, while 123 fails.
     */
    public static final String RegxValidationInput = "^[0-9]{4,8}$";

    /**
     * 一级目录
     */
    public static final String APP_DIR_NAME = "tianjin/fund";
    /**
     * 图片目录
     */
    public static final String IMAGE_DIR = Environment
            .getExternalStorageDirectory() + "/" + APP_DIR_NAME + "/image/";
    /**
     * 日志文件
     */
    public static final String LOG_DIR = Environment
            .getExternalStorageDirectory() + "/" + APP_DIR_NAME + "/log/";

    public static final String FILE_DIR = Environment
            .getExternalStorageDirectory() + "/" + APP_DIR_NAME + "/file/";
}

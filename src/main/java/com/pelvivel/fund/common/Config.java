/*
 * App-wide device details and flags. The String fields start null until assigned, and ENVIRONMENT
 * chooses TEST or PROD, defaulting to PROD.
 */
package com.pelvivel.fund.common;

public class Config {
    public static String DEVICE_ID;// 设备id
    public static String VERSION_NAME;// 手机版本号
    public static String OSVersionName;// 操作系统系统号
    public static String BRAND;// 品牌
    public static String NET_STRING;// 分配的标识串

    public static int COUNT = 15;// 接收推送的数量

    public static final boolean isDataDebug=false;

    //这里放置极光注册时 返回的id的键值
    public static final String KEY = "FUND_J_PUSH_REG_ID";
    //本地启动
    public static final boolean IS_DEBUG = false;

    public static Enviroment ENVIRONMENT = Enviroment.PROD;

    public enum Enviroment {
        TEST, PROD;
    }
}

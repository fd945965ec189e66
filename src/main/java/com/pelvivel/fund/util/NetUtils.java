/*
 * Defines integer codes for network types: three mobile operators, two WAP variants, other, and 0
 * for no connection.
 */
package com.pelvivel.fund.util;

/**
 * 网络相关工具类.
 */
public class NetUtils {

    /**
     * 中国移动.
     */
    public static final int TYPE_MNO_CM = 1;

    /**
     * 中国联通.
     */
    public static final int TYPE_MNO_CU = 2;

    /**
     * 中国电信.
     */
    public static final int TYPE_MNO_CT = 3;

    /**
     * 中国联通/移动 wap
     **/
    public static final int TYPE_CM_CU_WAP = 4;
    /**
     * 中国电信 wap.
     */
    public static final int TYPE_CT_WAP = 5;
    /**
     * 其他.
     */
    public static final int TYPE_OTHER_NET = 6;
    /**
     * 网络未连接.
     */
    public static final int TYPE_NET_WORK_DISABLED = 0;	
    /**
     * This is a mutable static shared across the process, and it stays at TYPE_OTHER_NET (6) until
     * some code assigns it.
     */
    public static int CURRECT_NET_WORK_TYPE = TYPE_OTHER_NET;
}

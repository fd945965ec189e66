/*
 * Formats string resources with String.format. The overloads that take String arguments first turn
 * null, empty, or the literal text "null" into an empty string. getString(String, String) uses no
 * resource and builds key, full-width colon, then value.
 */
package com.pelvivel.fund.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 文本操作工具类
 *
 */
public class TextUtil {

    public static String getStringA(Context context, int strId, Object arg0) {
        return String.format(context.getString(strId), arg0);
    }

    public static String getString(Context context, int strId, double arg0) {

        // The double is boxed and passed as the single format argument.
        return getStringA(context, strId, arg0);
    }

    public static String getString(Context context, int strId, String key, String args) {
        // The key and the cleaned args become the first and second format arguments, in that
        // order.
        return getStrings(context, strId, key, (TextUtils.isEmpty(args) || TextUtils.equals("null", args)) ? "" : args);
    }

    public static String getString(String key, String args) {
        return String.format("%1$s ：%2$s", key, (TextUtils.isEmpty(args) || TextUtils.equals("null", args)) ? "" : args);
    }

    public static String getString(Context context, int strId, String args) {
        return String.format(context.getString(strId), (TextUtils.isEmpty(args) || TextUtils.equals("null", args)) ? "" : args);
    }

    public static String getStrings(Context context, int strId, Object... arg0) {
        return String.format(context.getString(strId), arg0);
    }
}

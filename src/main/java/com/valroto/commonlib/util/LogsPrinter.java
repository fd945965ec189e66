/*
 * Thin wrapper over android.util.Log in which every method does nothing unless the static IS_DEBUG
 * flag is true. Since the flag starts false, all output stays suppressed until code sets it.
 * Messages are prefixed with TAG, except in logMap.
 */
package com.valroto.commonlib.util;

import android.util.Log;

import java.util.Map;

public class LogsPrinter {
	public static final String TAG = "________LogsPrinter=";
	public static final String DEBUG_TAG = "_LogsPrinter";
	/**
	 * Public and mutable, so any code can switch logging on or off for all callers at runtime.
	 */
	public static  boolean IS_DEBUG=false;

	public static void debugInfo(String tag, String msg) {
		if (IS_DEBUG)
			Log.i(tag, TAG + msg);
	}

	public static void debugInfo(String msg) {
		if (IS_DEBUG)
			Log.i(DEBUG_TAG, TAG + msg);
	}

	public static void debugError(String msg) {
		if (IS_DEBUG)
			Log.e(DEBUG_TAG, TAG + msg);
	}

	public static void debugError(String msg, Throwable tr) {
		if (IS_DEBUG)
			Log.e(DEBUG_TAG, TAG + msg, tr);
	}

	public static void debugError(String tag, String msg) {
		if (IS_DEBUG)
			Log.e(tag, TAG + msg);
	}

	public static void i(String tag, String msg) {
		if (IS_DEBUG)
			Log.i(tag, TAG + msg);
	}

	public static void v(String tag, String msg) {
		if (IS_DEBUG)
			Log.v(tag, TAG + msg);
	}

	/**
	 * Logs at error level as one line of "key:value - " pairs; a null or empty map logs an empty
	 * string.
	 */
	public static void logMap(String tag, Map<String, Object> map) {
		if (IS_DEBUG) {
			StringBuilder sb = new StringBuilder();
			if (map != null && map.size() != 0) {
				for (Map.Entry<String, Object> entry : map.entrySet()) {
					sb.append(entry.getKey() + ":" + entry.getValue() + " - ");
				}
			}
			Log.e(tag, sb.toString());
		}
	}
	
}

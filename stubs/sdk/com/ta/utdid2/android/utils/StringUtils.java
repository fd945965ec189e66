/*
 * Stand-in for the outside SDK's string helper, with only the members the app calls.
 */
package com.ta.utdid2.android.utils;

public class StringUtils {
	/**
	 * True for null and "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}

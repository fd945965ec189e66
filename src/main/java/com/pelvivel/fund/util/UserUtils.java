package com.pelvivel.fund.util;

public class UserUtils {

	/**
	 * Two-digit month or day, e.g. 3 gives "03" and 12 gives "12".
	 */
	public static String getDateString(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}

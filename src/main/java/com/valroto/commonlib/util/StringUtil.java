/*
 * Static string helpers: two digit checks that behave like those in CommonUtil, and an HTML
 * snippet that shows a minute count as hours and minutes.
 */
package com.valroto.commonlib.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	


	/**
	 * Removes every non-digit: "a1-2b3" gives "123", and null or empty input gives "".
	 */
	public static String getNumberString(String kw) {
		if (TextUtils.isEmpty(kw)) {
			return "";
		}
		String regEx = "[^0-9]";

		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(kw);

		return m.replaceAll("");
	}

	/**
	 * True only if the string has no non-digit characters, so an empty string also returns true.
	 */
	public static boolean isNumber(String str) {
		String regEx = "[^0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		String string = m.replaceAll("");
		if (string.equals(str)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Splits a minute count into hours and the minutes left over, with numbers in one font color
	 * and unit characters in another: 135 gives 2 and 15, while 45 gives only the minutes part
	 * because the hour is 0.
	 */
	public static String getHomeOnline(int onlineTick) {

		int hour = onlineTick / 60;
		int minis = onlineTick % 60;
		StringBuilder sb = new StringBuilder();
		if (hour > 0) {
			return sb.append("<font color='#3fa05c'>").append(hour).append("</font><font color='#666666'>时</font>")
					.append("<font color='#3fa05c'>").append(minis).append("</font><font color='#666666'>分</font>")
					.toString();
		} else {
			return sb.append("<font color='#3fa05c'>").append(minis).append("</font><font color='#666666'>分</font>")
					.toString();
		}
	}

}

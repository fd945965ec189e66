package com.pelvivel.fund.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Turns the server's compact dates into display text. Text that does not parse is returned as it
 * came.
 */
public class FormatUtil {

	/**
	 * "20150307" gives "2015-03-07".
	 */
	public static String formatDateWith(String date) {
		return format(date, "yyyyMMdd", "yyyy-MM-dd");
	}

	/**
	 * "20150307143000" gives "2015-03-07 14:30:00".
	 */
	public static String formatDateWithTime(String time) {
		return format(time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
	}

	private static String format(String text, String from, String to) {
		try {
			SimpleDateFormat in = new SimpleDateFormat(from);
			in.setLenient(false);
			return new SimpleDateFormat(to).format(in.parse(text));
		} catch (ParseException | NullPointerException e) {
			return text;
		}
	}
}

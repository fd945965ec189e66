/*
 * The instance wraps a Calendar that starts at the current time and can be reset to today,
 * tomorrow or the day after, or moved by one month. The getters then read its fields. The static
 * methods format epoch milliseconds through one shared Date and shared SimpleDateFormat objects,
 * and dateToString builds a new formatter for each call.
 */
package com.valroto.commonlib.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtilsMine {

	private String dateStr;
	public static final String CHOOSEYEAR = "YEAR";
	public static final String CHOOSEMONTH = "MONTH";
	public static final String CHOOSEDAY = "CHDAY";
	public static final String CHOOSEHOUR = "CHHOUR";
	public static final String CHOOSEMIN = "CHMIN";

	public static final String CHOOSE_TRUCK_TYPE = "TRUCK_TYPE";
	private Context context;

	Calendar calendar;

	public DateUtilsMine(final Context context) {
		this.context = context;
		calendar = Calendar.getInstance();
	}

	/**
	 * States 0, 1 and 2 reset to now, now plus one day and now plus two days; any other value
	 * leaves the calendar unchanged.
	 */
	public void setBTCalender(int state) {
		if (state == 0) {
			calendar = Calendar.getInstance();
		}
		if (state == 1) {
			calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, 1);
		}
		if (state == 2) {
			calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, 2);
		}
	}

	/**
	 * 0 moves forward one month and 1 moves back one. Calendar clamps the day, so the 31st plus
	 * one month in a 30-day month lands on the 30th.
	 */
	public void setCalenderMonth(int direct) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		if (direct == 0) {
			calendar.add(Calendar.MONTH, 1);
		} else if (direct == 1) {
			calendar.add(Calendar.MONTH, -1);
		}

	}

	private static Date simpleDate = new Date();
	private static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private static SimpleDateFormat sdfString = new SimpleDateFormat(
			"yyyy年MM月dd日 HH时mm分");
	private static SimpleDateFormat shortFormat = new SimpleDateFormat(
			"MM月dd日 HH:mm");


	/**
	 * Keeps the first 16 characters, which drops the seconds from a "yyyy-MM-dd HH:mm:ss" string;
	 * shorter strings come back unchanged.
	 */
	public static String getFormaterData(String date) {
		if (date.length() >= 16) {
			return date.substring(0, 16);
		}
		return date;
	}

	/**
	 * Each of these three methods sets the one shared Date and then formats it, so they all depend
	 * on the same objects.
	 */
	public static String getShortStringDate(long time) {
		simpleDate.setTime(time);
		return shortFormat.format(simpleDate);
	}

	public static String getSimpleStringDate(long time) {
		simpleDate.setTime(time);
		return sdfString.format(simpleDate);
	}

	public static String getSimpleDate(long time) {
		simpleDate.setTime(time);
		return sdf.format(simpleDate);
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public int getMonth() {
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public int getHour() {
		// HOUR_OF_DAY is on a 24-hour clock, 0 to 23.
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMin() {
		return calendar.get(Calendar.MINUTE);
	}

	public static String dateToString(String format, Date dateStr) {
		SimpleDateFormat sdfd = new SimpleDateFormat(format);
		String DateStr = sdfd.format(dateStr);
		return DateStr;
	}
}

package com.valroto.commonlib.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DataUtil {

	/**
	 * Always two decimals and at least one integer digit, e.g. 5 gives "5.00" and 0.5 gives
	 * "0.50".
	 */
	private static final DecimalFormat twoPointsDecimalFormat = new DecimalFormat(
			"#0.00");

	public static final String format(double money) {
		return twoPointsDecimalFormat.format(money);
	}

	/**
	 * Null or "" gives "0.00". Other non-numeric text throws NumberFormatException.
	 */
	public static final String format(String money) {

		if (money == null || "".equals(money)) {
			return "0.00";
		}
		return twoPointsDecimalFormat.format(Double.parseDouble(money));
	}

	/**
	 * a minus b, worked out as decimals so that amounts with cents print without a floating-point
	 * tail: 1000.1 minus 800.0 gives "200.1".
	 */
	public static final String subtract(double a, double b) {
		return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).toPlainString();
	}
}

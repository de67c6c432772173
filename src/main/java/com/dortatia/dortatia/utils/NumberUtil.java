/*
 * Parses numeric strings with 0 as the result of any failure, and shortens counts into compact
 * strings with Chinese units for display; formatNumber(String) goes through parseInt.
 */
package com.dortatia.dortatia.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {
	public static long parseLong(String s) {
		return parseLong(s, 10);
	}

	public static long parseLong(String s, int radix) {
		long result = 0;
		// Any Throwable, such as null input, non-digits, overflow or a bad radix, is logged and 0
		// comes back; the other parsers below behave the same, so 0 cannot be told apart from a
		// failed parse.
		try {
			result = Long.parseLong(s, radix);
		} catch(Throwable t) {
			t.printStackTrace();
		}
		return result;
	}

	public static int parseInt(String s) {
		return parseInt(s, 10);
	}

	public static int parseInt(String s, int radix) {
		int result = 0;
		try {
			result = Integer.parseInt(s, radix);
		} catch(Throwable t) {
			t.printStackTrace();
		}
		return result;
	}

	public static long longValueOf(String s) {
		return longValueOf(s, 10);
	}

	public static long longValueOf(String s, int radix) {
		long result = 0;
		try {
			result = Long.valueOf(s, radix);
		} catch(Throwable t) {
			t.printStackTrace();
		}
		return result;
	}

	public static int intValueOf(String s) {
		return intValueOf(s, 10);
	}

	public static int intValueOf(String s, int radix) {
		int result = 0;
		try {
			result = Integer.valueOf(s, radix);
		} catch(Throwable t) {
			t.printStackTrace();
		}
		return result;
	}
	/**
	 * 缩短数字,小于9999 直接使用
	 * @param count
	 * @return
	 */
	public static String stringify(int count) {
		if(count < 9999) {
			return String.valueOf(count);
		} else if(count < 9999999) {
			// Example: 12345 moves to 1.2345 and rounds up to 1.3万; 9999 itself lands here and
			// gives 1万.
			DecimalFormat df = new DecimalFormat("#.#");
			df.setRoundingMode(RoundingMode.CEILING);//保留一位小数
			return df.format(BigDecimal.valueOf(count).movePointLeft(4)) + "万";
		} else {
			DecimalFormat df = new DecimalFormat("#.#");
			df.setRoundingMode(RoundingMode.CEILING);
			// Example: 12345678 moves to 12.345678 and rounds up to 12.4百万.
			return df.format(BigDecimal.valueOf(count).movePointLeft(6)) + "百万";
		}
	}

	/**
	 * 解析字符串后格式化，null 返回 "0"
	 * @param number
	 * @return
	 */
	public static String formatNumber(String number) {
		// Text that does not parse becomes 0 through parseInt and prints as 0.
		return number == null ? "0" : formatNumber(parseInt(number));
	}

	public static String formatNumber(Integer number) {
		// Null and negative values both print as 0.
		if (number == null || number < 0) {
			return "0";
		}

		if (number >= 0 && number < 10000) {
			return Integer.toString(number);
		}
		double dYou = number;

		//先乘10，算完后第几位余10 为0代表小数点后第一位是0,大概会出现三种情况 x.0万 ,x万 ，最后面带0或者非0
		int maxints = (int) (dYou / 10000 * 10);
		if (maxints % 10 == 0) {
			return new StringBuilder().append(maxints / 10).append("万").toString();
		} else {
			return new StringBuilder().append(maxints / 10.0).append("万").toString();
		}

	}
}

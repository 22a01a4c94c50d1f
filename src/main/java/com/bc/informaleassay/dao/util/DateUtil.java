/*
 * Static helpers: one name check, plus date formatting and parsing with a given pattern. Each call
 * makes its own SimpleDateFormat, so no formatter instance is shared between callers.
 */
package com.bc.informaleassay.dao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化与名称校验工具
 */
public final class DateUtil {

	private DateUtil() {
	}

	/**
	 * 名称不能为空，只能由中文、英文字母和数字组成
	 */
	public static boolean isChineseEnglishNum(String text) {
		return text.matches("[\\u4e00-\\u9fa5A-Za-z0-9]+");
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			// The checked ParseException is wrapped as an unchecked IllegalArgumentException, so
			// callers such as PayoutDao need no try block.
			throw new IllegalArgumentException(e);
		}
	}
}

/*
 * Both checks trim first, so whitespace-only text counts as empty and "  abc  " counts as a
 * 3-character name.
 */
package cn.com.elsatra.android.util;

/**
 * 字符串检查
 */
public class StringUtils {

	/** 灵感集名字的最大长度 */
	private static final int MAX_NAME_LENGTH = 20;

	/** null、空串或只有空白时为true */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 灵感集名字：去掉首尾空白后不为空，且不超过20个字 */
	public static boolean isValidName(String name) {
		return !isEmpty(name) && name.trim().length() <= MAX_NAME_LENGTH;
	}
}

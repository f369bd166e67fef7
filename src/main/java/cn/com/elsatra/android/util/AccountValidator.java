/*
 * Decides whether a login account string is usable by trying the mobile check first and the email
 * pattern second.
 */
package cn.com.elsatra.android.util;

import java.util.regex.Pattern;

/**
 * 登录账号检查：手机号码或邮箱
 */
public class AccountValidator {

	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** 11位手机号码（同 {@link PhoneUtils#isInvalidMobile}）或邮箱地址时为true */
	public static boolean isValidAccount(String account) {
		if (account == null) {
			return false;
		}
		String value = account.trim();
		return !PhoneUtils.isInvalidMobile(value) || EMAIL.matcher(value).matches();
	}
}

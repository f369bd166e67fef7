/*
 * Reads the device's line-1 phone number with the country prefix removed, and checks whether a
 * string is a well-formed mobile number.
 */
package cn.com.elsatra.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneUtils {
	public static String getPhoneNumber(Context context) {
		String phoneNumber = null;
		try {
			TelephonyManager phoneMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// An empty result becomes null, and any Throwable, such as a missing permission, also
			// yields null; "+86" is removed wherever it appears in the number.
			phoneNumber = phoneMgr.getLine1Number();
			if (TextUtils.isEmpty(phoneNumber)) {
				phoneNumber = null;
			} else if (phoneNumber.contains("+86")) {
				phoneNumber = phoneNumber.replace("+86", "");
			}
		} catch (Throwable e) {
			e.printStackTrace();
			phoneNumber = null;
		}

		return phoneNumber;
	}

	public static boolean isInvalidMobile(String mobilephone) {
		// A number is valid only if it has exactly 11 digits and starts with 13, 14, 15, 17 or 18;
		// any other input, including a 19 prefix, counts as invalid, and null throws.
		boolean isNumeric = mobilephone.length() <= 11
				&& Pattern.compile("^((13)|(14)|(15)|(17)|(18))\\d{9}$")
						.matcher(mobilephone).matches();
		return !isNumeric;
	}
}

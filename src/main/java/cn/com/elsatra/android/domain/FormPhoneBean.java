/*
 * Holds the phone field of a phone-check reply; it has no setter and is read through getPhone.
 */
package cn.com.elsatra.android.domain;

/**
 * The phone number in the reply to a phone check; null when the reply has no phone.
 */
public class FormPhoneBean {
	private String phone;

	public String getPhone() {
		return phone;
	}
}

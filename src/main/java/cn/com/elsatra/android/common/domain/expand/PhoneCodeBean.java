/*
 * Holds only the code text the server returned for a phone.
 */
package cn.com.elsatra.android.common.domain.expand;

/**
 * Answer to a phone code request.
 */
public class PhoneCodeBean {

	private String code;

	public String getCode() {
		return code;
	}
}

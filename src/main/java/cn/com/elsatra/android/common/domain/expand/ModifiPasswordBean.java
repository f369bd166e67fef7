/*
 * Holds a password change reply with the same flag, error text, key and secret fields as
 * LoginBean, but no user.
 */
package cn.com.elsatra.android.common.domain.expand;

/**
 * Answer to a password change: the new key and secret replace the stored ones.
 */
public class ModifiPasswordBean {

	private boolean success;
	private String errorMsg;
	private String key;
	private String secret;

	public boolean isSuccess() {
		return success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getKey() {
		return key;
	}

	public String getSecret() {
		return secret;
	}
}

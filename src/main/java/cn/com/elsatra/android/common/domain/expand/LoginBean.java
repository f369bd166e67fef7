/*
 * Holds the login reply as read-only fields: the success flag and error text beside the key, the
 * secret and the User of the account.
 */
package cn.com.elsatra.android.common.domain.expand;

/**
 * Answer to a login or registration: the key and secret that sign later requests, and the user.
 */
public class LoginBean {

	private boolean success;
	private String errorMsg;
	private String key;
	private String secret;
	private User user;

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

	public User getUser() {
		return user;
	}
}

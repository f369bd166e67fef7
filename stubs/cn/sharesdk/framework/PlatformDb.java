// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework, no published artifact). A plain
// stand-in: the account a platform signed in with; all null, as no sign-in completes here.
package cn.sharesdk.framework;

public class PlatformDb {

	private String userName;
	private String userId;
	private String userIcon;
	private String token;

	public String getUserName() {
		return userName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getToken() {
		return token;
	}
}

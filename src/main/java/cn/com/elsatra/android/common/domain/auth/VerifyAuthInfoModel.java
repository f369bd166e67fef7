/*
 * Bundles a success flag, a nested UserModel and four status values (completion, pass, alert flag
 * and alert type) into one serializable object. Each setter stores its value without checks, so no
 * combination of flags is enforced.
 */
package cn.com.elsatra.android.common.domain.auth;

import cn.com.elsatra.android.common.domain.DomainModel;

public class VerifyAuthInfoModel implements DomainModel {

	private static final long serialVersionUID = -6913500107081575887L;

	private boolean success;

	/**
	 * May be null even when success is true; serializing this object also serializes the nested
	 * UserModel.
	 */
	private UserModel user;

	private boolean isComplete;
	private boolean passVerify;

	private boolean isAlert;
	/**
	 * Defaults to 0 when never set.
	 */
	private int alertType;

	public boolean isComplete() {
		return isComplete;
	}

	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public boolean isPassVerify() {
		return passVerify;
	}

	public void setPassVerify(boolean passVerify) {
		this.passVerify = passVerify;
	}

	public boolean isAlert() {
		return isAlert;
	}

	public void setAlert(boolean isAlert) {
		this.isAlert = isAlert;
	}

	public int getAlertType() {
		return alertType;
	}

	public void setAlertType(int alertType) {
		this.alertType = alertType;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean getSuccess() {
		return success;
	}

	public UserModel getUser() {
		return user;
	}

	public void setUser(UserModel user) {
		this.user = user;
	}
}

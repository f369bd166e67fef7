/*
 * Holds the free-design reply as read-only fields: the outcome, the account details, and the
 * title, description, image and link to share.
 */
package cn.com.elsatra.android.common.domain.strategy;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * Answer to a free-design order: whether it went through, the account it made, and what to
 * share afterwards. It is put into a Bundle as "itemBean" for the success screens.
 */
public class FreedesignBean implements DomainModel {

	private static final long serialVersionUID = -867520687136257068L;
	private boolean success;
	/**
	 * errorMessage is public and has no getter, so callers read the field itself; it is the only
	 * public field here.
	 */
	public String errorMessage;
	/** true when the phone number already belongs to an account. */
	private boolean exist;
	private String phoneNum;
	/** Password of the account made for the order; shown once to the user. */
	private String password;
	private String title;
	private String desc;
	private String imgUrl;
	private String link;

	public boolean isSuccess() {
		return success;
	}

	public boolean isExist() {
		return exist;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getPassword() {
		return password;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLink() {
		return link;
	}
}

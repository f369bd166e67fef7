/*
 * Parses a delete reply into a success flag and a long id. The class has no getters, so toString
 * is the only member that shows them.
 */
package cn.com.elsatra.android.common.domain.expand;

import com.google.gson.Gson;

/**
 * Answer to a delete request: whether it went through, and the id of what was deleted.
 */
public class SuccessIdBean {

	private boolean success;
	private long id;

	/**
	 * Parses the body of a delete request. Malformed JSON throws from fromJson.
	 */
	public static SuccessIdBean getSuccessIdBean(String json) {
		return new Gson().fromJson(json, SuccessIdBean.class);
	}

	@Override
	public String toString() {
		return "SuccessIdBean [success=" + success + ", id=" + id + "]";
	}
}

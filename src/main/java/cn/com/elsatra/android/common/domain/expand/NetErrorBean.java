/*
 * Holds the three fields shared by error and action replies; success stays false unless the reply
 * sets it, so a plain error body reads as a failure.
 */
package cn.com.elsatra.android.common.domain.expand;

/**
 * Body of a failed request, or the success/error answer of an action (like, comment, verify,
 * bind). msg is the text shown for a failed request; errorMsg the reason an action was refused.
 */
public class NetErrorBean {

	private boolean success;
	private String errorMsg;
	private String msg;

	public boolean isSuccess() {
		return success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getMsg() {
		return msg;
	}
}

/*
 * Callback pair: success gets a CommentBean, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.CommentBean;

public interface CommentAllCallBack {
	void onSucceedCommentAllComCallBack(CommentBean commentBean);
	void onErrorCommentAllCallBack(String msg);
}

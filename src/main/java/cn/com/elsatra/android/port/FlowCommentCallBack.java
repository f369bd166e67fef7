/*
 * Callback pair: success gets a CommentBean list result, failure a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.CommentBean;

public interface FlowCommentCallBack {
	void onSucceedListComCallBack(CommentBean commentBean);
	void onErrorCallBack(String msg);
}

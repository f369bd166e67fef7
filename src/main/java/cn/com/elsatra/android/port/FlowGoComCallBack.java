/*
 * Callback pair: success gets the Comment, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.Comment;

public interface FlowGoComCallBack {
	void onSucceedFlowGoComCallBack(Comment comment);
	void onErrorCallBack(String msg);
}

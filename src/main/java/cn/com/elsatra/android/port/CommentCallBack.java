/*
 * Callback pair: success gets one Comment, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.Comment;

public interface CommentCallBack {
	void onSucceedCommentComCallBack(Comment comment);
	void onErrorCommentCallBack(String msg);
}

/*
 * Receives a page of comments as a CommentBean on success, or an error message string.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.CommentBean;

/**
 * 分页评论
 *
 */
public interface CommentPageCallBack {
	public void onSucceedCommentAllComCallBack(CommentBean comment);

	public void onErrorCommentAllCallBack(String result);
}

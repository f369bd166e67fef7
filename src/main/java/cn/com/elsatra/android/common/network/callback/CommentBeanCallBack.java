/*
 * Receives a CommentBean on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.CommentBean;

/**
 * 评论
 *
 */
public interface CommentBeanCallBack {
	public void onSucceedCommentBean(CommentBean commentBean);

	public void onErrorCommentBean(String result);
}

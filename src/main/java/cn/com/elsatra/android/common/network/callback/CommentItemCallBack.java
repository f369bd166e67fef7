/*
 * Receives one Comment when a request succeeds, or an error message string otherwise.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Comment;

/**
 * 单个评论
 *
 */
public interface CommentItemCallBack {
	public void onSucceedComment(Comment comment);
	
	public void onErrorComment(String result);
}

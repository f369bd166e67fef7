/*
 * Delivers a single parsed Comment on success, or a failure message as a string.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Comment;

/**
 * 提交评论
 *
 */
public interface CommentDetailCallBack {

	public void onSucceedCommentComCallBack(Comment commentbean);

	public void onErrorCommentCallBack(String result);

}

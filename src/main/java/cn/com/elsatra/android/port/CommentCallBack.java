package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.Comment;

/**
 * Reports a single Comment on success, or error text on failure.
 */
public interface CommentCallBack {
	void onSucceedCommentComCallBack(Comment json);
	void onErrorCommentCallBack(String msg);
}

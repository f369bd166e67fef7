/*
 * Delivers a comment-detail reply: the body is parsed as a Comment, the DhNet is cleaned, and the
 * result goes to the CommentDetailCallBack. On failure the base NetTask handling runs first, then
 * the error body is parsed and the net cleaned before the callback hears of it.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Reports to CommentDetailCallBack instead of HttpCallback, through onSucceedCommentComCallBack
 * and onErrorCommentCallBack.
 */
class CommentDetailTask extends NetTask{

	private final DhNet net;
	private final cn.com.elsatra.android.common.network.callback.CommentDetailCallBack commentCallback;

	/**
	 * The context goes only to the NetTask base; the task keeps no reference of its own.
	 */
	CommentDetailTask(Context context, DhNet net,
			cn.com.elsatra.android.common.network.callback.CommentDetailCallBack commentCallback) {
		super(context);
		this.net = net;
		this.commentCallback = commentCallback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		Comment model = response.model(Comment.class);
		// Cleaning comes after parsing and before the callback, so the net is finished with before
		// any listener code runs.
		net.clean();
		// Cached and fresh responses are reported the same way.
		if (!response.isCache) {
			commentCallback.onSucceedCommentComCallBack(model);
		} else {
			commentCallback.onSucceedCommentComCallBack(model);
		}
	}
	
	@Override
	public void onErray(Response rsp) {
		super.onErray(rsp);
		// The callback receives only the msg field of the parsed error, not the raw body.
		NetErrorBean fromJsonErrorBean = rsp.model(NetErrorBean.class);
		net.clean();
		commentCallback.onErrorCommentCallBack(fromJsonErrorBean.getMsg());
	}
}

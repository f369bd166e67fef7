/*
 * Pairs one request's DhNet with a CommentDetailCallBack. The body becomes a Comment for
 * onSucceedCommentComCallBack, and an error body becomes a NetErrorBean whose msg goes to
 * onErrorCommentCallBack. The net is cleaned on either path.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.CommentDetailCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Comment detail request. It parses a single Comment and reports through CommentDetailCallBack.
 */
class PhotoPublishTask extends NetTask {
	
	

	 /**
	  * Package-visible reference to the creating PhotoRequestManager.
	  */
	 final PhotoRequestManager owner;

	private final CommentDetailCallBack commentListener;
	private final DhNet net;

	PhotoPublishTask(PhotoRequestManager owner, Context context,
			DhNet net, CommentDetailCallBack callback) {
		// The context goes only to the NetTask base and is not kept.
		super(context);
	
	
		this.owner = owner;
		this.net = net;
		this.commentListener = callback;
	}


	@Override
	public void doInUI(Response response, Integer id) {
		Comment comment = response.model(Comment.class);
		// The net is cleaned before the listener runs, on success as well as on error.
		net.clean();
		if (!response.isCache) {
			commentListener.onSucceedCommentComCallBack(comment);
		} else {
			// The cached branch makes the same call, so a listener cannot tell a cache fallback
			// from fresh data.
			commentListener.onSucceedCommentComCallBack(comment);
		}
	}

	@Override
	public void onErray(Response response) {
	
		// Base error handling runs first, and then the listener gets the parsed message.
		super.onErray(response);
		NetErrorBean error = response.model(NetErrorBean.class);
		net.clean();
		// Cleaning happens just before the listener call, matching the success path's order.
		commentListener.onErrorCommentCallBack(error.getMsg());
		
	}
}

/*
 * Parses one response from its DhNet as a Comment for onSucceedComment, or as a NetErrorBean whose
 * message goes to onErrorComment. The DhNet is cleaned first on both paths.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.CommentItemCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Single comment item request. It reports through CommentItemCallBack, not the detail callback
 * that PhotoPublishTask uses.
 */
class SingleCommentTask extends NetTask {
	
	

	 final PhotoRequestManager owner;

	private final CommentItemCallBack commentCallback;
	private final DhNet net;

	SingleCommentTask(PhotoRequestManager owner, Context context,
			DhNet net, CommentItemCallBack callback) {
		super(context);
	
	
		this.owner = owner;
		this.net = net;
		this.commentCallback = callback;
	}


	@Override
	public void doInUI(Response response, Integer id) {
		Comment comment = response.model(Comment.class);
		net.clean();
		// Cached and network responses are delivered identically.
		if (!response.isCache) {
			commentCallback	.onSucceedComment(comment);
		} else {
			commentCallback.onSucceedComment(comment);
		}
	}

	@Override
	public void onErray(Response response) {
		// The failure body is read as a NetErrorBean; only its message string reaches the
		// callback.
		NetErrorBean error = response.model(NetErrorBean.class);
		net.clean();
		commentCallback.onErrorComment(error.getMsg());
		// Framework error handling runs after the listener, as in PhotoTask.
		super.onErray(response);
	}
}

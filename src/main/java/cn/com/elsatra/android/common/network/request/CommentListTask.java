/*
 * Handles the reply to a comment-page request sent on a DhNet. On success the body is parsed into
 * a CommentBean; on failure it is parsed into a NetErrorBean. In both cases the DhNet is cleaned
 * before the result or error message goes to the CommentPageCallBack.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.CommentBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.CommentPageCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class CommentListTask extends NetTask {


     final PhotoRequestManager owner;

    private final CommentPageCallBack commentListListener;
    private final DhNet net;

    CommentListTask(PhotoRequestManager owner,
                    Context context, DhNet net, CommentPageCallBack callback) {
        super(context);


        this.owner = owner;
        this.net = net;
        this.commentListListener = callback;
    }

    @Override
    public void doInUI(Response response, Integer id) {
        CommentBean comment = response.model(CommentBean.class);
        // Cleaning comes before the callback, so the DhNet is already reset if the listener starts
        // another request on it.
        net.clean();
        // Cached and fresh responses reach the same callback.
        if (!response.isCache) {
            commentListListener.onSucceedCommentAllComCallBack(comment);
        } else {
            commentListListener.onSucceedCommentAllComCallBack(comment);
        }
    }

    @Override
    public void onErray(Response response) {

        super.onErray(response);
        NetErrorBean error = response.model(NetErrorBean.class);

        net.clean();
        commentListListener.onErrorCommentAllCallBack(error.getMsg());
        super.onErray(response);


    }
}

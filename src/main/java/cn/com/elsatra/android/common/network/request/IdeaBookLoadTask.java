/*
 * Receives the result of IdeaBookRequestManager.getIdeaBook, whose GET runs without a progress
 * dialog. It parses an IdeaBookBean for success or a NetErrorBean message for failure and reports
 * to an IdeaBookCallBack. The DhNet it was given is cleaned exactly once on either path.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.IdeaBookBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.IdeaBookCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Handles results the same way as IdeaBookDialogTask, but serves the silent getIdeaBook path.
 */
class IdeaBookLoadTask extends NetTask {


     final IdeaBookRequestManager owner;

    private final IdeaBookCallBack ideaBookListener;
    /**
     * Per-request client built by getIdeaBook; no other task shares it, so cleaning it touches
     * only this request.
     */
    private final DhNet net;

    /**
     * The context is passed only to the NetTask base and is not kept here.
     */
    IdeaBookLoadTask(IdeaBookRequestManager owner, Context context, DhNet net, IdeaBookCallBack callback) {
        super(context);


        this.owner=owner;
        this.net = net;
        this.ideaBookListener = callback;
    }


    @Override
    public void doInUI(Response response, Integer id) {
        // The cache state does not change delivery, so the listener sees one method for both
        // cases.
        IdeaBookBean ideaBookBean = response.model(IdeaBookBean.class);
        // Cleaned before the listener is called, so any request the listener starts finds this net
        // already finished.
        net.clean();
        if (!response.isCache) {
            ideaBookListener.onSucceedIdeaBookComCallBack(ideaBookBean);
        } else {
            ideaBookListener.onSucceedIdeaBookComCallBack(ideaBookBean);
        }
    }

    @Override
    public void onErray(Response response) {
        // Base handling runs before the error body is parsed, the same order the other tasks in
        // this package use.
        super.onErray(response);
        // The listener receives the message taken from the error body, which is parsed as a
        // NetErrorBean.
        NetErrorBean error = response.model(NetErrorBean.class);
        net.clean();
        ideaBookListener.onErrorIdeaBookCallBack(error.getMsg());

    }
}

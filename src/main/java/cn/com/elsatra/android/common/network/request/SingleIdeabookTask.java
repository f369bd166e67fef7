/*
 * Network task that parses one Ideabook from a response and reports it to an IdeabookCallBack, or
 * reports the server's error message instead. Success and failure both call net.clean() before the
 * listener. The owning IdeaBookRequestManager is kept in a package-visible field, while the net
 * and the listener are private.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.IdeabookCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Parses a single Ideabook, where IdeaBookLoadTask parses an IdeaBookBean. It reports through
 * IdeabookCallBack.
 */
class SingleIdeabookTask extends NetTask {


     final IdeaBookRequestManager owner;

    private final IdeabookCallBack ideabookListener;
    private final DhNet net;

    SingleIdeabookTask(IdeaBookRequestManager owner, Context context, DhNet net, IdeabookCallBack callback) {
        super(context);


        this.owner=owner;

        this.net = net;
        this.ideabookListener = callback;
    }

    @Override
    public void doInUI(Response response, Integer id) {
        Ideabook ideabook = response.model(Ideabook.class);
        // The net is cleaned before the listener runs, on both paths.
        net.clean();
        // Cached and network responses take the same path to onSucceedIdeabook, so the listener
        // may be called once for the cache and again for the network.
        if (!response.isCache) {
            ideabookListener.onSucceedIdeabook(ideabook);
        } else {
            ideabookListener.onSucceedIdeabook(ideabook);
        }
    }

    @Override
    public void onErray(Response response) {
        // Base error handling runs first, then the listener is told.
        super.onErray(response);
        // The error body is parsed into a NetErrorBean, and only its message goes to the listener.
        NetErrorBean error = response.model(NetErrorBean.class);
        net.clean();
        ideabookListener.onErrorIdeabook(error.getMsg());
    }

}

/*
 * Takes the DhNet of one photo-list request and a PhotoListCallBack. Success parses ListPhotos and
 * failure parses NetErrorBean, and each path cleans the net before the listener hears of it.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.PhotoListCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Parses a ListPhotos response for the listener. The DhNet passed in is cleaned once, whichever
 * way the request ends.
 */
class PhotoListUncachedTask extends NetTask {


    /**
     * Reference to the creating manager, kept in a package-visible field.
     */
    final PhotoRequestManager owner;
    private final PhotoListCallBack listener;
    /**
     * Per-request client. Unlike PhotoListDialogTask, which cleans the manager's net field, this
     * task cleans only the net it was given.
     */
    private final DhNet net;

    PhotoListUncachedTask(PhotoRequestManager owner,
                   Context context, DhNet net, PhotoListCallBack listener) {
        // The context goes only to the NetTask base.
        super(context);
        this.owner = owner;
        this.net = net;
        this.listener = listener;
    }

    @Override
    public void doInUI(Response response, Integer di) {
        // Whether the data came from cache or from the network, the listener gets the same call.
        ListPhotos listPhotos = response.model(ListPhotos.class);
        net.clean();
        if (!response.isCache) {
            listener.onSucceedCallBack(listPhotos);

        } else {
            listener.onSucceedCallBack(listPhotos);
        }
    }


    @Override
    public void onErray(Response response) {
        // Here the base error handling runs before the error is parsed and the listener is told.
        super.onErray(response);
        NetErrorBean netError = response.model(NetErrorBean.class);
        net.clean();
        // Only the msg text reaches the listener, through the same onErrorCallBack that
        // PhotoListDialogTask uses.
        listener.onErrorCallBack(netError.getMsg());

    }
}

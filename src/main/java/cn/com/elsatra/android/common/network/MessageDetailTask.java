/*
 * Parses one message thread from PersonalApi.getMessageDetail into a SendMessageBean for the
 * NetCallback. The DhNet built there is cleaned on success and on failure.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.SendMessageBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class MessageDetailTask extends NetTask {

    private final DhNet request;
    private final NetCallback callback;

    MessageDetailTask(Context c, DhNet net, NetCallback callback) {
        super(c);
        this.request = net;
        this.callback = callback;
    }

    /**
     * The request is cleaned before onNetWorkSuccess receives the model.
     */
    @Override
    public void doInUI(Response response, Integer transfered) {
        SendMessageBean model = response.model(SendMessageBean.class);
        request.clean();
        callback.onNetWorkSuccess(model);
    }

    /**
     * After the base NetTask handling, the request is cleaned and the caller gets onNetWorkError.
     */
    @Override
    public void onErray(Response errData) {
        super.onErray(errData);
        NetErrorBean errorBean = errData.model(NetErrorBean.class);
        request.clean();
        callback.onNetWorkError();
    }
}

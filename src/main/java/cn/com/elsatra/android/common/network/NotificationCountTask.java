/*
 * Parses the unread-notification reply from PersonalApi.getNewNotifications into a NotificationTab
 * and passes it to the NetCallback. The DhNet passed in is cleaned on both paths.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NotificationTab;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 获以未读通知数
 */
class NotificationCountTask extends NetTask {

    private final DhNet request;
    private final NetCallback callback;

    NotificationCountTask(Context c, DhNet net, NetCallback callback) {
        super(c);
        this.request = net;
        this.callback = callback;
    }

    /**
     * The request is cleaned before the caller gets the model.
     */
    @Override
    public void doInUI(Response response, Integer transfered) {
        NotificationTab model = response.model(NotificationTab.class);
        request.clean();
        callback.onNetWorkSuccess(model);
    }

    /**
     * This error path parses no error body; it only cleans the request and calls onNetWorkError.
     */
    @Override
    public void onErray(Response errData) {
        super.onErray(errData);
        request.clean();
        callback.onNetWorkError();
    }
}

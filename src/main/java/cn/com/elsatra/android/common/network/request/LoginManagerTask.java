/*
 * Interprets the reply to the login POST that LoginManager sends on its static client. A fixed
 * plain-text reply, or a LoginBean whose isSuccess is false, ends in onErrorLogin. Otherwise
 * onSucceedLogin gets the bean. Transport failures report the NetErrorBean message.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.LoginCallBack;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class LoginManagerTask extends NetTask {

    private final LoginCallBack listener;

    LoginManagerTask(Context context, LoginCallBack listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    public void doInUI(Response response, Integer di) {
        // The shared static client is cleaned first, so parameters from this login do not linger
        // into the next call that adds to it.
        LoginManager.client.clean();
        // a failed login comes back as this plain text instead of JSON
        if ("错误的用户名或密码！".equals(response.result)) {
            listener.onErrorLogin(response.result);
        } else {
            LoginBean loginBean = response.model(LoginBean.class);
            if (loginBean.isSuccess()) {
                listener.onSucceedLogin(loginBean);
            } else {
                listener.onErrorLogin(loginBean.getErrorMsg());
            }
        }
    }

    @Override
    public void onErray(Response response) {
        super.onErray(response);
        LoginManager.client.clean();
        NetErrorBean err = response.model(NetErrorBean.class);
        listener.onErrorLogin(err.getMsg());
    }
}

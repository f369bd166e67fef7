/*
 * Fetches comment and like notifications and the private-message list, and sends private messages,
 * through one shared instance from getInstance. Every method builds its own DhNet, sets the
 * network-error cache policy and the URL, and starts a GET or a dialog-backed POST with a NetTask
 * bound to the caller's Context. On success the handler parses the body into a typed bean and
 * passes it to the matching callback. Each call owns its DhNet, so overlapping requests share no
 * request state; the singleton reference is the only shared field. On failure the body is parsed
 * as NetErrorBean, and only its message string reaches the callback.
 */
package cn.com.elsatra.android.common.network.task;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.Message;
import cn.com.elsatra.android.common.domain.expand.MessageBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.NotificationBean;
import cn.com.elsatra.android.common.domain.expand.SendMessageBean;
import cn.com.elsatra.android.common.network.callback.MessageBeanCallBack;
import cn.com.elsatra.android.common.network.callback.MessageCallBack;
import cn.com.elsatra.android.common.network.callback.NotificationCallBack;
import cn.com.elsatra.android.common.network.callback.SendMessageCallBack;

import java.util.Map;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * @ClassName: NoticeTask
 * @PackageName cn.com.elsatra.android.common.network.task
 */
public class NoticeTask {

    /**
     * Set on the first getInstance call; the class keeps no other state, so one instance serves
     * every caller.
     */
    private static NoticeTask mTask;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private NoticeTask() {
    }

    public static NoticeTask getInstance() {
        // Created on the first call and returned unchanged on every later call.
        if (mTask == null) {
            mTask = new NoticeTask();
        }
        return mTask;
    }

    /**
     * @Title: loadCommented
     * @Description: 获取通知-评论
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void loadCommented(Context mContext, String url, final NotificationCallBack callBack) {
        // A fresh DhNet per call keeps this request's URL and cache setting apart from any other
        // request in flight.
        final DhNet mDhNet = new DhNet();
        // Under this policy a Response may arrive flagged isCache, and the handler below delivers
        // it the same way as a live one.
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                // Parse first, then clean() the DhNet, then notify, so the callback always
                // receives the parsed NotificationBean.
                NotificationBean bean = response.model(NotificationBean.class);
                mDhNet.clean();
                // Both branches make the same call, so isCache does not change what the caller
                // sees.
                if (!response.isCache) {
                    callBack.onSucceedNotificaCallBack(bean);
                } else {
                    callBack.onSucceedNotificaCallBack(bean);
                }
            }

            @Override
            public void onErray(Response response) {
                // The library's default error handling runs first; then the error body is parsed
                // as NetErrorBean and only its message is passed on.
                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorNotificaCallBack(bean.getMsg());
            }

        });

    }

    /**
     * @Title: loadLiked
     * @Description: 获取通知-喜欢
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void loadLiked(Context mContext, String url, final NotificationCallBack callBack) {
        // Same flow as loadCommented; only the caller-supplied URL differs, and both report
        // through NotificationCallBack's notification methods.
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                NotificationBean bean = response.model(NotificationBean.class);
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedNotificaCallBack(bean);
                } else {
                    callBack.onSucceedNotificaCallBack(bean);
                }
            }

            @Override
            public void onErray(Response response) {
                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorNotificaCallBack(bean.getMsg());
            }

        });
    }

    /**
     * @Title: loadMessages
     * @Description: 获取私信
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void loadMessages(Context mContext, String url, final MessageBeanCallBack callBack) {
        // Same GET flow, but the body is parsed as MessageBean and delivered through the letter
        // callbacks.
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                MessageBean bean = response.model(MessageBean.class);
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedLetterCallBack(bean);
                } else {
                    callBack.onSucceedLetterCallBack(bean);
                }
            }

            @Override
            public void onErray(Response response) {
                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorLetterCallBack(bean.getMsg());
            }

        });
    }

    /**
     * This overload sends a GET with no params and parses SendMessageBean. The compiler picks it
     * over the four-argument request by its callback type and its missing params map.
     */
    public void request(Context mContext, String url, final SendMessageCallBack callBack) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                SendMessageBean bean = response.model(SendMessageBean.class);
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedSendMessageCallBack(bean);
                } else {
                    callBack.onSucceedSendMessageCallBack(bean);
                }
            }

            @Override
            public void onErray(Response response) {
                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorSendMessageCallBack(bean.getMsg());
            }
        });
    }

    /**
     * @Title: request
     * @Description: 发送私信
     * @param mContext
     * @param url
     * @param params
     * @param callBack
     * @return void
     */
    public void request(Context mContext, String url, Map<String, Object> params, final MessageCallBack callBack) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        // Params must be attached before doPostInDialog, because that call sends the request.
        mDhNet.addParams(params);
        mDhNet.setUrl(url);
        // Unlike the fetches above, this one is a POST shown inside a dialog, and the reply is
        // parsed as a single Message.
        mDhNet.doPostInDialog(new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                Message message = response.model(Message.class);

                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedPostMessageCallBack(message);
                } else {
                    callBack.onSucceedPostMessageCallBack(message);
                }
            }

            @Override
            public void onErray(Response response) {
                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                // A failed send reports through onErrorPostMessageCallBack with the server's msg
                // text.
                callBack.onErrorPostMessageCallBack(bean.getMsg());
            }

        });

    }

}

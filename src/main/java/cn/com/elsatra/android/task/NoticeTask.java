package cn.com.elsatra.android.task;

import android.content.Context;

import cn.com.elsatra.android.domain.Message;
import cn.com.elsatra.android.domain.MessageBean;
import cn.com.elsatra.android.domain.NetErrorBean;
import cn.com.elsatra.android.domain.NotificationBean;
import cn.com.elsatra.android.domain.SendMessageBean;
import cn.com.elsatra.android.port.NoticeCallBack;
import cn.com.elsatra.android.port.NoticeLetterCallBack;
import cn.com.elsatra.android.port.SendLetterCallBack;
import cn.com.elsatra.android.port.SendPostCallBack;

import java.util.Map;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * @ClassName: NoticeTask
 * @PackageName cn.com.elsatra.android.task
 */
public class NoticeTask {

    private static NoticeTask mTask;

    private NoticeTask() {
    }

    public static NoticeTask getInstanceTask() {
        if (mTask == null) {
            mTask = new NoticeTask();
        }
        return mTask;
    }

    /**
     * @Title: getCommentTask
     * @Description: 获取通知-评论
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void getCommentTask(Context mContext, String url, final NoticeCallBack callBack) {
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
     * @Title: getLikeTask
     * @Description: 获取c
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void getLikeTask(Context mContext, String url, final NoticeCallBack callBack) {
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
     * @Title: getLetterTask
     * @Description: 获取私信
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void getLetterTask(Context mContext, String url, final NoticeLetterCallBack callBack) {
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

    public void getLetterMessageTask(Context mContext, String url, final SendLetterCallBack callBack) {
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
     * @Title: postSendLetterTask
     * @Description: 发送私信
     * @param mContext
     * @param url
     * @param params
     * @param callBack
     * @return void
     */
    public void postSendLetterTask(Context mContext, String url, Map<String, Object> params, final SendPostCallBack callBack) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.addParams(params);
        mDhNet.setUrl(url);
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
                callBack.onErrorPostMessageCallBack(bean.getMsg());
            }

        });

    }

}

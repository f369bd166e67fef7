/*
 * Loads idea book lists and single idea books through one shared instance from getInstanceTask.
 * getMyIdeabookTask routes by offset to either the dialog loader or the silent list loader. Each
 * loader builds its own DhNet with the network-error cache policy, parses the body into
 * IdeaBookBean or Ideabook, cleans the DhNet and calls the matching callback. On failure the
 * library's default error handling runs first, then the NetErrorBean message is passed on.
 */
package cn.com.elsatra.android.task;

import android.content.Context;

import cn.com.elsatra.android.domain.IdeaBookBean;
import cn.com.elsatra.android.domain.Ideabook;
import cn.com.elsatra.android.domain.NetErrorBean;
import cn.com.elsatra.android.port.IdeabookCallBack;
import cn.com.elsatra.android.port.SingleIdeaBookCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * @ClassName: IdeabookTask
 * @Description: 灵感集被请求
 * @PackageName cn.com.elsatra.android.task
 */
public class IdeabookTask {

    /**
     * The only state in the class; each request keeps its own DhNet.
     */
    private static IdeabookTask mTask;

    private IdeabookTask() {
    }

    public static IdeabookTask getInstanceTask() {
        // Created on first use and returned unchanged afterwards.
        if (mTask == null) {
            mTask = new IdeabookTask();
        }
        return mTask;
    }

    /**
     * @Title: getMyIdeabookTask
     * @Description: 获取我的灵感集/灵感集
     * @param mContext
     * @param url
     * @param start
     *            为 0 时有对话框
     * @param callBack
     * @return void
     */
    public void getMyIdeabookTask(Context mContext, String url, int start, final IdeabookCallBack callBack) {

        // Offset 0 is the first load and shows a dialog through showDiaTask; any other value, for
        // example 10, fetches a later page silently through hideDiaTask.
        if (start != 0) {
            hideDiaTask(mContext, url, callBack);
        } else {
            showDiaTask(mContext, url, callBack);
        }
    }

    /**
     * @Title: showDiaTask
     * @Description: 带显示框的灵感集
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void showDiaTask(Context mContext, String url, final IdeabookCallBack callBack) {
        // A fresh DhNet per call, so list requests share no URL or params.
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        // Dialog-backed GET for the first page.
        mDhNet.doGetInDialog(new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                IdeaBookBean bean = response.model(IdeaBookBean.class);
                mDhNet.clean();
                // Cached and live results go to the same callback.
                if (!response.isCache) {
                    callBack.onSucceedIdeaBookComCallBack(bean);

                } else {
                    callBack.onSucceedIdeaBookComCallBack(bean);

                }

            }

            @Override
            public void onErray(Response response) {
                // Default error handling runs before the NetErrorBean is parsed; its msg is what
                // the caller receives.
                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorIdeaBookCallBack(bean.getMsg());
            }

        });
    }

    /**
     * 
     * @Title: hideDiaTask
     * @Description: 无显示框的灵感集
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void hideDiaTask(Context mContext, String url, final IdeabookCallBack callBack) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        // Silent GET, otherwise identical to showDiaTask, so both report through IdeabookCallBack.
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                IdeaBookBean bean = response.model(IdeaBookBean.class);
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedIdeaBookComCallBack(bean);
                } else {
                    callBack.onSucceedIdeaBookComCallBack(bean);
                }
            }

            @Override
            public void onErray(Response response) {
                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorIdeaBookCallBack(bean.getMsg());
            }

        });

    }

    /**
     * @Title: singleIdeaBookTask
     * @Description: 单个精选点开
     * @param mContext
     * @param url
     * @param call
     * @return void
     */
    public void singleIdeaBookTask(Context mContext, String url, final SingleIdeaBookCallBack call) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        // Passes true to doGet where the list loaders pass false; the reply is parsed as a single
        // Ideabook.
        mDhNet.doGet(true, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                Ideabook ideabook = response.model(Ideabook.class);
                mDhNet.clean();
                if (!response.isCache) {
                    call.onSucceedSingleIdeaCallBack(ideabook);
                } else {
                    call.onSucceedSingleIdeaCallBack(ideabook);
                }
            }

            @Override
            public void onErray(Response response) {
                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                // Errors go to the single-book callback, not to IdeabookCallBack.
                call.onErrorSingleIdeaCallBack(bean.getMsg());
            }
        });
    }
}

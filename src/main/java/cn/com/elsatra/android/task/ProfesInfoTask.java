/*
 * Fetches a Profes record through DhNet and delivers it, or an error message, to a ProfesCallBack,
 * choosing a loading-dialog request or a silent one by the start flag. Both variants use
 * POLICY_CACHE_AndRefresh and call clean before parsing. On error they pass NetErrorBean.getMsg to
 * onErrorProfes, then run the default super.onErray.
 */
package cn.com.elsatra.android.task;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Profes;
import cn.com.elsatra.android.common.network.callback.ProfesCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

public class ProfesInfoTask {

	/**
	 * Shared instance, created on the first call to getInstanceTask; it holds no request state.
	 */
	private static ProfesInfoTask mTask = null;

	private ProfesInfoTask() {
		super();
	}

	public static ProfesInfoTask getInstanceTask() {
		if (mTask == null) {
			mTask = new ProfesInfoTask();
		}
		return mTask;
	}

	/**
	 * start 为 0 时显示加载对话框，否则不显示
	 * 
	 * @param mContext
	 * @param url
	 * @param start
	 * @param callBack
	 */
	public void getProfesListTask(Context mContext, String url, int start,
			final ProfesCallBack callBack) {
		// start == 0 picks showDiaHttpTask; any other value, for example 1, picks hidDiaHttpTask.
		if (start != 0) {
			hidDiaHttpTask(mContext, url, callBack);
		} else {
			showDiaHttpTask(mContext, url, callBack);
		}
	}

	public void showDiaHttpTask(Context mContext, String url,
			final ProfesCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_CACHE_AndRefresh);
		mDhNet.setUrl(url);
		// The only difference from hidDiaHttpTask is the call used here: doGetInDialog rather than
		// doGet(false, ...).
		mDhNet.doGetInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				mDhNet.clean();
				Profes mProfes = response.model(Profes.class);
				// Both branches call onSucceedProfes, so cached and fresh replies are delivered in
				// the same way.
				if (!response.isCache) {
					callBack.onSucceedProfes(mProfes);
				} else {
					callBack.onSucceedProfes(mProfes);
				}
			}

			public void onErray(Response response) {
				mDhNet.clean();
				NetErrorBean netBean = response.model(NetErrorBean.class);
				callBack.onErrorProfes(netBean.getMsg());
				super.onErray(response);
			}
		});
	}

	public void hidDiaHttpTask(Context mContext, String url,
			final ProfesCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_CACHE_AndRefresh);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				mDhNet.clean();
				Profes mProfes = response.model(Profes.class);
				if (!response.isCache) {
					callBack.onSucceedProfes(mProfes);
				} else {
					callBack.onSucceedProfes(mProfes);
				}
			}

			public void onErray(Response response) {
				mDhNet.clean();
				NetErrorBean netBean = response.model(NetErrorBean.class);
				callBack.onErrorProfes(netBean.getMsg());
				super.onErray(response);
			}
		});
	}
}

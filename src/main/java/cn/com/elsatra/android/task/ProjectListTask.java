/*
 * Loads project lists and single projects through DhNet with POLICY_ON_NET_ERROR. Replies are
 * parsed into ProjectBean or Project and reported to the matching callback, or a NetErrorBean
 * message is reported instead. getListProject routes to a dialog request or a silent one by its
 * start flag. The shared singleton keeps no request state, so each call creates and cleans its own
 * DhNet.
 */
package cn.com.elsatra.android.task;

import android.content.Context;

import cn.com.elsatra.android.domain.NetErrorBean;
import cn.com.elsatra.android.domain.Project;
import cn.com.elsatra.android.domain.ProjectBean;
import cn.com.elsatra.android.port.ProjectListCallBack;
import cn.com.elsatra.android.port.SingleProjectCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

public class ProjectListTask {

	private static ProjectListTask mTask = null;

	private ProjectListTask() {
		super();
	}

	/**
	 * Creates the instance on the first call and returns the same one on every later call.
	 */
	public static ProjectListTask getInstanceFlowTask() {
		if (mTask == null) {
			mTask = new ProjectListTask();
		}
		return mTask;
	}

	public void getListProject(Context mContext, String url, int start,
			final ProjectListCallBack callBack) {
		// Only start == 0 shows the dialog through showDiaHttpTask; 1 or any other value takes
		// hidDiaHttpTask.
		if (start != 0) {
			hidDiaHttpTask(mContext, url, callBack);
		} else {
			showDiaHttpTask(mContext, url, callBack);
		}
	}

	public void showDiaHttpTask(Context mContext, String url,
			final ProjectListCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		// Same request as hidDiaHttpTask except that it runs through doGetInDialog rather than
		// doGet(false, ...).
		mDhNet.doGetInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				mDhNet.clean();
				ProjectBean bean = response.model(ProjectBean.class);
				// Both branches call onSucceedProjectCallBack, so whether the reply came from the
				// cache does not change what the caller receives.
				if (!response.isCache) {
					callBack.onSucceedProjectCallBack(bean);
				} else {
					callBack.onSucceedProjectCallBack(bean);
				}
			}

			// On failure, clean runs first, then the parsed error message goes to
			// onErrorProjectCallBack, and only then does super.onErray run.
			public void onErray(Response response) {
				mDhNet.clean();
				NetErrorBean netBean = response.model(NetErrorBean.class);
				callBack.onErrorProjectCallBack(netBean.getMsg());
				super.onErray(response);
			}
		});
	}

	public void hidDiaHttpTask(Context mContext, String url,
			final ProjectListCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				mDhNet.clean();
				ProjectBean bean = response.model(ProjectBean.class);
				if (!response.isCache) {
					callBack.onSucceedProjectCallBack(bean);
				} else {
					callBack.onSucceedProjectCallBack(bean);
				}
			}

			public void onErray(Response response) {
				mDhNet.clean();
				NetErrorBean netBean = response.model(NetErrorBean.class);
				callBack.onErrorProjectCallBack(netBean.getMsg());
				super.onErray(response);
			}
		});
	}

	public void getSingleProjectTask(Context mContext, String url,
			final SingleProjectCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				// The reply is parsed before clean here, whereas the list handlers call clean
				// first.
				Project mProject = (Project) response.model(Project.class);
				mDhNet.clean();
				if (!response.isCache) {
					callBack.onSucceedSingleProjectCallBack(mProject);
				} else {
					callBack.onSucceedSingleProjectCallBack(mProject);
				}
			}

			@Override
			public void onErray(Response response) {
				// The default super.onErray runs before the error body is parsed and passed on,
				// which is the reverse of the list handlers.
				super.onErray(response);
				NetErrorBean nBoar = (NetErrorBean) response
						.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorSingleProjectCallBack(nBoar.getMsg());
			}
		});
	}
}

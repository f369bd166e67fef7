/*
 * Network task that turns a response into a ProjectBean for a ProjectBeanCallBack, or turns a
 * failed response into its error message. Both doInUI and onErray call net.clean() before they
 * tell the listener.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.network.callback.ProjectBeanCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class ProjectBeanTask extends NetTask {
	private final ProjectBeanCallBack listener;
	private final DhNet net;
	final InfoRequestManager manager;

	ProjectBeanTask(InfoRequestManager manager, Context c, DhNet net, ProjectBeanCallBack listener) {
		super(c);
		this.manager = manager;
		this.net = net;
		this.listener = listener;

	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();

		ProjectBean bean = response.model(ProjectBean.class);
		// Cached and fresh responses reach onSucceedProjectCallBack the same way.
		if (!response.isCache) {
			listener.onSucceedProjectCallBack(bean);

		} else {
			listener.onSucceedProjectCallBack(bean);

		}

	}

	@Override
	public void onErray(Response response) {
		net.clean();
		NetErrorBean err = response.model(NetErrorBean.class);
		listener.onErrorProjectCallBack(err.getMsg());
		// The base onErray runs only after the listener has been told, the reverse of the order in
		// ProjectLoadTask and SingleIdeabookTask.
		super.onErray(response);
	}

}

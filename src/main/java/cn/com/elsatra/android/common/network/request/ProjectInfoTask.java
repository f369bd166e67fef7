/*
 * Maps a single-project reply for InfoRequestManager into a Project and passes it to the
 * ProjectCallBack, whether it came from the cache or the network. On error, the base NetTask
 * handling runs first; then the body is read as a NetErrorBean and its message is forwarded. The
 * DhNet owned by this request is cleaned after parsing on both paths.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.network.callback.ProjectCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class ProjectInfoTask extends NetTask {

	private final ProjectCallBack listener;
	private final DhNet net;
	final InfoRequestManager manager;

	ProjectInfoTask(InfoRequestManager manager,Context c, DhNet net, ProjectCallBack listener) {
		super(c);
		this.manager=manager;
		this.net = net;
		this.listener = listener;

	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		Project project = response.model(Project.class);
		net.clean();
		if (!response.isCache) {
			listener.onSucceedSingleProjectCallBack(project);

		} else {
			listener.onSucceedSingleProjectCallBack(project);

		}
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean err = response.model(NetErrorBean.class);
		net.clean();
		listener.onErrorSingleProjectCallBack(err.getMsg());
	}

}

/*
 * Network task that parses a response into a Project and hands it to HttpCallback.onGetHttp, or
 * hands the parsed error message to onErrorHttp.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Project;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class ProjectLoadTask extends NetTask {
	private final HttpCallback callback;
	private final DhNet net;

	ProjectLoadTask(Context context, DhNet net, HttpCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		// The model is parsed before net.clean(), whereas ProjectBeanTask cleans first.
		Project newOwdList = response.model(Project.class);
		net.clean();
		if (!response.isCache) {
			callback.onGetHttp(newOwdList);
		} else {
			callback.onGetHttp(newOwdList);
		}
	}

	@Override
	public void onErray(Response response) {
		// Base error handling runs before the error body is parsed and reported.
		super.onErray(response);
		NetErrorBean errorBean = response
				.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(errorBean.getMsg());
	}
}

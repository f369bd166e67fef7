/*
 * Handles the reply to an idea-book update: the body is parsed into an UpdateIdeaBean and passed
 * to onPostHttp, and an error body yields a NetErrorBean whose message goes to onErrorHttp.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.UpdateIdeaBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 更新灵感集
 */
class UpdateIdeaTask extends NetTask {
	private final DhNet net;
	private final HttpCallback callback;

	UpdateIdeaTask(Context context, DhNet net, HttpCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		UpdateIdeaBean updateIdeaBean = response
				.model(UpdateIdeaBean.class);
		net.clean();// 清楚参数和缓存
	
			// No cache check here; every successful reply is forwarded the same way.
			callback.onPostHttp(updateIdeaBean);
		
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean baseBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(baseBean.getMsg());
	}
}

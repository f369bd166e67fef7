/*
 * Handles the reply to an Ideabook creation request: success text becomes an Ideabook for
 * onPostHttp, and error replies send a NetErrorBean message to onErrorHttp.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 创建IdeaBook
 */
class IdeabookCreateTask extends NetTask {
	private final DhNet net;
	private final HttpCallback callback;

	IdeabookCreateTask(Context context, DhNet net, HttpCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {

		net.clean();// 清楚参数和缓存
		// 判断灵感集存在
		if ("灵感集已存在！".equals(response.result)) {
			callback.onErrorHttp(response.result);
		} else {
			Ideabook ideabook = response.model(Ideabook.class);
			callback.onPostHttp(ideabook);
		}
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean baseBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(baseBean.getMsg());
		net.clean();
	}
}

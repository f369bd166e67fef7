/*
 * Handles a fetch response by parsing it into an IdeaBookBean and passing it to onGetHttp; on
 * failure a NetErrorBean is parsed and its message passed to onErrorHttp.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.IdeaBookBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 网络请求,获取灵感集
 */
class IdeaBookTask extends NetTask {
	private final DhNet net;
	private final HttpCallback callback;

	IdeaBookTask(Context context, DhNet net, HttpCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		IdeaBookBean ideaBookBean = response.model(IdeaBookBean.class);
		net.clean();// 清楚参数和缓存
		// The cache flag changes nothing here: both branches call onGetHttp with the same bean.
		if (response.isCache) {
			// 如果是缓存处理的逻辑
			callback.onGetHttp(ideaBookBean);
		} else {
			callback.onGetHttp(ideaBookBean);
		}
	}

	@Override
	public void onErray(Response response) {
		// super.onErray runs before the error body is parsed.
		super.onErray(response);
		NetErrorBean baseBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(baseBean.getMsg());
	}
}

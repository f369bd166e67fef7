/*
 * Handles a POST reply: the body is parsed into a NetSuccessBean and passed to onPostHttp, and an
 * error body becomes a NetErrorBean whose message goes to onErrorHttp.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.NetSuccessBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 提交请求,返回成功结果
 */
class SuccessPostTask extends NetTask {
	private final DhNet net;
	private final HttpCallback callback;

	SuccessPostTask(Context context, DhNet net, HttpCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		NetSuccessBean successBean = response
				.model(NetSuccessBean.class);
		// The bean is parsed before net.clean(), then handed on with no cache check.
		net.clean();// 清楚参数和缓存
		callback.onPostHttp(successBean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean baseBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(baseBean.getMsg());
	}
}

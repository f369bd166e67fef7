/*
 * Runnable that sends a form DELETE through HttpUtils.deleteForm and waits for its result on
 * whichever thread runs it, then parses the JSON reply with Gson and reports to onDeleteHttp or
 * onErrorHttp.
 */
package cn.com.elsatra.android.common.network.request;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.NetSuccessBean;
import cn.com.elsatra.android.util.HttpUtils;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 同步发送删除请求,并把结果交给回调
 */
class SyncPostRunnable implements Runnable {
	private final String url;
	private final HashMap params;
	private final HttpCallback callback;

	SyncPostRunnable(String url, HashMap params, HttpCallback callback) {
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {

		// Any exception, network or parse, is printed and then reported through onErrorHttp.
		try {
			String result = HttpUtils.deleteForm(url, params);
			Gson gson = new Gson();
			// Any reply text containing "true" anywhere counts as success and is parsed as
			// NetSuccessBean; otherwise it is read as NetErrorBean.
			if (result.contains("true")) {
				NetSuccessBean baseBean = gson.fromJson(result,
						NetSuccessBean.class);
				callback.onDeleteHttp(baseBean);
			} else {
				NetErrorBean baseBean = gson.fromJson(result, NetErrorBean.class);
				callback.onErrorHttp(baseBean.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onErrorHttp(e.toString());
		}
	}
}

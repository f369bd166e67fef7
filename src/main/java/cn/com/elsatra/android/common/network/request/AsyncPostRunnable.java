/*
 * Runs on the background thread started by RequestManager.postAsync and passes the URL and
 * parameter map to HttpUtils.deleteForm. The reply is discarded and a JSONException is only
 * printed.
 */
package cn.com.elsatra.android.common.network.request;

import java.util.HashMap;

import org.json.JSONException;

import cn.com.elsatra.android.util.HttpUtils;

/**
 * 异步Post请求
 *
 *
 */
class AsyncPostRunnable implements Runnable {
	final RequestManager manager;
	private final String url;
	private final HashMap params;
	
	AsyncPostRunnable(RequestManager manager, String url,HashMap params) {
		this.manager=manager;
		this.url=url;
		this.params=params;
	}

	@Override
	public void run() {

		try {
			HttpUtils.deleteForm(this.url,
					this.params);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}

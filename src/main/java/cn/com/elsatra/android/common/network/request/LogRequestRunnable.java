/*
 * Runnable that calls HttpUtils.deleteForm with the stored url and params and writes the reply
 * text to the error log under the tag NetWorkTask.
 */
package cn.com.elsatra.android.common.network.request;

import java.util.HashMap;

import cn.com.elsatra.android.util.HttpUtils;

import com.torravex.uiframework.toast.Logger;

class LogRequestRunnable implements Runnable {

	private final String url;
	private final HashMap params;

	LogRequestRunnable(String url, HashMap params) {
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			String info = HttpUtils.deleteForm(url, params);
			Logger.error("NetWorkTask", info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

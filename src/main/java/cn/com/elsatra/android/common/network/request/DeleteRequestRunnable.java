/*
 * Runnable that calls HttpUtils.deleteForm with the stored url and params, parses the reply text
 * into a SuccessIdBean and hands it to onDeleteHttp.
 */
package cn.com.elsatra.android.common.network.request;

import cn.com.elsatra.android.common.domain.expand.SuccessIdBean;
import cn.com.elsatra.android.util.HttpUtils;

import java.util.HashMap;

class DeleteRequestRunnable implements Runnable {

	private final String url;
	private final HashMap params;
	private final HttpCallback callback;

	DeleteRequestRunnable(String url, HashMap params, HttpCallback callback) {
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String result = HttpUtils.deleteForm(url, params);
			SuccessIdBean successIdBean = SuccessIdBean
					.getSuccessIdBean(result);
			callback.onDeleteHttp(successIdBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

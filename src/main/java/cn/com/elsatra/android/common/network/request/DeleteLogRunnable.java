/*
 * Runnable that calls HttpUtils.deleteForm with the stored url and params and prints the reply
 * text to standard output.
 */
package cn.com.elsatra.android.common.network.request;

import java.util.HashMap;

import org.json.JSONException;

import cn.com.elsatra.android.util.HttpUtils;

class DeleteLogRunnable implements Runnable {

	private final String url;
	private final HashMap params;

	DeleteLogRunnable(String url, HashMap params) {
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			String result = HttpUtils.deleteForm(url, params);
			System.out.println("======================del===" + result);
		} catch (JSONException e) {
			// Only JSONException is caught here; any other exception from deleteForm leaves run().
			e.printStackTrace();
		}
	}
}

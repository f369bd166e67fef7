/*
 * Runs on a thread started by RequestManager.deleteLikeAsync and removes a like by passing the URL
 * and parameters to HttpUtils.deleteForm. The server's reply is only printed to standard output,
 * and no callback reports success or failure.
 */
package cn.com.elsatra.android.common.network.request;

import java.util.HashMap;

import org.json.JSONException;

import cn.com.elsatra.android.util.HttpUtils;

/**
 * 异步删除一个like/喜欢
 * 
 *
 */
class DeleteLikeRunnable implements Runnable {
	final RequestManager manager;
	private final String url;
	private final HashMap params;

	DeleteLikeRunnable(RequestManager manager, String url,HashMap params) {
		this.manager=manager;
		this.url=url;
		this.params=params;
	}

	@Override
	public void run() {

		try {
			String retStr=	HttpUtils.deleteForm(this.url,
					this.params);
			System.out.println("=====================delLikeTask="+retStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}

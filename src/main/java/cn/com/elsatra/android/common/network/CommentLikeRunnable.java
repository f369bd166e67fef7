/*
 * Sends a form DELETE for the like on one comment id through HttpUtils.deleteForm, with key,
 * secret and a current datestamp as parameters. The request runs synchronously inside run, so the
 * thread that runs this Runnable carries the blocking call.
 */
package cn.com.elsatra.android.common.network;

import com.torravex.uiframework.toast.Logger;

import java.util.HashMap;

import cn.com.elsatra.android.util.HttpUtils;
import cn.com.elsatra.android.util.TimeUtils;

class CommentLikeRunnable implements Runnable {
	
	private final String secret;
	private final String key;
	private final String commentId;

	/**
	 * The constructor takes key before secret, the reverse of the field order.
	 */
	CommentLikeRunnable(String key, String secret, String commentId) {
		this.key = key;
		this.secret = secret;
		this.commentId = commentId;
	}

	@Override
	public void run() {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("key", key);
			params.put("secret", secret);
			params.put("datestamp", TimeUtils.getCurrentTimestamp());
			String responseResult = HttpUtils.deleteForm("http://api.app.example/v2/strategy/comment/like/" + commentId, params);
			Logger.error("NetWorkTask", responseResult);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

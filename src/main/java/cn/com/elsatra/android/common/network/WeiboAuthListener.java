/*
 * Receives the outcome of a Weibo authorization through ShareSDK. On completion it forwards the
 * user name, id, icon and token from the platform's stored data, with the Weibo creation endpoint
 * and the caller's NetCallback, to UserApi.thirdPartyLogin.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.torravex.uiframework.toast.ToastUtil;

import java.util.HashMap;

class WeiboAuthListener implements PlatformActionListener {
	private final NetCallback callback;
	private final Context context;

	WeiboAuthListener(Context context, NetCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// The error and cancel paths only show a toast and never call the NetCallback, so a caller
		// waiting on it gets no answer here.
		ToastUtil.show(context, "授权失败");
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		UserApi.thirdPartyLogin(context, platform.getDb().getUserName(), platform.getDb().getUserId(), platform.getDb().getUserIcon(),
				platform.getDb().getToken(), "http://api.service.example/v2/user/creation/weibo", callback);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ToastUtil.show(context, "授权取消");
	}

}

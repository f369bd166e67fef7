/*
 * Turns the outcome of an afinal string request into NetCallback events. A failed request becomes
 * onNetWorkError. A successful body is parsed by AvatarBean.getAvatarBean and passed to
 * onNetWorkSuccess.
 */
package cn.com.elsatra.android.common.network;

import cn.com.elsatra.android.common.domain.expand.AvatarBean;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 头像更新接口回调
 */
class AvatarUploadCallback extends AjaxCallBack<String> {
	
	/**
	 * May be null, in which case both handlers do nothing beyond the superclass calls.
	 */
	private final NetCallback callback;

	AvatarUploadCallback(NetCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if (callback != null) {
			callback.onNetWorkError();
		}
	}

	@Override
	public void onSuccess(String strMsg) {
		super.onSuccess(strMsg);
		AvatarBean avatarBean = AvatarBean.getAvatarBean(strMsg);
		if (callback != null) {
			callback.onNetWorkSuccess(avatarBean);
		}
	}
}

/*
 * Handles taps on push notifications by parsing the custom content as a PushBean and passing it,
 * with the notification text, to PushGotoUtils.jumpContent. Empty or malformed content ends the
 * handling quietly, as does JSON that Gson maps to null, such as the literal null; malformed
 * content also leaves a log line.
 */
package cn.com.elsatra.android.ui.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elsatra.android.common.domain.expand.PushBean;
import cn.com.elsatra.android.ui.utils.PushGotoUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 百度推送的接收器：点击通知时按自定义内容（PushBean 的 JSON）打开对应页面
 */
public class GujuPushMessageReceiver extends PushMessageReceiver {
	private static final String TAG = GujuPushMessageReceiver.class.getSimpleName();
	/** 关注通知的内容为“用户名关注了你” */
	private static final String FOLLOWER_MARK = "关注了你";

	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
		if (TextUtils.isEmpty(customContentString)) {
			return;
		}
		PushBean bean;
		try {
			bean = new Gson().fromJson(customContentString, PushBean.class);
		} catch (JsonSyntaxException e) {
			Log.e(TAG, "bad custom content: " + customContentString);
			return;
		}
		if (bean == null) {
			return;
		}
		// For a follow notification the follower is the text before the mark, so "abc关注了你" gives
		// "abc"; otherwise the whole description is passed.
		String follower = description;
		if (description != null && description.contains(FOLLOWER_MARK)) {
			follower = description.substring(0, description.indexOf(FOLLOWER_MARK));
		}
		PushGotoUtils.jumpContent(context, bean, description, title, follower);
	}
}

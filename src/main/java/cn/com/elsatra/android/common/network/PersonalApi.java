package cn.com.elsatra.android.common.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import cn.com.elsatra.android.util.LoginPreferences;
import cn.com.elsatra.android.util.TimeUtils;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 用户模块
 */
public class PersonalApi {

	public static void updatePushSettings(Context context, String registerId, String userChannel) {
		DhNet net = new DhNet();
		LoginPreferences pref = LoginPreferences.getInstance();
		SharedPreferences preferences = pref.getPreferences(context);
		if (!TextUtils.isEmpty(registerId) && !TextUtils.isEmpty(userChannel)) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("user_id", registerId);
			editor.putString("user_channel", userChannel);
			editor.commit();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", pref.getUserKey(preferences));
		params.put("secret", pref.getUserSecret(preferences));
		params.put("datestamp", TimeUtils.getCurrentTimestamp());
		params.put("receive", pref.getUserPush(preferences));
		params.put("user_id", (TextUtils.isEmpty(registerId)?pref.getUserId(preferences):registerId));
		params.put("channel_id", (TextUtils.isEmpty(userChannel)?pref.getUserChannel(preferences):userChannel));
		params.put("device", "android");
		net.addParams(params);
		net.setUrl("http://api.homedecor.example/v2/personal/push/settings");
		net.doPost(new PushSettingsTask(context));
	}
	
    public static void getNewNotifications(Context context, String key, String secret, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/personal/notification/new?key=" + key + "&secret=" + secret
                + "&datestamp=" + TimeUtils.getCurrentTimestamp());
        net.doGet(false, new NotificationCountTask(context, net, callback));
	}

	public static void getCommentedNotifications(Context context, String key, String secret, int start, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.homedecor.example/v2/personal/notification/commented/v2?key=" + key + "&secret=" + secret
				+ "&datestamp=" + TimeUtils.getCurrentTimestamp() + "&start=" + start + "&count=10");
		net.doGet(false, new CommentedNotificationsTask(context, net, callback));
	}

	public static void getLikedNotifications(Context context, String key, String secret, int start, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.homedecor.example/v2/personal/notification/liked/v2?key=" + key + "&secret=" + secret
				+ "&datestamp=" + TimeUtils.getCurrentTimestamp() + "&start=" + start + "&count=10");
		net.doGet(false, new LikedNotificationsTask(context, net, callback));
	}

	public static void getMessages(Context context, String key, String secret, int start, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.homedecor.example/v2/personal/message?key=" + key + "&secret=" + secret + "&datestamp="
				+ TimeUtils.getCurrentTimestamp() + "&start=" + start + "&count=10");
		net.doGet(false, new MessagesTask(context, net, callback));
	}
	
    public static void getMessageDetail(Context context,String messageId, String key, String secret, int start, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.homedecor.example/v2/personal/message/" + messageId + "?key=" + key + "&secret=" + secret
				+ "&datestamp=" + TimeUtils.getCurrentTimestamp() + "&start=" + start + "&count=10");
		net.doGet(false, new MessageDetailTask(context, net, callback));
	}
    
    public static void sendMessage(Context context, String messageId, String key, String secret,String content, NetCallback callback) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		net.addParam("content", content);
		net.setUrl("http://api.homedecor.example/v2/personal/message/" + messageId);
		net.doPostInDialog(new SendMessageTask(context, net, callback));
	}
    
    public static void getSystemMessages(Context context, String key, String secret, int start, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.homedecor.example/v2/personal/systemMsgList?key=" + key + "&secret=" + secret
				+ "&datestamp=" + TimeUtils.getCurrentTimestamp() + "&start=" + start + "&count=10");
		net.doGet(false, new SystemMessageTask(context, net, callback));
	}
}

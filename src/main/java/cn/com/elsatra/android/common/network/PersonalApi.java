/*
 * Sends the personal-account requests. Each method builds its own DhNet, or a FinalHttp client for
 * the avatar, and adds the caller's key, secret and a fresh datestamp where the endpoint takes
 * them. It then starts the call with a task that parses the reply and reports to the NetCallback.
 * Reads put their arguments in the query string and mostly use POLICY_ON_NET_ERROR; writes send
 * form parameters by POST. Only updatePushSettings reads or writes the stored LoginPreferences.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import cn.com.elsatra.android.util.LoginPreferences;
import cn.com.elsatra.android.util.TimeUtils;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 用户模块
 */
public class PersonalApi {

	/**
	 * The stored push pair is overwritten only when registerId and userChannel are both non-empty.
	 * Each posted id falls back to the stored value when its argument is empty. Example:
	 * registerId "a" with an empty userChannel leaves preferences untouched, posts user_id "a" and
	 * posts the stored channel.
	 */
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
		// key, secret and receive always come from the stored preferences, never from the
		// arguments.
		params.put("key", pref.getUserKey(preferences));
		params.put("secret", pref.getUserSecret(preferences));
		params.put("datestamp", TimeUtils.getCurrentTimestamp());
		params.put("receive", pref.getUserPush(preferences));
		params.put("user_id", (TextUtils.isEmpty(registerId)?pref.getUserId(preferences):registerId));
		params.put("channel_id", (TextUtils.isEmpty(userChannel)?pref.getUserChannel(preferences):userChannel));
		params.put("device", "android");
		net.addParams(params);
		net.setUrl("http://api.homedecor.example/v2/personal/push/settings");
		// PushSettingsTask ignores the reply, so no caller is notified and this DhNet is never
		// handed to a task that cleans it.
		net.doPost(new PushSettingsTask(context));
	}
	
    /**
     * Unlike the list calls below, this one sends no start or count.
     */
    public static void getNewNotifications(Context context, String key, String secret, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/personal/notification/new?key=" + key + "&secret=" + secret
                + "&datestamp=" + TimeUtils.getCurrentTimestamp());
        net.doGet(false, new NotificationCountTask(context, net, callback));
	}

	/**
	 * This is a paged list: count is fixed at 10, start is passed through unchanged, and the
	 * datestamp is taken fresh on every call.
	 */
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
	
    /**
     * messageId becomes a path segment, the same path that sendMessage posts to.
     */
    public static void getMessageDetail(Context context,String messageId, String key, String secret, int start, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.homedecor.example/v2/personal/message/" + messageId + "?key=" + key + "&secret=" + secret
				+ "&datestamp=" + TimeUtils.getCurrentTimestamp() + "&start=" + start + "&count=10");
		net.doGet(false, new MessageDetailTask(context, net, callback));
	}
    
    /**
     * Parameters go in the POST body, not the URL, and the call runs through doPostInDialog
     * instead of a plain doPost.
     */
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

	/**
	 * The three password values are sent exactly as given; nothing here compares newPass with
	 * verifyPass.
	 */
	public static void changePassword(Context appContext, String key, String secret, String oldPass, String newPass, String verifyPass, NetCallback callback) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		net.addParam("oldPassword", oldPass);
		net.addParam("password", newPass);
		net.addParam("verifyPassword", verifyPass);
		net.setUrl("http://api.app.example/v2/personal/changePassword");
		net.doPost(new ChangePasswordTask(appContext, net, callback));
	}
	
	/**
	 * type picks the single field sent: 1 about, 2 userName, 3 realName, 4 phone, 5 sex, 6 city.
	 * Any other type sends only key, secret and datestamp. Example: type 4 with "123" posts
	 * phone=123.
	 */
	public static void updatePersonalInfo(Context appContext, String key, String secret, int type, String value, NetCallback callback) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		switch (type) {
		case 1:
			net.addParam("about", value);
			break;
		case 2:
			net.addParam("userName", value);
			break;
		case 3:
			net.addParam("realName", value);
			break;
		case 4:
			net.addParam("phone", value);
			break;
		case 5:
			net.addParam("sex", value);
			break;
		case 6:
			net.addParam("city", value);
			break;
		}
		net.setUrl("http://api.app.example/v2/personal/update");
		// appContext fills both Context parameters of PersonalInfoUpdateTask.
		net.doPostInDialog(new PersonalInfoUpdateTask(appContext, net, appContext, callback));
	}
	
	/**
	 * This goes through FinalHttp and AjaxParams instead of DhNet, so there is no DhNet to clean.
	 * The reply reaches the NetCallback through AvatarUploadCallback. The four coordinate fields
	 * are fixed strings.
	 */
	public static void uploadAvatar(Context appContext, String key, String secret, byte[] bitmapByteArray, NetCallback callback) {
		AjaxParams params = new AjaxParams();
		params.put("key", key);
		params.put("secret", secret);
		params.put("datestamp", TimeUtils.getCurrentTimestamp());
		params.put("x1", "0");
		params.put("x2", "200");
		params.put("y1", "0");
		params.put("y2", "200");
		// The image is sent as a stream over the whole byte array.
		params.put("image", new ByteArrayInputStream(bitmapByteArray));
		FinalHttp finalHttp = new FinalHttp();
		// The timeout is set on this client only, before the post starts.
		finalHttp.configTimeout(60000);
		finalHttp.post("http://api.app.example/v2/personal/avatar", params, new AvatarUploadCallback(callback));
	}

	
	
	/**
	 * 获取用户信息
	 */
	public static void getUserInfo(Context appContext, String userId, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.app.example/v2/user/" + userId);
		// This runs through doGetInDialog, whereas the list calls below use doGet(false, ...).
		net.doGetInDialog(new UserInfoTask(appContext, net, callback));
	}
	
	/**
	 * 获取用户的案例列表
	 */
	public static void getProjectList(Context appContext, String userId, String loginId, int start, int checked, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.app.example/v2/user/" + userId + "/project?count=10&start=" + start + "&checked=" + checked + "&loginId=" + loginId);
		// checked and loginId go into the query untouched; getStrategyList builds the same query
		// for strategies.
		net.doGet(false, new UserProjectListTask(appContext, net, callback));
	}
	
	/**
	 * 获取用户关注的作品列表
	 */
	public static void getProjectLikes(Context appContext, String userId, int start, NetCallback callback) {
		// The likes lists take no loginId or checked filter; count stays at 10.
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.app.example/v2/user/" + userId + "/projectlikes?count=10&start=" + start);
		net.doGet(false, new ProjectLikesTask(appContext, net, callback));
	}
	
	/**
	 * 获取用户发布的攻略列表
	 */
	public static void getStrategyList(Context appContext, String userId, String loginId, int start, int checked, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.app.example/v2/user/" + userId + "/strategy?count=10&start=" + start + "&checked=" + checked + "&loginId=" + loginId);
		net.doGet(false, new UserStrategyTask(appContext, net, callback));
	}
	
	/**
	 * 获取用户关注的攻略列表
	 */
	public static void getStrategyLikes(Context appContext, String userId, int start, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.app.example/v2/user/" + userId + "/strategylikes?count=10&start=" + start);
		net.doGet(false, new UserStrategyLikesTask(appContext, net, callback));
	}
}

/*
 * Builds the user and account requests: password, quick and third-party login, verification codes,
 * password reset, registration, verification and paged profile lists. Most methods create a new
 * DhNet, add form or query parameters and start it with a task that reports to the NetCallback;
 * register uses FinalHttp for a multipart post instead. onLoginSuccess stores the logged-in user
 * in UserPrefs and starts the push service. The third-party methods start authorization through
 * ThirdPartyAuth, and each of those flows carries its own listener.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.common.domain.expand.LoginBean;

import cn.com.elsatra.android.util.Md5Utils;
import cn.com.elsatra.android.util.TimeUtils;

import com.baidu.android.pushservice.PushManager;
import com.torravex.polythirdlibrary.auth.ThirdPartyAuth;

import java.io.ByteArrayInputStream;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class UserApi {
    /**
     * This page size is shared by the strategy, project and photo lists; getIdeaBooks sets its own
     * count of 6.
     */
    private static final int DEFAULT_COUNT = 5;

	/**
	 * 密码登录
	 * 
	 * @param phone
	 * @param pwd
	 * @param listener
	 */
	public static void loginByPassword(Context context, String phone,
			String pwd, NetCallback listener) {
		DhNet net = new DhNet();
		net.addParam("user", phone);
		// The password is hashed to an MD5 hex string of pwd.getBytes(), which uses the platform
		// default charset; a null pwd throws before any request is made.
		net.addParam("password", Md5Utils.toMd5Hex(pwd.getBytes()));
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		net.setUrl("http://api.elsatra.com.cn/v2/user/authorization");

		// doPostInDialog is used for interactive account actions here, while the background list
		// calls use doGet.
		net.doPostInDialog(new LoginTask(context, net, context, listener));
	}

	/**
	 * Saves credentials and profile fields, then the user id, then sets the push flag to 1, and
	 * only after that starts the push service. bean.getUser() and its getUserImage() must be
	 * non-null, or this throws before anything is saved.
	 */
	public static void onLoginSuccess(Context context, LoginBean bean) {
		
		UserPrefs.getInstance(context).saveUser(bean.getSecret(),
				bean.getKey(), bean.getUser().getUserType(),
				bean.getUser().getGujuService(), bean.getUser().getUserName(),
				bean.getUser().getUserImage().getLarge(),
				bean.getUser().getAbout(), 1);
		// The numeric user id is stored as its decimal string, for example 42 becomes the text 42.
		UserPrefs.getInstance(context).setUserId(String.valueOf(bean.getUser().getUserId()));
		UserPrefs.getInstance(context).setUserPush(1);
		PushManager.startWork(context, 0,
				"YOUR_BAIDU_PUSH_API_KEY");
	}

	/*
	 * 第三方登录
	 */
	static void thirdPartyLogin(Context context, String nickname,
			String openId, String icon, String accessToken, String url,
			NetCallback listener) {
		// This method is package-private and posts to whatever url the caller passes in, with the
		// nickname, openid, avatar and access token as form fields.
		DhNet net = new DhNet();
		net.addParam("nickname", nickname);
		net.addParam("openid", openId);
		net.addParam("avatar", icon);
		net.addParam("accessToken", accessToken);
		net.setUrl(url);
		net.doPostInDialog(new ThirdPartyLoginTask(context, net, context, listener));
	}

	/**
	 * 其他平台登陆：QQ
	 * 
	 * @param context
	 * @param listener
	 */
	public static void loginPlatform(Context context, NetCallback listener) {
		// Only starts QQ authorization; any network request happens later through QqAuthListener,
		// which holds the context and callback.
		ThirdPartyAuth.getInstance(context).authorizeQq(
				new QqAuthListener(context, listener));
	}

	/**
	 * 绑定平台：微博
	 * 
	 * @param context
	 * @param listener
	 */
	public static void bindPlatform(Context context, NetCallback listener) {
		// Starts Weibo authorization through ThirdPartyAuth; the result reaches the callback
		// through WeiboAuthListener.
		ThirdPartyAuth.getInstance(context).authorizeWeibo(
				new WeiboAuthListener(context, listener));
	}

	/**
	 * 绑定平台：微信
	 * 
	 * @param context
	 * @param listener
	 */
	public static void unbindPlatform(Context context,  NetCallback listener){
		// Despite the method name, this starts Weixin authorization and reports through
		// WeixinAuthListener.
		ThirdPartyAuth.getInstance(context).authorizeWeixin(
				new WeixinAuthListener(context,  listener));
	}

	/**
	 * 发送手机验证码
	 * 
	 * @param phone
	 * @param listener
	 */
	public static void sendMobileCode(Context context, String phone,
			NetCallback listener) {
		DhNet net = new DhNet();
		net.addParam("phone", phone);
		net.setUrl("http://api.elsatra.com.cn/v2/personal/mobile/code2");
		// Uses the same endpoint as sendLoginCode but without the login flag, and handles the
		// reply with MobileCodeTask.
		net.doPostInDialog(new MobileCodeTask(context, net, listener));
	}

	/**
	 * 发送第三方登录手机验证码
	 * 
	 * @param phone
	 * @param listener
	 */
	public static void sendLoginCode(Context context, String phone,
			NetCallback listener) {
		DhNet net = new DhNet();
		net.addParam("phone", phone);
		// The login flag set to 1 is the only difference in the request from sendMobileCode; the
		// reply goes to SmsCodeRetryTask.
		net.addParam("login", "1");
		net.setUrl("http://api.elsatra.com.cn/v2/personal/mobile/code2");
		net.doPostInDialog(new SmsCodeRetryTask(context, net, listener));
	}

	/**
	 * 手机快捷登录
	 * 
	 * @param phone
	 * @param listener
	 */
	public static void quickLogin(Context context, String phone,
			NetCallback listener) {
		DhNet net = new DhNet();
		// Same endpoint as quickRegister plus login=1, and the reply goes to RegisterLoginTask.
		// The phone is concatenated into the URL without encoding.
		net.setUrl("http://api.elsatra.com.cn/v2/user/register/quick?phone=" + phone
				+ "&login=1");
		net.doGetInDialog(new RegisterLoginTask(context, net, context, listener));
	}

	/**
	 * 手机快速注册
	 * 
	 * @param phone
	 * @param listener
	 */
	public static void quickRegister(Context context, String phone,
			NetCallback listener) {
		DhNet net = new DhNet();
		// Without the login flag the reply is handled by BindLoginTask instead of
		// RegisterLoginTask.
		net.setUrl("http://api.elsatra.com.cn/v2/user/register/quick?phone=" + phone);
		net.doGetInDialog(new BindLoginTask(context, net, context, listener));
	}

	/**
	 * 请求找回密码
	 * 
	 * @param phone
	 * @param listener
	 */
	public static void requestFindPassword(Context context, String phone,
			NetCallback listener) {
		DhNet net = new DhNet();
		// The phone number travels in the field named info.
		net.addParam("info", phone);
		net.setUrl("http://api.elsatra.com.cn/v2/personal/findPassword");
		net.doPostInDialog(new SmsCodeSendTask(context, net, listener));
	}

	/**
	 * 设置新密码
	 * 
	 * @param key
	 * @param password
	 * @param verifyPassword
	 * @param listener
	 */
	public static void setNewPassword(Context context, String key,
			String password, String verifyPassword, NetCallback listener) {
		DhNet net = new DhNet();
		// key is sent in the info field, and both password values are sent exactly as given with
		// no hashing in this method.
		net.addParam("info", key);
		net.addParam("password", password);
		net.addParam("verifyPassword", verifyPassword);
		net.setUrl("http://api.elsatra.com.cn/v2/personal/setNewPassword");
		net.doPostInDialog(new SmsCodeTask(context, net, listener));
	}

	/**
	 * 注册
	 * 
	 * @param user
	 * @param phone
	 * @param password
	 * @param image
	 * @param listener
	 */
	public static void register(Context context, String user, String phone,
			String password, byte[] image, NetCallback listener) {
		AjaxParams params = new AjaxParams();
		// An empty or null user is left out, and image is added only when present. phone and
		// password are always sent.
		if (!TextUtils.isEmpty(user))
			params.put("user", user);
		params.put("phone", phone);
		params.put("password", password);
		if (image != null) {
			params.put("image", new ByteArrayInputStream(image));
		}
		FinalHttp f = new FinalHttp();
		// The timeout is 60000 ms, which is 60 seconds, to allow for a possible image upload.
		f.configTimeout(60000);
		f.post("http://api.elsatra.com.cn/v2/user/register", params,
				new LoginCallback(listener,context));
	}

	/*
	 * 顾问认证
	 */
	public static void verifyDesigner(Context context, String key,
			String secret, String realName, String cityName, int sex,
			String company, String designYear, String about,
			NetCallback listener) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		net.addParam("realName", realName);
		net.addParam("cityName", cityName);
		// sex is turned into text by string concatenation, so 1 becomes the text 1.
		net.addParam("sex", sex + "");
		net.addParam("company", company);
		net.addParam("designYear", designYear);
		net.addParam("about", about);
		net.setUrl("http://api.elsatra.com.cn/v2/personal/verify/designer");
		
		net.doPostInDialog(new SimpleResultTask(context, net, listener));
	}

	/*
	 * 管家认证
	 */
	public static void verifyGujuService(Context context, String key,
			String secret, NetCallback listener) {
		DhNet net = new DhNet();
		// Credentials and datestamp go into the query string of a GET rather than into form
		// fields.
		String param = "?key=" + key + "&secret=" + secret + "&datestamp="
				+ TimeUtils.getCurrentTimestamp();
		net.setUrl("http://api.elsatra.com.cn/v2/personal/verify/gujuService" + param);
		net.doGetInDialog(new ErrorBeanTask(context, net, listener));
	}

	/*
	 * 绑定手机
	 */
	public static void bindPhone(Context context, String key, String secret,
			String phone, NetCallback listener) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		net.addParam("phone", phone);
		net.setUrl("http://api.elsatra.com.cn/v2/user/bind/phone");
		net.doPostInDialog(new GenericResultTask(context, net, listener));
	}

	/*
	 * 获取认证状态
	 */
	public static void getVerify(Context context, String key, String secret,
			boolean refresh, NetCallback listener) {
		DhNet net = new DhNet();
		String param = "?key=" + key + "&secret=" + secret + "&datestamp="
				+ TimeUtils.getCurrentTimestamp();
		net.setUrl("http://api.elsatra.com.cn/v2/personal/verify" + param);
		// refresh is passed straight through as doGet's first argument, where the other GET calls
		// always pass false.
		net.doGet(refresh, new PersonalVerifyTask(context, net, listener));
	}

	/*
	 * 清空消息未读标记
	 */
	public static void markSysmsgRead(Context context, String key,
			String secret, int type, NetCallback listener) {
		DhNet net = new DhNet();
		String param = "?key=" + key + "&secret=" + secret + "&datestamp="
				+ TimeUtils.getCurrentTimestamp() + "&type=" + type;
		net.setUrl("http://api.elsatra.com.cn/v2/personal/viewSysmsg/read"
				+ param);
		// This call uses the doGet overload without a flag and sets no cache policy, so it never
		// falls back to a cached reply.
		net.doGet(new CompanyNetErrorTask(context, net, listener));
	}

    /**
     * This method and the list methods below use a different base host from the rest of the class,
     * and they also fall back to the cache on network errors.
     */
    public static void getVerifyStatus(Context context, int uid, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/personal/verify?userId=" + uid);
        net.doGet(false, new VerifyAuthTask(context, net, callback));
    }

    public static void getStrategyList(Context context, String uid, int start, String loginId, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        // For example, uid 42, start 0 and loginId 7 produce
        // /v2/user/42/strategy?start=0&count=5&checked=1&loginId=7; this list names the viewer
        // loginId, while the others call it user.
        net.setUrl("http://api.homedecor.example/v2/user/" + uid + "/strategy?start=" + start + "&count=" + DEFAULT_COUNT
                + "&checked=1&loginId=" + loginId);
        net.doGet(false, new StrategyTask(context, net, callback));
    }

    public static void getUserProjects(Context context, String uid, int start, String loginId, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/user/" + uid + "/projects?start=" + start + "&count=" + DEFAULT_COUNT
                + "&user=" + loginId);
        net.doGet(false, new UserProjectsTask(context, net, callback));
    }

    public static void getIdeaBooks(Context context, String uid, int start, String loginId, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        // The page size here is fixed at 6 instead of DEFAULT_COUNT.
        net.setUrl("http://api.homedecor.example/v2/user/" + uid + "/ideabooks?start=" + start + "&count=6&user=" + loginId);
        net.doGet(false, new IdeaBooksTask(context, net, callback));
    }

    public static void getUserPhotos(Context context, String uid, int start, String loginId, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        // start is used as given, so paging forward is up to the caller, for example 0, then 5,
        // then 10 if it is an offset.
        net.setUrl("http://api.homedecor.example/v2/user/" + uid + "/photos?start=" + start + "&count=" + DEFAULT_COUNT
                + "&user=" + loginId);
        net.doGet(false, new PhotosTask(context, net, callback));
    }
}

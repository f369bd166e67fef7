/*
 * Runs account requests (social login, phone availability check, verification code and sign-up)
 * and reports outcomes through NetCallBack or PhoneCodeCallBack. A lazily created single instance
 * holds one DhNet that the phone check and the code request reuse, while login and sign-up shadow
 * it with a fresh local DhNet per call. Successful login and sign-up parse a LoginBean and write
 * its secret, key, certification flag, name, large icon and about text into the preferences from
 * SharedUtil, setting user_login to 1, before calling back. Some rejections arrive as plain result
 * text on the success path rather than through onErray.
 */
package cn.com.elsatra.android.task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.com.elsatra.android.domain.FormPhoneBean;
import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.PhoneCodeBean;
import cn.com.elsatra.android.port.NetCallBack;
import cn.com.elsatra.android.common.network.callback.PhoneCodeCallBack;
import cn.com.elsatra.android.utils.SharedUtil;
import cn.com.elsatra.android.util.TimeUtils;

import java.util.HashMap;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class ConnectNetTask {

	@Inject
	EventBus bus;
	/**
	 * 获取网络请求单例
	 */
	private static ConnectNetTask mTask;

	
	private ConnectNetTask() {

	}

	/**
	 * Creates the instance on the first call; every later call returns the same object and so the
	 * same mDhNet field.
	 */
	public static ConnectNetTask getInstanceTask() {
		if (mTask == null) {
			mTask = new ConnectNetTask();
		}
		return mTask;
	}

	/**
	 * Shared by ValidationTask and verificationCodeTask. Their handlers call clean() on it after
	 * each response, and verificationCodeTask adds its datestamp and phone params to this same
	 * instance.
	 */
	private DhNet mDhNet = new DhNet();

	/**
	 * POSTs values with a dialog. On success it stores the login data, also sets user_push to 1,
	 * and passes the raw result text to onSucceedCallBack. On error it passes the raw result text
	 * rather than a parsed message, and the base onErray runs after the callback.
	 */
	public void SNSTask(final Context mContext, String url,
			HashMap<String, Object> values, final NetCallBack mCallBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(values);
		mDhNet.setUrl(url);
		mDhNet.doPostInDialog(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				LoginBean loginBean = arg0.model(LoginBean.class);
				mDhNet.clean();
				/**
				 * 保存用户login信息
				 */
				SharedPreferences spf = SharedUtil.getSpfInstance()
						.getPreferences(mContext);
				SharedPreferences.Editor mEditor = spf.edit();
				mEditor.putString("user_secret", loginBean.getSecret());
				mEditor.putString("user_key", loginBean.getKey());
				mEditor.putBoolean("user_certified", loginBean.getUser()
						.isCertified());
				mEditor.putString("user_name", loginBean.getUser()
						.getUserName());
				mEditor.putString("user_icon", loginBean.getUser().getUserImage()
						.getLarge());
				mEditor.putString("user_about", loginBean.getUser()
						.getAbout());
				mEditor.putInt("user_login", 1);
				mEditor.putInt("user_push", 1);
				mEditor.commit();
				mCallBack.onSucceedCallBack(arg0.result);
			}

			@Override
			public void onErray(Response response) {
				mDhNet.clean();
				mCallBack.onErrorCallBack(response.result);
				super.onErray(response);
			}
		});
	}

	

	/**
	 * The phone is appended to the query string exactly as given.
	 */
	public void ValidationTask(String phone, final Context mContext,
			final PhoneCodeCallBack mCallBack) {
		mDhNet.setUrl("https://api.decor-app.example/v2/user/authorization/phone?phone="
				+ phone);
		mDhNet.doGetInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response arg0, Integer arg1) {
				mDhNet.clean();
				// When the result text is the "phone number already used" message, it is only
				// shown as a Toast and mCallBack is not called. Any other success parses
				// FormPhoneBean and returns its phone.
				if ("手机号已经被使用".equals(arg0.result)) {
					Toast.makeText(mContext, arg0.result, Toast.LENGTH_SHORT)
							.show();
				} else {
					FormPhoneBean bean = arg0
							.model(FormPhoneBean.class);
					mCallBack.onSucceedCodeCallBack(bean.getPhone());
				}
			}

			@Override
			public void onErray(Response response) {
				mDhNet.clean();
				NetErrorBean errorBean = response
						.model(NetErrorBean.class);
				mCallBack.onErrorCodeCallBack(errorBean.getMsg());
				super.onErray(response);
			}

		});
	}

	public void verificationCodeTask(final Context mContext, String phone,
			final PhoneCodeCallBack mCallBack) {
		// The current timestamp from TimeUtils is sent along with the phone. On success, the
		// parsed code is handed back through onSucceedCodeCallBack.
		mDhNet.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		mDhNet.addParam("phone", phone);
		mDhNet.setUrl("https://api.decor-app.example/v2/personal/mobile/code2");
		mDhNet.doPostInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response arg0, Integer arg1) {
				PhoneCodeBean bean = arg0
						.model(PhoneCodeBean.class);
				mDhNet.clean();
				mCallBack.onSucceedCodeCallBack(bean.getCode());
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response
						.model(NetErrorBean.class);
				mDhNet.clean();
				mCallBack.onErrorCodeCallBack(bean.getMsg());
			}
		});
	}

	public void signupTask(final Activity mContext,
			HashMap<String, Object> values, final NetCallBack mCallBack) {

		final DhNet mDhNet = new DhNet();

		mDhNet.addParams(values);
		mDhNet.setUrl("https://api.decor-app.example/v2/user/creation");

		mDhNet.doPostInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response arg0, Integer arg1) {
				mDhNet.clean();
				// These four rejections (bad email format, email taken, user name taken, phone
				// taken) arrive as a successful response with that exact text. Each one goes to
				// onErrorCallBack and returns before any LoginBean is parsed or saved.
				if ("邮箱格式不正确".equals(arg0.result)) {
					mCallBack.onErrorCallBack(arg0.result);
					return;
				} else if ("邮箱已经被使用".equals(arg0.result)) {
					mCallBack.onErrorCallBack(arg0.result);
					return;
				} else if ("用户名已经被使用".equals(arg0.result)) {
					mCallBack.onErrorCallBack(arg0.result);
					return;
				} else if ("手机号已经被使用".equals(arg0.result)) {
					mCallBack.onErrorCallBack(arg0.result);
					return;
				}
				LoginBean loginBean = arg0.model(LoginBean.class);
				/**
				 * 保存用户login信息
				 */
				SharedPreferences spf = SharedUtil.getSpfInstance()
						.getPreferences(mContext);
				SharedPreferences.Editor mEditor = spf.edit();
				mEditor.putString("user_secret", loginBean.getSecret());
				mEditor.putString("user_key", loginBean.getKey());
				mEditor.putBoolean("user_certified", loginBean.getUser()
						.isCertified());
				mEditor.putString("user_name", loginBean.getUser()
						.getUserName());
				mEditor.putString("user_icon", loginBean.getUser().getUserImage()
						.getLarge());
				mEditor.putString("user_about", loginBean.getUser()
						.getAbout());
				mEditor.putInt("user_login", 1);
				mEditor.commit();	
				// Unlike SNSTask, sign-up does not set user_push. It reports the stored
				// main_activity_tag as text, for example "0" when that key was never written.
				mCallBack.onSucceedCallBack(String.valueOf(spf.getInt("main_activity_tag", 0)));
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mCallBack.onErrorCallBack(bean.getMsg());
			}
		});
	}
}

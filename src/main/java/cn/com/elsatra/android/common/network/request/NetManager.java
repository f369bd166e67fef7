/*
 * Lazily created singleton that starts account-related requests: each method sets a URL and
 * parameters on a DhNet and launches it with a task object that handles the reply and reports to
 * the given callback. postInDialog and createUser build a fresh DhNet per call, while
 * checkPhoneRegistered and sendPhoneCode reuse the shared net field.
 */
package cn.com.elsatra.android.common.network.request;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import cn.com.elsatra.android.common.network.callback.PhoneCodeCallBack;
import cn.com.elsatra.android.common.network.callback.StringCallBack;
import cn.com.elsatra.android.util.TimeUtils;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;

public class NetManager {

	/**
	 * Shared by checkPhoneRegistered and sendPhoneCode, unlike the per-call DhNet instances in the
	 * other methods.
	 */
	DhNet net = new DhNet();

	@Inject
	EventBus eventBus;

	private static NetManager netManager;

	private NetManager() {

	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static NetManager getInstance() {
		if (netManager == null) {
			netManager = new NetManager();
		}
		return netManager;
	}

	/**
	 * 发送http请求 在对话框中发送 如需要时，对话框就会显示
	 */
	public void postInDialog(Context context, String url,
			HashMap<String, Object> params, StringCallBack callback) {
		DhNet net = new DhNet();
		net.addParams(params);
		net.setUrl(url);
		net.doPostInDialog(new LoginTask(this, context, net, context, callback));
	}

	/** 检查手机是否被我们注册 {@link PhoneCodeCallBack}接受处理回调的结果 */
	public void checkPhoneRegistered(String phone, Context context,
			PhoneCodeCallBack callback) {
		// The phone goes in the query string of a GET, whereas sendPhoneCode sends it as a POST
		// parameter.
		net.setUrl("http://api.interior.example/v2/user/authorization/phone?phone="
				+ phone);
		net.doGetInDialog(new PhoneRegisteredTask(this, context, context, callback));
	}

	/** 获取手机的验证码 {@link PhoneCodeCallBack}接受处理回调的结果 */
	public void sendPhoneCode(Context context, String phone, PhoneCodeCallBack callback) {

		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		net.addParam("phone", phone);
		net.setUrl("http://api.interior.example/v2/personal/mobile/code2");
		net.doPostInDialog(new PhoneCodeTask(this, context, callback));
	}

	/** 创建用户信息 {@link StringCallBack}接受处理回调的结果 */
	public void createUser(Activity activity,
			HashMap<String, Object> userInfo, StringCallBack callback) {
		DhNet net = new DhNet();
		net.addParams(userInfo);
		net.setUrl("https://api.interior.example/v2/user/creation");
		net.doPostInDialog(new RegisterTask(this, activity, net, callback, activity));
	}
	
}

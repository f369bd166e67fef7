/*
 * Handles the registration reply for NetManager. The raw result text is first compared with four
 * fixed server messages, and any match is passed unchanged to the StringCallBack as an error.
 * Otherwise the body is parsed as a LoginBean, and the secret, key and user fields are stored
 * through UserPrefs. The listener then succeeds with the main_activity_tag preference as text.
 * Transport errors send the NetErrorBean message to the listener.
 */
package cn.com.elsatra.android.common.network.request;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.StringCallBack;
import cn.com.elsatra.android.util.LoginPreferences;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 *注册
 * 
 *
 */
class RegisterTask extends NetTask {

	private final StringCallBack listener;
	private final DhNet net;
	private final Activity activity;
	final NetManager manager;
	RegisterTask(NetManager manager,Context c, DhNet net ,StringCallBack listener,Activity activity) {
		super(c);
		this.manager=manager;
		this.net=net;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
		// The check compares the whole result, so a message with any extra text around it falls
		// through to the LoginBean parse.
		if(("邮箱格式不正确").equals(response.result)){
			listener.onErrorCallBack(response.result);
		}else if(("邮箱已经被使用").equals(response.result)){
			listener.onErrorCallBack(response.result);
		}
		else if(("用户名已经被使用").equals(response.result)){
			listener.onErrorCallBack(response.result);
		}else if(("手机号已经被使用").equals(response.result)){
			listener.onErrorCallBack(response.result);
		}else{
			LoginBean bean = response.model(LoginBean.class);
			UserPrefs.getInstance(activity).saveUser(
					bean.getSecret(),
					bean.getKey(),
					bean.getUser().getUserType(),
					bean.getUser().getGujuService(),
					bean.getUser().getUserName(),
					bean.getUser().getUserImage().getLarge(),
					bean.getUser().getAbout(),
					1);
			SharedPreferences mPreferences = LoginPreferences.getInstance().getPreferences(activity);
			// The stored tag defaults to 0, so a missing value yields "0". The caller receives it
			// as a string, not an int.
			listener.onSucceedCallBack(mPreferences.getInt("main_activity_tag", 0)+ "");
		}
		
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean err = response.model(NetErrorBean.class);
		net.clean();
		listener.onErrorCallBack(err.getMsg());
	}

}

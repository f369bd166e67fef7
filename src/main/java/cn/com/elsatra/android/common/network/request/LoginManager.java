package cn.com.elsatra.android.common.network.request;

import android.app.Activity;

import cn.com.elsatra.android.common.network.callback.LoginCallBack;
import cn.com.elsatra.android.util.Md5Utils;
import cn.com.elsatra.android.util.TimeUtils;

import net.duohuo.dhroid.net.DhNet;

public class LoginManager {

	/**
	 * One static client is shared by every login call, and parameters are added to it each time.
	 * LoginManagerTask cleans it afterwards.
	 */
	public static DhNet client = new DhNet();

	public static void login(String name, String ps, Activity context,
			LoginCallBack listener) {
		client.addParam("user", name);
		// Only the MD5 hex digest of the password bytes is added as a parameter.
		client.addParam("password", Md5Utils.toMd5Hex(ps.getBytes()));

		client.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		client.setUrl("https://api.service.example/v2/user/authorization");
		client.doPostInDialog(new LoginManagerTask(context, listener));

	}

}

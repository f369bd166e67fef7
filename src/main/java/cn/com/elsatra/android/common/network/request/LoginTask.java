/*
 * Handles a login reply by parsing a LoginBean and saving the user's credentials and profile
 * through UserPrefs. It then sets the user id and push flag and passes the raw reply text to a
 * StringCallBack. The DhNet is cleaned on both paths.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.network.callback.StringCallBack;
import cn.com.elsatra.android.common.prefs.UserPrefs;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class LoginTask extends NetTask {

	/**
	 * The owning NetManager, stored but not read by this class's own methods.
	 */
	final NetManager owner;

	private final DhNet net;
	private final Context context;
	private final StringCallBack callback;

	/**
	 * The first context goes to NetTask. loginContext is the one used for UserPrefs.
	 */
	LoginTask(NetManager owner, Context context, DhNet net,
			Context loginContext, StringCallBack callback) {
		super(context);
		this.owner =owner;
		this.net = net;
		this.context = loginContext;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		LoginBean loginBean = response.model(LoginBean.class);
		net.clean();
		// The reply must contain a user with an image, since getUser() and getUserImage() are
		// dereferenced without checks; the final saveUser argument is the constant 1.
		UserPrefs.getInstance(context).saveUser(loginBean.getSecret(),
				loginBean.getKey(), loginBean.getUser().getUserType(),
				loginBean.getUser().getGujuService(),
				loginBean.getUser().getUserName(),
				loginBean.getUser().getUserImage().getLarge(),
				loginBean.getUser().getAbout(), 1);
		//保存user id
		UserPrefs.getInstance(context).setUserId(loginBean.getUser().getUserId()+"");
		// The push flag is set to 1 on every successful login.
		UserPrefs.getInstance(context).setUserPush(1);
		callback.onSucceedCallBack(response.result);
	}

	@Override
	public void onErray(Response rsp) {
		// Cleanup and the callback with the raw error text come first, and the base onErray runs
		// last, the reverse of the other tasks here.
		net.clean();
		callback.onErrorCallBack(rsp.result);
		super.onErray(rsp);
	}
}

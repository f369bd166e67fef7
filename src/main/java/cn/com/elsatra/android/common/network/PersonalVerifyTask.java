/*
 * Handles an identity-verification reply. It parses a VerifyAuthInfoModel, stores the user's type
 * and service value in UserPrefs, and then passes the model to the NetCallback. Errors clean the
 * net and call onNetWorkError.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.common.domain.auth.VerifyAuthInfoModel;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 身份验证task
 */
class PersonalVerifyTask extends NetTask {
	
	private final DhNet net;
	private final NetCallback callback;

	PersonalVerifyTask(Context appContext, DhNet net, NetCallback callback) {
		super(appContext);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
		VerifyAuthInfoModel model = response.model(VerifyAuthInfoModel.class);
		// Prefs are written before the callback runs, so a listener that reads UserPrefs sees the
		// new values.
		UserPrefs.setUserTypeAndService(model.getUser().getUserType(), model.getUser().getGujuService());
		callback.onNetWorkSuccess(model);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		net.clean();
		callback.onNetWorkError();
	}

}

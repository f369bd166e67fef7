/*
 * Parses an SMS code reply for a NetCallback. On success the DhNet is cleaned, the body is parsed
 * as SMSCode and passed on. On error the base handling runs, the net is cleaned, and
 * onNetWorkError fires with no details.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.auth.SMSCode;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class MobileCodeTask extends NetTask {
	private final DhNet net;
	private final NetCallback callback;

	MobileCodeTask(Context context, DhNet net, NetCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
		SMSCode smsCode = response.model(SMSCode.class);
		callback.onNetWorkSuccess(smsCode);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		net.clean();
		callback.onNetWorkError();
	}

}

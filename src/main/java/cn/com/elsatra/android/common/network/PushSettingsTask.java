/*
 * Completion handler for PersonalApi.updatePushSettings. Success does nothing, and failure gets
 * only the base NetTask handling; it holds no DhNet and no callback.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PushSettingsTask extends NetTask {

	PushSettingsTask(Context c) {
		super(c);
	}
	
	@Override
	public void doInUI(Response response, Integer transfered) {
		
	}

	@Override
	public void onErray(Response errData) {
		super.onErray(errData);
	}

}

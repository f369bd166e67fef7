package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import com.torravex.uiframework.toast.Logger;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Only logs the raw result at error level. There is no callback, and failures keep the default
 * NetTask handling.
 */
class LogResultTaskTwo extends NetTask{

	private final DhNet net;

	LogResultTaskTwo(Context context, DhNet net) {
		super(context);
		this.net = net;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		net.clean();
		Logger.error("NetWorkTask", response.result);
	}
	
}

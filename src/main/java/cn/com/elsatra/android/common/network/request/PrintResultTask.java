/*
 * NetTask that cleans the DhNet after a successful request and prints the raw response text to
 * standard output.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PrintResultTask extends NetTask {

	private final DhNet net;

	PrintResultTask(Context context, DhNet net) {
		super(context);
		this.net = net;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		net.clean();
		System.out.println("=================doInUI=====" + response.result);
	}
}

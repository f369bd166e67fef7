/*
 * Releases the shared DhNet once a request ends, on success and on error alike, and ignores the
 * response contents.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class CleanupTask extends NetTask {

	private final DhNet net;

	CleanupTask(Context context, DhNet net) {
		super(context);
		this.net = net;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		net.clean();
	}

	@Override
	public void onErray(Response rsp) {
		// The base NetTask error handling runs first, then the DhNet is cleaned.
		super.onErray(rsp);
		net.clean();
	}
}

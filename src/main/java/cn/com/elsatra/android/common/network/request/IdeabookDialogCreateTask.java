/*
 * Completes an ideabook-create request. The caller supplies a progress dialog, the request's
 * DhNet, an HttpCallback and the input AlertDialog. Only a parsed Ideabook reaches onPostHttp and
 * closes the input dialog. Network errors dismiss the progress dialog, parse NetErrorBean and send
 * its msg to onErrorHttp.
 */
package cn.com.elsatra.android.common.network.request;

import android.app.AlertDialog;
import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.ui.dialog.SimpleDialog;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Handles the reply to an ideabook create request. The progress dialog is dismissed and the DhNet
 * cleaned on every successful delivery, whatever the result text.
 */
class IdeabookDialogCreateTask extends NetTask{

	final IdeabookNewListener owner;

	private final SimpleDialog progressDialog;
	private final DhNet net;
	private final HttpCallback callback;
	private final AlertDialog alertDialog;

	IdeabookDialogCreateTask(IdeabookNewListener ideabookNewListener,
			Context context, SimpleDialog progressDialog, DhNet net,
			HttpCallback callback, AlertDialog alertDialog) {
		super(context);
		this.owner =ideabookNewListener;
		this.progressDialog = progressDialog;
		this.net = net;
		this.callback = callback;
		this.alertDialog = alertDialog;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		// Dismissed first on this path, so the progress dialog is gone before either callback
		// runs.
		progressDialog.dismiss();
		net.clean();
		// A duplicate name comes back as this exact plain-text result, not JSON, so it is checked
		// before any parsing. The callback gets the text without the full-width exclamation mark.
		if (("灵感集已存在！").equals(response.result)) {
			callback.onErrorHttp("灵感集已存在");
		} else {
			Ideabook object = response.model(Ideabook.class);
			callback.onPostHttp(object);
			// The input dialog is cancelled only after a successful create. It stays open on the
			// duplicate-name result.
			alertDialog.cancel();
		}
	}

	@Override
	public void onErray(Response rsp) {
		super.onErray(rsp);
		// The same order on failure: the progress dialog goes before the message is delivered, and
		// the input dialog is left open.
		progressDialog.dismiss();
		NetErrorBean fromJsonErrorBean = rsp.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(fromJsonErrorBean.getMsg());
	}
}

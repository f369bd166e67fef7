/*
 * Click listener that cancels the AlertDialog it was built with, whichever view was clicked.
 */
package cn.com.elsatra.android.common.network.request;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DialogCancelListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}

/*
 * Click handler that cancels the given dialog; it serves the cancel button when a phone number is
 * shown.
 */
package cn.com.elsatra.android.util;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	private final AlertDialog alertDialog;

	DismissClickListener(AlertDialog alertDialog) {
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		alertDialog.cancel();
	}
}

/*
 * Click handler that cancels the dialog given at construction; it serves the cancel button in the
 * no-number case.
 */
package cn.com.elsatra.android.util;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	private final AlertDialog alertDialog;

	CancelClickListener(AlertDialog alertDialog) {
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		alertDialog.cancel();
	}
}

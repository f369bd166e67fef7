/*
 * Click handler that opens a tel: URI for the stored number and then cancels the dialog that hosts
 * the button.
 */
package cn.com.elsatra.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements View.OnClickListener {
	private final String phoneNumber;
	private final Context context;
	private final AlertDialog alertDialog;

	CallClickListener(String phoneNumber, Context context,
			AlertDialog aleartDialog) {
		this.phoneNumber = phoneNumber;
		this.context = context;
		this.alertDialog = aleartDialog;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:" + phoneNumber);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Needed because the stored context may not be an Activity, and starting an activity from
		// a non-Activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		alertDialog.cancel();
	}
}

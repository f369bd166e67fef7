/*
 * Shows a call prompt in an AlertDialog whose window content is replaced by the guju_call_phone
 * layout. With a non-empty number, the message shows the number, cancel dismisses and the account
 * button dials through CallClickListener. With an empty number, the message reports that no phone
 * is public, cancel dismisses, and the account button is set unclickable.
 */
package cn.com.elsatra.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.elsatra.android.R;

public class CallPhoneDialog {

	public static void showCallPhoneDialog(String phoneNumber,
			Context context) {
		AlertDialog aleartDialog = new AlertDialog.Builder(context).create();
		// The dialog is shown first and its window content replaced afterwards, so the layout set
		// below takes the place of the builder's default content.
		aleartDialog.show();

		// A null phoneNumber throws a NullPointerException here; only the empty string selects the
		// no-number branch.
		if (!phoneNumber.equals("")) {// 有公开电话
			Window window = aleartDialog.getWindow();
			window.setContentView(R.layout.guju_call_phone);
			TextView tvMessag = (TextView) window.findViewById(R.id.tv_messag2);
			tvMessag.setTextColor(Color.BLACK);
			tvMessag.setText(phoneNumber);
			View cancleView = window.findViewById(R.id.btn_cancel);
			Button buttonCancle = (Button) cancleView;
			buttonCancle.setTextColor(Color.BLACK);
			buttonCancle.setOnClickListener(new DismissClickListener(aleartDialog));
			View accountView = window.findViewById(R.id.btn_account);
			Button buttonAccount = (Button) accountView;
			buttonAccount.setTextColor(Color.BLACK);
			buttonAccount.setOnClickListener(new CallClickListener(phoneNumber, context,
					aleartDialog));
		} else {// 没有公开电话
			Window window = aleartDialog.getWindow();
			window.setContentView(R.layout.guju_call_phone);
			TextView tvMessag = (TextView) window.findViewById(R.id.tv_messag2);
			tvMessag.setTextColor(Color.BLACK);
			tvMessag.setText("他没有公开电话");
			View cancleView = window.findViewById(R.id.btn_cancel);
			Button buttonCancle = (Button) cancleView;
			buttonCancle.setTextColor(Color.BLACK);
			buttonCancle.setOnClickListener(new CancelClickListener(aleartDialog));
			View okView = window.findViewById(R.id.btn_account);
			Button buttonOk = (Button) okView;
			// Only click handling is turned off; the button stays visible with its layout text.
			buttonOk.setClickable(false);
		}
	}
}

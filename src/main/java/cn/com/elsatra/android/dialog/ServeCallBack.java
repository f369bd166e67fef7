/*
 * Two chained phone dialogs: a service dialog whose single button closes it and opens the call
 * dialog with the same number. The call dialog shows that number, and its OK button reports the
 * dial through IdeabookApi.applyForDial before starting a direct call.
 */
package cn.com.elsatra.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.util.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class ServeCallBack {
	
	public static void onServeNewDialog(final Context mContext,final String phone){

		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // show() comes first because the AlertDialog builds its window content while showing;
        // setting the layout afterwards replaces that content.
        dlg.show();
        Window mWindow = dlg.getWindow();
        mWindow.setContentView(R.layout.dialog_serve_layout);
        TextView serveView = (TextView) mWindow.findViewById(R.id.serve_request);
        serveView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.cancel();
				onCallPhoneDialog(mContext,phone);
			}
		});
	}
	public static void onCallPhoneDialog(final Context mContext,final String phone){
		
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window mWindow = dlg.getWindow();
        mWindow.setContentView(R.layout.dialog_call_phone_layout);
        TextView phoneTagView = (TextView) mWindow.findViewById(R.id.dialog_phone);
        // Shows a fixed label followed by the number.
        phoneTagView.setText("呼叫" + phone);
        TextView cancleView = (TextView) mWindow.findViewById(R.id.phone_cacle);
        cancleView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
        TextView okView = (TextView) mWindow.findViewById(R.id.phone_ok);
        okView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    // Reads the device's own number from PhoneUtils and sends it with fixed request
			    // fields before the call starts.
			    String userPhone = PhoneUtils.getPhoneNumber(mContext);
			    Map<String, Object> value = new HashMap<String, Object>();
			    value.put("username", "");
                value.put("userPhone",userPhone);
                value.put("servicePhone", "13800000000");
                value.put("type", 0);
                value.put("productId", 0);
                IdeabookApi.applyForDial(mContext, value);
				// ACTION_CALL dials at once without the dialer asking, and needs the CALL_PHONE
				// permission; a null phone turns into the text tel:null.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ phone));
				mContext.startActivity(intent);
				dlg.cancel();
			}
		});
	
	}
}

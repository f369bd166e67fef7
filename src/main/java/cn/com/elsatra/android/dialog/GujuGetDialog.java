/*
 * Dialog that shows a fixed centered layout, styled by the theme it is given or by the GujuDialog
 * style through getInstance.
 */
package cn.com.elsatra.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import cn.com.elsatra.android.R;

public class GujuGetDialog extends Dialog {
	
	public GujuGetDialog(Context context, int theme) {
		super(context,theme);
		initDialog();
	}

	private void initDialog(){
		// Centers the window on screen.
		getWindow().getAttributes().gravity=Gravity.CENTER;
		this.setContentView(R.layout.guju_dialog);
	}
	public static GujuGetDialog getInstance(Context context){
		GujuGetDialog dialog = new GujuGetDialog(context, R.style.GujuDialog);
		return dialog;
	}

}

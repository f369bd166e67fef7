/*
 * Shows a one-button alert with the outcome of designer certification; only type 1 picks the
 * passed message, and every other value, not just 2, picks the failed one.
 */
package cn.com.elsatra.android.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 设计师认证结果提示：type 1 认证通过，type 2 认证未通过
 */
public class GujuDesignerDialog {

	private final Activity activity;

	private GujuDesignerDialog(Activity activity) {
		this.activity = activity;
	}

	public static GujuDesignerDialog getInstance(Activity activity) {
		return new GujuDesignerDialog(activity);
	}

	public void showDialog(int type) {
		String message = type == 1 ? "恭喜您，设计师认证已通过！" : "很抱歉，设计师认证未通过，请完善资料后重新申请。";
		new AlertDialog.Builder(activity)
				.setTitle("认证信息")
				.setMessage(message)
				.setPositiveButton("知道了", null)
				.show();
	}
}

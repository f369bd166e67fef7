/*
 * Shows a platform alert with one message, an OK button and an optional cancel button, and passes
 * each button press to a caller-supplied DialogClickListener. Each showDialog call builds and
 * shows a new dialog on the wrapped activity, and nothing is kept between calls.
 */
package cn.com.elsatra.android.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示框：一条消息、“确定”按钮，可选“取消”按钮
 */
public class DefaultMessageDialog {

	private final Activity activity;

	private DefaultMessageDialog(Activity activity) {
		this.activity = activity;
	}

	public static DefaultMessageDialog getInstance(Activity activity) {
		return new DefaultMessageDialog(activity);
	}

	/**
	 * @param cancelable 能否用返回键或点外部关闭
	 * @param showCancel 是否显示“取消”按钮
	 */
	public void showDialog(String message, final DialogClickListener listener,
			boolean cancelable, boolean showCancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onConfirm();
					}
				});
		if (showCancel) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.cancel();
				}
			});
		}
		// No cancel listener is set on the builder, so closing the dialog with back or an outside
		// touch (when cancelable) calls neither onConfirm nor cancel.
		builder.show();
	}

	public interface DialogClickListener {
		void onConfirm();

		void cancel();
	}
}

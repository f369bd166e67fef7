/*
 * Loading dialog built in code: a horizontal row holding a spinner and a white loading label,
 * padded by 16 dp on a fixed background colour. The two show methods differ only in whether the
 * back key can close it, and each sets cancelability just before show().
 */
package cn.com.elsatra.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.elsatra.android.R;

/**
 * 网络请求时的加载框：转圈加“加载中...”
 */
public class SimpleDialog extends Dialog {

	public SimpleDialog(Context context) {
		super(context, R.style.GujuDialog);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(0xCC000000);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中...");
		text.setTextColor(Color.WHITE);
		text.setPadding(padding, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
	}

	public static SimpleDialog getInstance(Context context) {
		return new SimpleDialog(context);
	}

	/**
	 * 显示加载框，可按返回键取消
	 */
	public void showProgress() {
		setCancelable(true);
		show();
	}

	/**
	 * 显示加载框，请求结束前不能取消
	 */
	public void showNonCancelable() {
		// Cancelability is set on every show, so the same instance can be shown one way and then
		// the other.
		setCancelable(false);
		show();
	}
}

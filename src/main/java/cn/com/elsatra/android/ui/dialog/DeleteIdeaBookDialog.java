/*
 * Bottom sheet dialog built from a layout resource, with a remove row and a cancel row both sized
 * from GujuApplication.screenWidth. getInstance applies the removal dialog style, and the cancel
 * row dismisses the dialog through onClick.
 */
package cn.com.elsatra.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.GujuApplication;

public class DeleteIdeaBookDialog extends Dialog implements View.OnClickListener{

	/**
	 * The whole layout is set up in the constructor, so the window and views are ready before
	 * show() is called.
	 */
	public DeleteIdeaBookDialog(Context context, int theme) {
		super(context, theme);
		initDialog();
	}

	private void initDialog() {
		// The window gravity is set on the attributes before the layout goes in, so the sheet sits
		// at the bottom.
		getWindow().getAttributes().gravity=Gravity.BOTTOM;
		this.setContentView(R.layout.guju_dialog_dele_ideabook);
		TextView removeView = (TextView) findViewById(R.id.guju_remove_ideabook);
		ViewGroup.LayoutParams mParams = removeView.getLayoutParams();
		// This leaves 40 px in total, e.g. a screen 720 wide gives 680.
		mParams.width = GujuApplication.screenWidth - 40;
		removeView.setLayoutParams(mParams);
		TextView cancleView = (TextView) findViewById(R.id.guju_cancel);
		// The same params object is shared, so both views get the same width. Only cancel is
		// wired, and onClick ignores other ids.
		cancleView.setLayoutParams(mParams);
		cancleView.setOnClickListener(this);
	}
	/**
	 * Each call returns a new dialog, and the caller shows it.
	 */
	public static DeleteIdeaBookDialog getInstance(Context context){
		DeleteIdeaBookDialog dialog = new DeleteIdeaBookDialog(context, R.style.GujuDialog_Remove_Idea);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_cancel:
			dismiss();
			break;

		default:
			break;
		}
	}
}

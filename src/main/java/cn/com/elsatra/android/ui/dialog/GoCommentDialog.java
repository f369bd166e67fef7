/*
 * Full-screen dialog for writing a comment: it inflates a layout, stretches the root to the screen
 * size kept in GujuApplication, sizes the title bar, and labels the right-hand view as send. Only
 * the close view gets a click listener, which dismisses the dialog; the send view and the title
 * only get their text here. getInstance creates it with the GujuDialog style.
 */
package cn.com.elsatra.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.util.DisplayUtils;

/**
 * Dialog sized to the whole screen, with a title bar as tall as the action bar.
 */
public class GoCommentDialog extends Dialog implements View.OnClickListener{

	public GoCommentDialog(Context context, int theme) {
		super(context, theme);
		initDialog(context);
	}

	/**
	 * The content view must be set first, because every findViewById below searches that layout.
	 */
	private void initDialog(Context context) {
		setContentView(R.layout.guju_activity_go_comment);
		View mLayout = findViewById(R.id.guju_root);
		ViewGroup.LayoutParams mRootParams = mLayout.getLayoutParams();
		// The root is sized from GujuApplication's screen values, so the dialog fills the screen whatever
		// the theme sets.
		mRootParams.width = GujuApplication.screenWidth;
		mRootParams.height = GujuApplication.screenHigth;
		mLayout.setLayoutParams(mRootParams);
		RelativeLayout mTitleLayout = (RelativeLayout) findViewById(R.id.guju_title_layout);
		// The cast requires the title layout's parent to be a RelativeLayout; any other parent
		// type makes it throw ClassCastException.
		RelativeLayout.LayoutParams mParam = (android.widget.RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
		// When APIUtil.isSupport(HONEYCOMB) holds, the height comes from DisplayUtils. Otherwise a
		// fixed 45 is used as raw pixels, not dp.
		if(APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)){
			mParam.height = DisplayUtils.getActionBarSize(context);
		}else{
			mParam.height = 45;
		}
		mTitleLayout.setLayoutParams(mParam);
		TextView cancleView = (TextView) findViewById(R.id.guju_close);
		cancleView.setOnClickListener(this);
		TextView sifView = (TextView) findViewById(R.id.guju_sif);
		sifView.setText("发送");
		TextView titlView = (TextView) findViewById(R.id.guju_title);
		// The title is left empty on purpose.
		titlView.setText("");
		
	}
	/**
	 * Each call returns a new dialog, and the caller shows it.
	 */
	public static GoCommentDialog getInstance(Context context){
		GoCommentDialog dialog = new GoCommentDialog(context, R.style.GujuDialog);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:
			dismiss();
			break;

		default:
			break;
		}
	}
}

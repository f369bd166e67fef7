/*
 * Hosts the event detail fragment under the base action bar, with a back icon on the left, the
 * middle title hidden, and a right button that opens a call dialog for the stored phone number.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.ui.fragment.ZrcEventInfoFragment;

/**
 * 活动详情页
 */
public class ZrcEventInfoActivity extends BaseActionBarActivity {

	private String phone="13000000000";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity(savedInstanceState);
	}

	private void initActivity(Bundle savedInstanceState) {
		leftView.setPadding(50, 0, 50, 0);
		leftView.setText("");
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null, mResources.getDrawable(R.drawable.btn_back), null);
		middleView.setVisibility(View.GONE);
		rightView.setText("申请表单");

		// After recreation the fragment manager restores the fragment itself, so it is added only
		// on a fresh start to avoid a second copy.
		if (savedInstanceState == null) {
			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_fragment, new ZrcEventInfoFragment())
					.commit();
		}
	}

	@Override
	public void myClick(View view) {
		// The base class sees the click first; then the left button closes the page and the right
		// one opens the call dialog.
		super.myClick(view);

		switch (view.getId()) {
		case R.id.guju_actionbar_left:
			finish();
			break;
		case R.id.guju_actionbar_right:
			ServeCallBack.onCallPhoneDialog(this, phone);
			break;
		default:
			break;
		}
	}

}

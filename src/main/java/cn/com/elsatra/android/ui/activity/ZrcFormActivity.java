/*
 * Hosts the application form fragment under the base action bar, with a back icon on the left, the
 * form title in the middle and a submit label on the right.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.ZrcFormFragment;

/**
 * 申请表单页
 */
public class ZrcFormActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		leftView.setPadding(50, 0, 50, 0);
		leftView.setText("");
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null, mResources.getDrawable(R.drawable.btn_back), null);
		middleView.setText("申请表单");
		rightView.setText("提交");

		// Skipped on recreation, since the fragment manager restores the existing form fragment.
		if (savedInstanceState == null) {
			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_fragment, new ZrcFormFragment())
					.commit();
		}
	}

	@Override
	public void myClick(View view) {
		super.myClick(view);

		// Only the left button is handled here; for the submit label nothing runs beyond the base
		// class call above.
		switch (view.getId()) {
		case R.id.guju_actionbar_left:
			finish();
			break;
		default:
			break;
		}
	}

}

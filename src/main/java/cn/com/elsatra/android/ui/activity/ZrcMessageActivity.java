/*
 * Hosts the notice list fragment as the my-messages page, with a back icon, an enlarged title and
 * the right action bar button hidden.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.TabNoticeFragment;

/**
 * 我的消息页
 */
public class ZrcMessageActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		leftView.setText("");
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null, mResources.getDrawable(R.drawable.btn_back), null);
		leftView.setPadding(50, 0, 50, 0);
		middleView.setText("我的消息");
		middleView.setTextSize(19);
		rightView.setVisibility(View.GONE);

		// A restored activity gets its fragment back from the fragment manager, so adding happens
		// only on first launch.
		if (savedInstanceState != null)
			return;

		mFragmentManager
				.beginTransaction()
				.add(R.id.guju_fragment, new TabNoticeFragment())
				.commit();

	}

	@Override
	public void myClick(View view) {
		super.myClick(view);

		// Only the back button is handled; the base class sees every click first.
		switch (view.getId()) {
		case R.id.guju_actionbar_left:
			finish();
			break;
		default:
			break;
		}
	}

}

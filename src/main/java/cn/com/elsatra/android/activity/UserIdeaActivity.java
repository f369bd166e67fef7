/*
 * Shows the user's idea collections by hosting a UserIdeaFragment. The heading is built from
 * lgName, and the fragment gets the name stored in shared preferences. The right action-bar button
 * is hidden, and the left one closes the activity.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.UserIdeaFragment;

import com.umeng.analytics.MobclickAgent;

public class UserIdeaActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(savedInstanceState);

	}

	private void init(Bundle savedInstanceState) {

		leftView.setCompoundDrawablesWithIntrinsicBounds(
				mResources.getDrawable(R.drawable.guju_left), null, null, null);
		leftView.setText("");
		leftView.setPadding(0, 0, 0, 0);
		// The heading uses lgName, while the fragment argument is read separately through
		// mSharedUtil from spf.
		middleView.setText(lgName + "的灵感集");
		rightView.setVisibility(View.GONE);

		// Added only on first creation; after recreation the fragment manager brings back the
		// existing fragment.
		if (savedInstanceState == null) {
			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_fragment,
							getIntance(mSharedUtil.getSpfName(spf))).commit();
		}

	}

	/**
	 * Stores the name under "user_name" in the new fragment's arguments.
	 */
	public static UserIdeaFragment getIntance(String name) {
		UserIdeaFragment userIdeaFragment = new UserIdeaFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString("user_name", name);
		userIdeaFragment.setArguments(mBundle);
		return userIdeaFragment;
	}

	@Override
	public void myClick(View view) {
		super.myClick(view);
		switch (view.getId()) {
		case R.id.guju_actionbar_left:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

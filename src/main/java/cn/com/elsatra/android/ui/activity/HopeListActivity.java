/*
 * Hosts HopeListFragment under the action bar from BaseActionBarActivity and titles the screen
 * with the logged-in user's name. The fragment is added only on a fresh start; the inherited left
 * view then becomes a back icon whose click finishes the activity, and the right view is hidden.
 * onResume and onPause report page start and end to the analytics agent.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.HopeListFragment;

import com.umeng.analytics.MobclickAgent;

public class HopeListActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a restart the fragment manager brings back the fragment it holds, so adding it again
		// would create a second copy.
		if (savedInstanceState == null) {
			mFragmentManager.beginTransaction().add(R.id.guju_fragment, HopeListFragment.getInstance()).commit();
		}
		setupActionBar();
	}
	
	private void setupActionBar() {
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null, mResources.getDrawable(R.drawable.btn_back), null);
		leftView.setText("");
		leftView.setPadding(50, 0, 50, 0);
		// Title reads "<user name>的心愿单", the user's wish list, with the name taken from spf.
		middleView.setText(spf.getUserName() + "的心愿单");
		rightView.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HopeListActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void myClick(View view) {
		// Base handling runs first; this class only adds finishing on the left view.
		super.myClick(view);
		switch (view.getId()) {
		case R.id.guju_actionbar_left:
			finish();
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HopeListActivity");
		MobclickAgent.onPause(this);
	}
	
	
}

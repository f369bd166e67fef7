/*
 * Shows the logged-in user's inspiration collection. It turns the inherited action bar into a
 * back-only bar titled with the user's name. On first creation it adds a fragment built for the
 * stored user name. The back button finishes the screen, and resume and pause are reported to the
 * analytics agent.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.UserIdeaFragment;

import com.umeng.analytics.MobclickAgent;

public class UserIdeaActivity extends BaseActionBarActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUserIdeaView(savedInstanceState);
	}

	private void initUserIdeaView(Bundle savedInstanceState) {
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				mResources.getDrawable(R.drawable.btn_back), null);
		leftView.setText("");
		// The text is cleared so only the back icon shows, with 50 px of horizontal padding on
		// each side.
		leftView.setPadding(50, 0, 50, 0);
		// The title uses lgName, while the fragment below gets spf.getUserName(); both come from
		// the base class.
		middleView.setText(lgName+"的灵感集");
		rightView.setVisibility(View.GONE);
		// Skipped on restore, because the fragment manager reattaches the saved fragment.
		if (savedInstanceState == null) {
			mFragmentManager.beginTransaction()
			.add(R.id.guju_fragment, 
			createUserIdeaFragment(spf.getUserName())).commit();
		}
	}
	
	public static UserIdeaFragment createUserIdeaFragment(String user_name) {
		UserIdeaFragment fragment = new UserIdeaFragment();
	    Bundle args = new Bundle();
	    args.putString("user_name", user_name);
	    fragment.setArguments(args);
	    return fragment;
	}
	
	@Override
	public void myClick(View v) {
		// The base handler runs first; then the left action bar button closes the screen.
		super.myClick(v);
		switch (v.getId()) {
		case R.id.guju_actionbar_left:
			finish();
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

/*
 * Hosts UserProjectFragment under a title made of the stored name plus "的案例", and passes the same
 * name to the fragment as the "user_name" argument. The close view finishes the activity, and
 * onResume and onPause report to MobclickAgent.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.fragment.UserProjectFragment;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class UserProjectActivity extends BaseActivity {
	@InjectView(id = R.id.guju_title_tag)
	TextView titltView;
	@InjectView(click = "myClick", id = R.id.guju_close)
	TextView closeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_user_project);
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		titltView.setText(mSharedUtil.getSpfName(spf) + "的案例");
		UserProjectFragment userProjectFragment = new UserProjectFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString("user_name",
				mSharedUtil.getSpfName(spf));
		userProjectFragment.setArguments(mBundle);
		// The fragment is added only when the container is empty, so a recreated activity keeps
		// its restored fragment instead of stacking a second one; the instance built above is then
		// dropped.
		if (mFragmentManager.findFragmentById(R.id.guju_fragment) == null) {
			mFragmentManager.beginTransaction()
					.add(R.id.guju_fragment, userProjectFragment).commit();
		}
	}

	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:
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

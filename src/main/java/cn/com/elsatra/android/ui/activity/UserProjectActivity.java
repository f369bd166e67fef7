/*
 * Shows the cases that belong to the stored user. After the title and close views are injected,
 * the title is set from the user name and a user case fragment is added to the container with the
 * same name as its argument. The close button finishes the screen, and resume and pause are
 * reported to the analytics agent.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.fragment.UserProjectFragment;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @category 用戶案例的頁面
 * 
 */
public class UserProjectActivity extends BaseActivity {

	@InjectView(id = R.id.guju_title_tag)
	TextView titltView;
	@InjectView(click = "myClick", id = R.id.guju_close)
	TextView closeView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_user_project);
		// Injection has to follow setContentView, because the annotated views are looked up in
		// that layout.
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		titltView.setText(spf.getUserName() + "的案例");
		
		// Checks the container instead of savedInstanceState, so a restored fragment is reused
		// rather than duplicated.
		if (mFragmentManager.findFragmentById(R.id.guju_fragment) == null) {
		UserProjectFragment mFragment = new UserProjectFragment();
		    Bundle args = new Bundle();
		    args.putString("user_name", spf.getUserName());
		    mFragment.setArguments(args);
		    mFragmentManager.beginTransaction().add
		    (R.id.guju_fragment, mFragment).commit();
		}
	
	}

	
	public void myClick(View v){
		switch (v.getId()) {
		// Wired to the close view through the click name in its injection annotation.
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

/*
 * Shows the about screen inside the action-bar layout supplied by BaseActionBarActivity. onCreate
 * styles the inherited views: the left one becomes a back icon, the middle one the title, and the
 * right one is hidden. An AboutFragment goes into the guju_fragment container only on a fresh
 * start, and a click on the left view finishes the activity through myClick.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.AboutFragment;

import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 关于页面
 *
 */
public class AboutGujuActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar(savedInstanceState);
	}
	
	private void setupActionBar(Bundle savedInstanceState) {
		// The icon is set as the right-hand compound drawable and the text is cleared, so the view
		// shows only the back arrow, padded 50 px on each side.
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null, mResources.getDrawable(R.drawable.btn_back), null);
		leftView.setText("");
		leftView.setPadding(50, 0, 50, 0);
		middleView.setText("关于谷居");
		middleView.setTextSize(19);
		rightView.setVisibility(View.GONE);
		// After a restart the fragment manager brings back the fragment it already holds; adding
		// it again would stack a second copy.
		if (savedInstanceState == null) {
			mFragmentManager.beginTransaction().add(R.id.guju_fragment, createAboutFragment()).commit();
		}
	}
	
	public static AboutFragment createAboutFragment() {
		return new AboutFragment();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AboutGujuActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutGujuActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void myClick(View view) {
		// The base handler runs first; this class only adds finishing on the left view.
		super.myClick(view);
		switch (view.getId()) {
		case R.id.guju_actionbar_left:
			finish();
			break;
		}
	}
	
	
}

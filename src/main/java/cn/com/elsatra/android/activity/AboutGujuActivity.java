/*
 * Hosts AboutFragment under the base action bar layout. The left view becomes an icon-only back
 * button, the title is set and the right view is hidden. A click on the left view finishes the
 * activity.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.AboutFragment;

import com.umeng.analytics.MobclickAgent;

public class AboutGujuActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity(savedInstanceState) ;
	}

	private void initActivity(Bundle savedInstanceState) {
		leftView.setCompoundDrawablesWithIntrinsicBounds(mResources.getDrawable(R.drawable.guju_left),null,null,null);
		leftView.setText("");
		leftView.setPadding(0, 0, 0, 0);
		middleView.setText("关于谷居");
		rightView.setVisibility(View.GONE);
		// On re-creation the fragment manager restores the earlier fragment, so adding again only
		// when there is no saved state avoids a duplicate.
		if (savedInstanceState == null) {
			mFragmentManager.beginTransaction()
			.add(R.id.guju_fragment, getIntance()).commit();
		}
		
		
	}
	/**
	 * Returns a new fragment on every call.
	 */
	public static AboutFragment getIntance() {
		AboutFragment mAboutFragment = new AboutFragment();
		return mAboutFragment;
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
		super.myClick(view);
		switch (view.getId()) {
		case R.id.guju_actionbar_left:
			finish();
			break;

		default:
			break;
		}
	}
}

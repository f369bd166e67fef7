/*
 * Hosts the new-ideabook form: onCreate places the fragment from
 * AddNewIdeabookFragment.getInstance() in R.id.guju_fragment, and the action bar's left button
 * finishes the activity.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.AddNewIdeabookFragment;

/**
 * 添加灵感集
 */
public class AddNewIdeabookActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(savedInstanceState);
	}

	// 添加fragment
	private void addFragment(Bundle bundle) {
		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores it and adding again would stack a duplicate.
		if (bundle == null) {
			mFragmentManager.beginTransaction().add(R.id.guju_fragment, AddNewIdeabookFragment.getInstance()).commit();
		}
	};

	@Override
	public void myClick(View v) {
		super.myClick(v);
		switch (v.getId()) {
		case R.id.guju_actionbar_left:
			this.finish();
			break;
		default:
			break;
		}
	}

}

/*
 * Hosts a FansFragment that lists either the users someone follows or that user's fans, and titles
 * the page with the user's name. init passes the "info-name" and "info-pos" extras to the fragment
 * as "name" and "pos". A pos of 1, which is also the default, gives the follows title; any other
 * value gives the fans title.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.fragment.FansFragment;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/*
 * 关注和粉丝
 * */
public class FansActivity extends BaseActivity {

	@InjectView(id = R.id.guju_title_tag)
	TextView titleView;
	@InjectView(click = "myClick", id = R.id.guju_close)
	TextView closeView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_fans);
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		String proName = intent.getStringExtra("info-name");
		int pos = intent.getIntExtra("info-pos", 1);
		Bundle mBundle = new Bundle();
		mBundle.putString("name", proName);
		mBundle.putInt("pos", pos);
		FansFragment fansFragment = new FansFragment();
		fansFragment.setArguments(mBundle);
		// The fragment is added only while the container is empty, so a restored activity that
		// already holds one does not get a second copy.
		if (mFragmentManager.findFragmentById(R.id.guju_fragment) == null) {
			mFragmentManager.beginTransaction()
					.add(R.id.guju_fragment, fansFragment).commit();
		}
		if (pos == 1) {
			titleView.setText(proName + "的关注");
		} else {
			titleView.setText(proName + "的粉丝");
		}
	}

	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:
			finish();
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

/*
 * Shows a follow or fan list for one user: init reads the name and pos extras, passes them to a
 * FansFragment as arguments, and sets the page title from pos.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.fragment.FansFragment;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class FansActivity extends BaseActivity {
	@InjectView(id = R.id.guju_title_tag)
	TextView titleView;

	@InjectView(id = R.id.guju_close, click = "myClick")
	TextView closeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_fans);
		init();
	}

	private void init() {
		InjectUtil.inject(this);
		Intent intent = getIntent();
		String name = intent.getStringExtra("info-name");
		// pos defaults to 1. A value of 1 gives the following title and any other value the fans
		// title, and the fragment receives the same number.
		int pos = intent.getIntExtra("info-pos", 1);
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putInt("pos", pos);
		FansFragment fragment = new FansFragment();
		fragment.setArguments(bundle);
		// The fragment is added only when the container is empty, so after recreation the restored
		// fragment stays and the new instance is left unused.
		if (mFragmentManager.findFragmentById(R.id.guju_fragment) == null) {
			mFragmentManager.beginTransaction().add(R.id.guju_fragment, fragment).commit();
		}
		if (pos == 1) {
			titleView.setText(name + "的关注");
		} else {
			titleView.setText(name + "的粉丝");
		}
	}

	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:// 关闭页面
			this.finish();
			break;
		}
	}

}

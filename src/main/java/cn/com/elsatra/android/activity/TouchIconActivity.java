/*
 * Shows the image from the "touch_icon" intent URL in a TouchImageView, closes on any tap of the
 * image, and reports page start and end to analytics on resume and pause.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.ui.TouchImageView;

import com.umeng.analytics.MobclickAgent;

public class TouchIconActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_touch_icon);
		TouchImageView iconView = (TouchImageView) findViewById(R.id.touchImageView);
		String url = getIntent().getStringExtra("touch_icon");
		if (url != null) {
			// Every "_2" in the URL is replaced with "_3" before loading. Without the extra
			// nothing is loaded, but tapping still closes the activity.
			String lagerUrl = url.replace("_2", "_3");
			mLoader.displayImage(lagerUrl, iconView, options);
		}
		iconView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TouchIconActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TouchIconActivity");
		MobclickAgent.onPause(this);
	}
}

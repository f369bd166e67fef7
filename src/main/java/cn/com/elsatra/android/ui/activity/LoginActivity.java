/*
 * Hosts the login flow as a fragment under a shared title bar. LoginFragment is added only on a
 * fresh start, because after recreation the fragment manager restores it itself. onKeyUp walks
 * back through the fragment back stack and resets the title to match, while ShareSDK runs from
 * onCreate to onDestroy.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.fragment.LoginFragment;
import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;

/**
 * 用户登录页
 * 
 */
public class LoginActivity extends BaseActivity {

	TextView tvTag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_login);
		ShareSDK.initSDK(this);
		tvTag = (TextView) findViewById(R.id.guju_title_tag);
		tvTag.setText("登录");
		((TextView) findViewById(R.id.guju_close))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		if (savedInstanceState == null) {
			init();
		}
	}

	void init() {
		LoginFragment fragment = new LoginFragment();
		mFragmentManager.beginTransaction()
				.add(R.id.guju_fragment, fragment, "login").commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟BOSS
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 友盟BOSS
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With an empty stack, the first Back press while the soft input mode is still
			// unspecified only sets it to hidden and returns false. A later press finishes. Depth
			// 2 returns to the first phone-registration step, any other depth to login, and these
			// presses are consumed.
			if (mFragmentManager.getBackStackEntryCount() <= 0) {
				if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					return false;
				}
				finish();
			} else if (mFragmentManager.getBackStackEntryCount() == 2) {
				tvTag.setText("手机注册第一步");
				mFragmentManager.popBackStack();
			} else {
				tvTag.setText("登录");
				mFragmentManager.popBackStack();
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	/**
	 * Every exit, including the close button and Back, plays the bottom slide animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
	}
}

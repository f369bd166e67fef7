/*
 * Edits the user's profile description. init sizes the title bar and fills the text box with the
 * stored description read from the inherited shared-preference helper. Pressing save posts the
 * key, secret, a session timestamp and the trimmed text through UserInfoTask, with this activity
 * as the callback. An error shows the returned string as a toast, while success does nothing.
 */
package cn.com.elsatra.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.port.PostCallBack;
import cn.com.elsatra.android.task.UserInfoTask;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends BaseActivity implements View.OnClickListener,
		PostCallBack {
	private EditText mEditText;
	/**
	 * One map is reused for every save press, and each press overwrites the same four keys.
	 */
	private Map<String, Object> values = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_about);
		init();
	}

	private void init() {
		View mRelativeLayout = findViewById(R.id.guju_title_layout);
		ViewGroup.LayoutParams mParams = mRelativeLayout
				.getLayoutParams();
		// On HONEYCOMB and later the title bar is sized to the action bar height; older versions
		// use the fixed value.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			mParams.height = QuickReturnUtils.getActionBarHeight(this);
		} else {
			// 高度应换算成像素
			mParams.height = 45;
		}
		mRelativeLayout.setLayoutParams(mParams);
		
		TextView titleView = (TextView) findViewById(R.id.guju_title);
		titleView.setText("用户简介");

		TextView fitView = (TextView) findViewById(R.id.guju_sif);
		fitView.setText("保存");
		fitView.setOnClickListener(this);
		TextView closeView = (TextView) findViewById(R.id.guju_close);
		closeView.setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.ed_name);
		mEditText.setText(mSharedUtil.getDes(spf));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_sif:
			// The empty check looks at the untrimmed text, so whitespace-only input still posts,
			// and it posts an empty "about".
			if (mEditText.getText().toString().length() != 0) {
				values.put("key", mSharedUtil.getSpfKey(spf));
				values.put("secret", mSharedUtil.getSecret(spf));
				values.put("datestamp", UnixUtil.CreateSessionID());
				values.put("about", mEditText.getText().toString().trim());
				UserInfoTask.getInstanceTask().postAboutTask(AboutActivity.this,
						values, AboutActivity.this);
			}
			break;
		case R.id.guju_close:
			finish();
			break;
		}
	}

	/**
	 * On success nothing happens: the screen stays open and no message is shown.
	 */
	@Override
	public void onSucceedPostCallBack(String json) {

		
	}

	@Override
	public void onErrorPostCallBack(String json) {
		// The server's error string is shown as it is.
		Toast.makeText(AboutActivity.this, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AboutActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutActivity");
		MobclickAgent.onPause(this);
	}

}

/*
 * Lets the user type a new name and submit it. init sizes the title bar and wires the save and
 * close buttons to onClick. Save sends the trimmed text with the user key, secret and timestamp
 * through RequestManager.checkUserName, and the server's reply or error string appears as a toast
 * through the PostCallBack methods.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.util.AndroidVersion;
import cn.com.elsatra.android.common.network.callback.PostCallBack;
import cn.com.elsatra.android.common.network.request.RequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改个人页面
 * 
 * */

public class ModifyActivity extends BaseActivity implements View.OnClickListener,
		PostCallBack {

	private EditText mEditText;
	private Map<String, Object> values = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_modify);
		init();
	}

	private void init() {
		View titleLayout = findViewById(R.id.guju_title_layout);
		ViewGroup.LayoutParams lp = titleLayout.getLayoutParams();
		// From Honeycomb on, the bar takes the action bar height. Earlier versions get 45, which
		// LayoutParams reads as pixels, so the bar is smaller on dense screens.
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			lp.height = DisplayUtils.getActionBarSize(this);
		} else {
			lp.height = 45;
		}
		titleLayout.setLayoutParams(lp);

		TextView title = (TextView) findViewById(R.id.guju_title);
		TextView sif = (TextView) findViewById(R.id.guju_sif);
		title.setText("修改示例名");
		sif.setText("保存");
		sif.setOnClickListener(this);
		((TextView) findViewById(R.id.guju_close)).setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.ed_name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_sif:
			// Empty text sends nothing. Text of only spaces passes this check but is trimmed
			// before sending. The shared map's keys are overwritten on each save.
			if (mEditText.getText().toString().length() != 0) {
				values.put("key", spf.getUserKey());
				values.put("secret", spf.getUserSecret());
				values.put("datestamp", TimeUtils.getCurrentTimestamp());
				values.put("userName", mEditText.getText().toString().trim());
				RequestManager.getInstance().checkUserName(this, values, this);
			}
			// The keyboard is hidden whether or not a request was sent.
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.guju_close:
			finish();
			break;
		}
	}

	@Override
	public void onSucceedPostCallBack(String object) {
		Toast.makeText(this, object, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onErrorPostCallBack(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ModifyActivity"); // 统计页面
		MobclickAgent.onResume(this); // 友盟BOSS
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ModifyActivity"); // 保持和onPageStart在一个类中
		MobclickAgent.onPause(this); // 友盟BOSS
	}
}

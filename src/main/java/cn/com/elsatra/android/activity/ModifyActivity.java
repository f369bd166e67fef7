/*
 * Lets the user rename their account. Save sends the trimmed text with the stored key, secret and
 * a datestamp through UserInfoTask, with this activity as the PostCallBack, and the server's reply
 * is shown as a toast.
 */
package cn.com.elsatra.android.activity;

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
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.port.PostCallBack;
import cn.com.elsatra.android.task.UserInfoTask;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ModifyActivity extends BaseActivity implements View.OnClickListener,
		PostCallBack {

	private EditText mEditText;
	/**
	 * Reused on every save; put overwrites the same four keys, so each request carries only the
	 * latest values.
	 */
	private Map<String,Object> values=new HashMap<String, Object>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_modify);
		init();
	}

	private void init() {
		View mRelativeLayout = findViewById(R.id.guju_title_layout);
		ViewGroup.LayoutParams mParams = mRelativeLayout.getLayoutParams();
		// The same top bar sizing as the other screens: action bar height from Honeycomb on,
		// otherwise 45 pixels.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			mParams.height = QuickReturnUtils.getActionBarHeight(this);
		} else {
			mParams.height = 45;
		}
		mRelativeLayout.setLayoutParams(mParams);

		TextView titleView = (TextView) findViewById(R.id.guju_title);
		TextView fitView = (TextView) findViewById(R.id.guju_sif);

		titleView.setText("修改谷居名");
		fitView.setText("保存");
		fitView.setOnClickListener(this);
		TextView closeView = (TextView) findViewById(R.id.guju_close);
		closeView.setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.ed_name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_sif:
			// The emptiness check runs on the untrimmed text, while the value sent is trimmed.
			if (mEditText.getText().toString().length() != 0) {
				values.put("key", mSharedUtil.getSpfKey(spf));
                values.put("secret", mSharedUtil.getSecret(spf));
                values.put("datestamp", UnixUtil.CreateSessionID());
				values.put("userName",mEditText.getText().toString().trim());
				UserInfoTask.getInstanceTask().modifNameTask(this,values, this);
			}
            /*隐含键盘*/
            InputMethodManager im = (InputMethodManager) getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden after every save tap, whether or not a request was sent.
            im.hideSoftInputFromWindow(getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.guju_close:
			finish();
			break;

		}
	}

	@Override
	public void onSucceedPostCallBack(String json) {
		// Success and error both show the raw reply text; the screen stays open either way.
		Toast.makeText(this, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onErrorPostCallBack(String json) {
		Toast.makeText(this, json, Toast.LENGTH_SHORT).show();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls must stay paired across onResume and onPause for page
        // statistics.
        MobclickAgent.onPageStart("ModifyActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyActivity");
        MobclickAgent.onPause(this);
    }
}

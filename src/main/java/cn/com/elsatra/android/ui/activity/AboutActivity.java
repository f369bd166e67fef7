/*
 * Lets the user edit a short about text and send it to the server. init() sizes the title bar,
 * wires the close and save labels to this activity's onClick, and fills the edit box with the
 * about text held in spf. On save, a non-empty entry is packed with the user's key, secret and a
 * current timestamp into the shared values map and handed to RequestManager.updateAbout, which
 * reports back through the PostCallBack methods. Errors are shown as a toast, and onResume and
 * onPause report page start and end to the analytics agent.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.util.AndroidVersion;
import com.torravex.uiframework.toast.ToastUtil;
import cn.com.elsatra.android.common.network.callback.PostCallBack;
import cn.com.elsatra.android.common.network.request.RequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends BaseActivity implements View.OnClickListener,PostCallBack {
	
	private EditText mEditText;

	/**
	 * Reused across saves: each save overwrites the same four keys, so entries do not pile up.
	 */
	private Map<String,Object> values = new HashMap<String,Object>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_about);
		init();
	}

	private void init() {
		View title = findViewById(R.id.guju_title_layout);
        ViewGroup.LayoutParams lp = title.getLayoutParams();
		// From Honeycomb on, the title bar height is the action bar size; older versions use the
		// fixed value 45.
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            lp.height = DisplayUtils.getActionBarSize(this);
        } else {
        	lp.height = 45;
        }
        title.setLayoutParams(lp);
		((TextView) findViewById(R.id.guju_title)).setText("用户简介");
       	TextView sif = (TextView) findViewById(R.id.guju_sif);
       	sif.setText("保存");
       	sif.setOnClickListener(this);
		((TextView)findViewById(R.id.guju_close)).setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.ed_name);
		mEditText.setText(spf.getUserAbout());
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()   ) {
		case R.id.guju_close:{
			finish();
			break;
			}
		case R.id.guju_sif:{
			// An empty box sends nothing and gives no feedback; the page stays open.
			if(this.mEditText.getText().toString().length() != 0){
				values.put("key", spf.getUserKey());
				values.put("secret", spf.getUserSecret());
				values.put("datestamp", TimeUtils.getCurrentTimestamp());
				values.put("about", this.mEditText.getText().toString().trim());
				// This activity is both the context and the callback, so the outcome arrives in
				// onSucceedPostCallBack or onErrorPostCallBack below.
				RequestManager.getInstance().updateAbout(this, values, this);
			}
			break;
		}
		}
		
	}
	@Override
	public void onSucceedPostCallBack(String result) {
	
	}
	@Override
	public void onErrorPostCallBack(String result) {
		// The result string from the request is shown unchanged.
		ToastUtil.showMessage(this, result);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The page name here must match the one in onPause so the analytics agent can pair the
		// start with its end.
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

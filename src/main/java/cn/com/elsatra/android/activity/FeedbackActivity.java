/*
 * Collects free-text feedback and posts it to the feedback endpoint, together with the URL-encoded
 * login name when the user is signed in. init puts the user entry into the shared values map once.
 * Each send click adds the trimmed content and calls sendTask, which posts inside a progress
 * dialog. On success a thank-you alert appears and the screen closes after two seconds or when the
 * alert is confirmed; on failure the server's message is shown as a toast.
 */
package cn.com.elsatra.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.NetErrorBean;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class FeedbackActivity extends BaseActivity {

	@InjectView(id = R.id.guju_title)
	TextView titleView;
	@InjectView(click = "onClick", id = R.id.guju_sif)
	TextView sendView;
	@InjectView(click = "myClick", id = R.id.guju_close)
	TextView closeView;
	@InjectView(id = R.id.ed_name)
	private EditText mEditText;
	/**
	 * Stays null when the user is not logged in or the encoding throws, and in that case null is
	 * stored as the user value.
	 */
	private String encodedUser = null;
	/**
	 * Shared across clicks, so a second send reuses the user entry and overwrites the earlier
	 * content.
	 */
	private HashMap<String, Object> values = new HashMap<String, Object>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_feedback);
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		titleView.setText("意见反馈");
		sendView.setText("发送");
		if (is_Login) {
			try {
				encodedUser = URLEncoder.encode(
						mSharedUtil.getSpfName(spf), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		values.put("user", encodedUser);

	}

	public void onClick(View v) {
		final String content = mEditText.getText().toString().trim();
		// Blank or whitespace-only input sends nothing, but the keyboard is still hidden below.
		if (content.length() != 0) {
			values.put("content", content);
			sendTask();
		}
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	}

	public void sendTask() {
		DhNet mDhNet = new DhNet();
		mDhNet.addParams(values);
		mDhNet.setUrl("http://api.backend.example/v2/user/feedback");
		mDhNet.doPostInDialog(new NetTask(this) {
			@Override
			public void doInUI(Response response, Integer method) {
				showDialog();

				// The screen is closed by whichever comes first, this 2000 ms delayed call or the
				// alert's confirm button.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 2000);

			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				// The error body is parsed as a NetErrorBean so that its message can be shown as a
				// toast.
				NetErrorBean bean = response.model(NetErrorBean.class);
				Toast.makeText(FeedbackActivity.this, bean.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	void showDialog() {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("已收录，感谢你的反馈")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}

	public void myClick(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FeedbackActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FeedbackActivity");
		MobclickAgent.onPause(this);
	}
}

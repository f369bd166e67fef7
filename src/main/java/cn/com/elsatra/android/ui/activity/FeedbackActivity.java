/*
 * Collects feedback text and posts it, with the user's name when logged in, to a feedback
 * endpoint. InjectUtil binds the annotated views and routes the close label to myClick and the
 * send label to onClick. init() stores the URL-encoded user name under "user" in the values map;
 * onClick adds the trimmed content and starts sendTask. A successful post shows a thank-you dialog
 * and closes the activity either when the dialog is confirmed or two seconds later, while a failed
 * one toasts the server's error message.
 */
package cn.com.elsatra.android.ui.activity;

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
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;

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

	@InjectView(id = R.id.ed_name)
	private EditText mEditText;
	@InjectView(id = R.id.guju_title)
	TextView titleView;
	@InjectView(id = R.id.guju_close, click = "myClick")
	TextView closeView;
	@InjectView(id = R.id.guju_sif, click = "onClick")
	TextView sendView;
	private String encodedUser = null;
	private HashMap<String, Object> values = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_feedback);
		// Must follow setContentView, since the views are looked up by id in the inflated layout.
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		titleView.setText("意见反馈");
		sendView.setText("发送");
		if (is_Login) {
			try {
				encodedUser = URLEncoder.encode(spf.getUserName(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Put even when logged out or when encoding failed, in which case the value is null.
		values.put("user", encodedUser);
	}

	public void onClick(View view) {
		String fbcontent = mEditText.getText().toString();
		fbcontent = fbcontent.trim();
		// Blank or whitespace-only text is not sent, but the keyboard is still hidden below.
		if (fbcontent.length() != 0) {
			values.put("content", fbcontent);
			sendTask();
		}
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
				.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}

	public void sendTask() {
		DhNet net = new DhNet();
		// Every entry of values goes out as a post parameter, so "user" and the latest "content"
		// are sent together.
		net.addParams(values);
		net.setUrl("http://api.feedback-host.example/v2/user/feedback");
		net.doPostInDialog(new NetTask(this) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				FeedbackActivity.this.showDialog();
				// Whichever comes first, the OK button or this 2000 ms timer, finishes the
				// activity; the other then calls finish() again on an activity that is already
				// finishing.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						FeedbackActivity.this.finish();
					}
				}, 2000);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				// The error body is parsed into NetErrorBean and only its msg is shown.
				NetErrorBean errorBean = response.model(NetErrorBean.class);
				Toast.makeText(FeedbackActivity.this, errorBean.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	void showDialog() {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("已收录，感谢你的反馈").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								FeedbackActivity.this.finish();
							}
						}).show();
	}

	public void myClick(View view) {
		this.finish();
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

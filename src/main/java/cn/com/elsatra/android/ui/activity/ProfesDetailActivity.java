/*
 * Shows another user's profile page in a WebView and offers a dialog for calling a phone number.
 * The user name comes in the "u8_name" intent extra and is put into the page address. The button
 * injected as fitView opens showCallPhoneAlert and close finishes the activity; both reach onClick
 * through the injected click attribute.
 */
package cn.com.elsatra.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class ProfesDetailActivity extends BaseActivity {
	@InjectView(id = R.id.guju_title)
	TextView titleView;
	@InjectView(id = R.id.guju_close, click = "onClick")
	TextView closeView;
	@InjectView(id = R.id.guju_sif, click = "onClick")
	TextView fitView;
	@InjectView(id = R.id.web)
	WebView mWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_profes_detail);
		InjectUtil.inject(this);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init(){
		titleView.setText("他的详细资料");
		String u8_name = getIntent().getStringExtra("u8_name");
		// JavaScript is turned off even though the method suppresses the JavaScript lint warning.
		// Only the vertical scrollbar is shown.
		mWebView.getSettings().setJavaScriptEnabled(false);   
		mWebView.setVerticalScrollBarEnabled(true);   
		mWebView.setHorizontalScrollBarEnabled(false); 
		// With any WebViewClient set, links open inside this WebView instead of going to another
		// app; the override only defers to the default.
		mWebView.setWebViewClient(new WebViewClient() {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        return super.shouldOverrideUrlLoading(view, url);
		    }
		});
		// The name is put in without encoding, so it must already be a valid path segment.
		mWebView.loadUrl("http://site.example/profile/"+u8_name+"?src=mobile");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProfesDetailActivity"); // 统计页面
	}
	
	@Override
	protected void onPause() {
		super.onPause(); 
		MobclickAgent.onPageEnd("ProfesDetailActivity"); // 保持和onPageStart在一个类中
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_sif:
			MobclickAgent.onEvent(this, "showCallPhoneAlert");
			showCallPhoneAlert("4000-123-456");
			break;
		case R.id.guju_close:
			finish();
			break;
		}
	}
	
	/**
	 * The dialog is shown first so its window is built before the custom layout replaces its
	 * content.
	 */
	private void showCallPhoneAlert(final String number) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// With a number, the call button starts ACTION_CALL, which dials at once and needs the
		// CALL_PHONE permission, then closes the dialog. Without one, a notice is shown, the call
		// button is made non-clickable, and only cancel closes the dialog.
		if (!number.equals("")) {
			Window window = dialog.getWindow();
			window.setContentView(R.layout.guju_call_phone);
			TextView tvMessage = (TextView) window
					.findViewById(R.id.tv_messag2);
			tvMessage.setTextColor(Color.BLACK);
			tvMessage.setText(number);
			Button button = (Button) window.findViewById(R.id.btn_cancel);
			button.setTextColor(Color.BLACK);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			Button account = (Button) window.findViewById(R.id.btn_account);
			account.setTextColor(Color.BLACK);
			account.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent call = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + number));
					startActivity(call);
					dialog.cancel();
				}
			});
		} else {
			Window window = dialog.getWindow();
			window.setContentView(R.layout.guju_call_phone);
			TextView tvMessage = (TextView) window
					.findViewById(R.id.tv_messag2);
			tvMessage.setTextColor(Color.BLACK);
			tvMessage.setText("他没有公开电话");
			Button button = (Button) window.findViewById(R.id.btn_cancel);
			button.setTextColor(Color.BLACK);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			Button account = (Button) window.findViewById(R.id.btn_account);
			account.setClickable(false);
		}
	}
}

/*
 * Shows a user profile page in a WebView with JavaScript off. The page URL is built from the
 * u8_name extra. The guju_sif view opens a call dialog built by putting the guju_call_phone layout
 * into an AlertDialog's window. The guju_close view finishes the screen.
 */
package cn.com.elsatra.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @类名 ProfesDetailActivity
 * 
 * @用途 查看用户详细资料
 * 
 */
public class ProfesDetailActivity extends BaseActivity {

	@InjectView(click = "onClick", id = R.id.guju_sif)
	TextView fitView;

	@InjectView(id = R.id.guju_title)
	TextView titleView;

	@InjectView(click = "onClick", id = R.id.guju_close)
	TextView closeView;

	@InjectView(id = R.id.web)
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_profes_detail);
		InjectUtil.inject(this);
		init();
	}

	
	/**
	 * init
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	private void init() {
		titleView.setText("他的详细资料");
		String u8 = getIntent().getStringExtra("u8_name");
		
		// JavaScript stays off; the SuppressLint annotation only silences the lint warning on this
		// setter.
		mWebView.getSettings().setJavaScriptEnabled(false); 
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new WebViewClient(){
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// This returns the default WebViewClient result, false, so tapped links load
				// inside this WebView rather than in a browser.
				return super.shouldOverrideUrlLoading(view, url);
			}

			
		});
		// u8 is concatenated as-is; a missing extra yields the literal text "null" in the path.
		mWebView.loadUrl("http://decorapp.example/profile/" + u8 + "?src=mobile");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProfesDetailActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProfesDetailActivity");
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_sif:
			MobclickAgent.onEvent(this, "showCallPhoneAlert");
			// The number passed here is fixed and non-empty, so only the first branch of
			// showCallPhoneAlert runs from this screen.
			showCallPhoneAlert("4000-000-000");
			break;
		case R.id.guju_close:
			finish();
			break;

		default:
			break;
		}
	}
	
	private void showCallPhoneAlert(String phoneNum) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		final String phone = phoneNum;
		// show() must come first; the layout is then swapped into the dialog's window, replacing
		// the default AlertDialog content.
		dlg.show();
		if (!phone.equals("")) {
			Window window = dlg.getWindow();
			window.setContentView(R.layout.guju_call_phone);
			TextView phoneNumTextView = (TextView) window.findViewById(R.id.tv_messag2);
			phoneNumTextView.setTextColor(0xFF000000);
			phoneNumTextView.setText(phone);

			// btn_cancel only dismisses the dialog; btn_account, below, places the call.
			Button ok = (Button) window.findViewById(R.id.btn_cancel);
			ok.setTextColor(0xFF000000);

			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dlg.cancel();
				}
			});

			Button cancel = (Button) window.findViewById(R.id.btn_account);
			cancel.setTextColor(0xFF000000);
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// ACTION_CALL dials immediately without the dialer screen and needs the
					// CALL_PHONE permission to start.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
					startActivity(intent);
					dlg.cancel();
				}
			});

		} else {

			Window window = dlg.getWindow();
			window.setContentView(R.layout.guju_call_phone);
			TextView phoneNumTextView = (TextView) window.findViewById(R.id.tv_messag2);
			phoneNumTextView.setTextColor(0xFF000000);
			phoneNumTextView.setText("他没有公开电话");

			Button ok = (Button) window.findViewById(R.id.btn_cancel);
			ok.setTextColor(0xFF000000);

			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dlg.cancel();
				}
			});

			Button cancel = (Button) window.findViewById(R.id.btn_account);
			// With no number, btn_account gets no listener and is made non-clickable, so only
			// dismissal is possible.
			cancel.setClickable(false);

		}
	}
}

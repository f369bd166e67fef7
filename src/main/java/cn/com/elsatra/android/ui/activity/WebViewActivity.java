/*
 * Shows a web page in an embedded WebViewChrome, taking the address and a fixed header title from
 * the launching intent's "webURL" and "title" extras. Web events come back through one listener
 * field. Page titles update the header, and load progress drives a horizontal bar that fades out
 * when loading ends or fails. Upload requests open a gallery-or-camera dialog, and its result
 * returns through onActivityResult to the web view. The back key walks the page history before
 * closing, and finish adds a slide transition and notifies ActivityTackManager.
 */
package cn.com.elsatra.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.ActivityTackManager;
import cn.com.elsatra.android.ui.webjs.WebJsHelper;

import com.nineoldandroids.animation.ObjectAnimator;
import com.torravex.polythirdlibrary.stats.PageStats;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.SlidingLayout;
import com.torravex.uiframework.view.webview.WebViewChrome;

public class WebViewActivity extends Activity {

	/**
	 * Request code for the single-Uri upload path. The multi-Uri path uses WebViewChrome's own
	 * constant, and both codes reach handleActivityResult unchanged.
	 */
	public static final int FILECHOOSER_RESULTCODE = 1;
	private static final String TAG = WebViewActivity.class.getSimpleName();
	private RelativeLayout container;
	private SlidingLayout slidingLayout;
	ProgressBar progressHorizontal;
	WebViewChrome mWebView;
	TextView titleView;
	private String webURL;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题块
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview_layout);

		// Both extras are read before initViews, because initViews writes title into the header. A
		// missing extra leaves the field null.
		webURL = getIntent().getStringExtra("webURL");
		title = getIntent().getStringExtra("title");
		initViews();
		try {
			// initViews must run first because it assigns mWebView. Any exception from loading is
			// only printed, and the activity stays open.
			mWebView.loadWebUrl(webURL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		container = (RelativeLayout) findViewById(R.id.container);
		slidingLayout = (SlidingLayout) findViewById(R.id.slidingLayout);
		progressHorizontal = (ProgressBar) findViewById(R.id.ProgressBar);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		mWebView = (WebViewChrome) findViewById(R.id.webview);
		// webViewListener is a field initializer, so it is already non-null by the time onCreate
		// reaches this call.
		mWebView.initWebView(true, "AndroidJsBridgeScope", WebJsHelper.class,
				webViewListener);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The stats page name is the title plus "Web"; with no title extra, Java concatenation
		// yields "nullWeb". onPause ends the same name, so the two must stay in step.
		PageStats.onPageStart(title + "Web", this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		PageStats.onPageEnd(title + "Web", this);
	}

	/**
	 * 选择图片来源（本地图片或拍照）
	 * 
	 * @param requestCode
	 */
	@SuppressLint("NewApi")
	final void showSelectorDialog(final int requestCode) {

		final String[] choicesStr = new String[] { "选择本地图片", "拍照" };

		// Index 0 opens the gallery and index 1 the camera, and both pass requestCode on so the
		// result can be matched. The dialog is not cancelable, so it closes only through an item
		// or the Cancel button, and Cancel tells the web view to drop the pending request.
		new AlertDialog.Builder(this)
				.setTitle("选择")
				.setItems(choicesStr, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						switch (arg1) {
						case 0:
							mWebView.openImageChooser(WebViewActivity.this, requestCode);
							break;
						case 1:
							mWebView.openCamera(WebViewActivity.this, requestCode);
							break;
						default:
							break;
						}
					}
				}).setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mWebView.cancelFileChooser(requestCode);
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to the web view, which matches it by request code; super is not
		// called.
		mWebView.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 加载完后处理进度条
	 */
	final void loadCompleteAnimator() {
		// Fades the bar's alpha from 1 to 0 over 800 ms. Visibility stays VISIBLE, and
		// loadingProcess sets it visible again on the next progress report.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(progressHorizontal, "alpha",
				new float[] { 1.0f, 0.0f });
		alpha.setDuration(800L);
		alpha.start();
	}

	private WebViewChrome.WebViewListener webViewListener = new WebViewChrome.WebViewListener() {

		@Override
		public void onWebTitle(String title) {
			// A non-empty title extra always wins; the page's own title is shown only when the
			// extra was null or empty.
			if (TextUtils.isEmpty(WebViewActivity.this.title)) {
				titleView.setText(title);
			} else {
				titleView.setText(WebViewActivity.this.title);
			}
		}
		@Override
		public void loadingProcess(int progress) {
			progressHorizontal.setVisibility(View.VISIBLE);
			progressHorizontal.setProgress(progress);
		}

		@Override
		public void loadingFinished() {
			loadCompleteAnimator();
		}

		@Override
		public void loadingError() {
			loadCompleteAnimator();
		}

		@Override
		public void onFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {
			// Both upload paths share the selector dialog and differ only in request code.
			showSelectorDialog(FILECHOOSER_RESULTCODE);
		}

		@Override
		public void onFileChooserForAndroid5(ValueCallback<Uri[]> uploadMsg) {
			// The multi-Uri request code must differ from FILECHOOSER_RESULTCODE.
			showSelectorDialog(WebViewChrome.FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
		}

		@Override
		public void onFileChooserForAndroid5CustomPhotoSeletor(
				ValueCallback<Uri[]> uploadMsg, String acceptType) {
			ToastUtil.showToast(getApplicationContext(), "这里调用自定义图片选择器");
		}
	};

	/**
	 * 如果WEBVIEW中退回功能，则WEBVIEW退回上一页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When tryGoBack returns true the key is consumed; otherwise default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.tryGoBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			// The null check covers a destroy before initViews assigned the web view. The
			// container is emptied before release is called.
			container.removeAllViews();
			mWebView.release();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition takes effect only when called right after finish, so it
		// follows super.finish. The header back button also ends up here.
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
		ActivityTackManager.getInstance().notMainActivtyToRestartAPP(this);
	}
}

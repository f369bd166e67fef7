/*
 * Shows a web page in an X5WebView, with a title bar, a share button and a horizontal progress
 * bar. onCreate reads the URL, title, detail, image link and share flag from the Intent extras,
 * wires up the views and loads the URL. After that, the page updates the title and progress bar
 * through x5WebViewListener. The back key steps back through the page history before closing the
 * screen, and pause and destroy are passed on to the WebView.
 */
package cn.com.elsatra.android.ui.x5webview;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;

import com.nineoldandroids.animation.ObjectAnimator;

public class X5WebViewActivity extends Activity {
    X5WebView webView;
    private String webURL;
    TextView titleView;
    private View shareView;
    /**
     * Share text from the Intent; an empty detail falls back to the current page URL when sharing.
     */
    String title, detail, imageUrl;
    ProgressBar progressHorizontal;
    private boolean openShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_x5_layout);
        webURL = getIntent().getStringExtra("webURL");
        title = getIntent().getStringExtra("title");
        detail = getIntent().getStringExtra("detail");
        imageUrl = getIntent().getStringExtra("imageUrl");
        // The share button is shown unless this extra is present and false.
        openShare = getIntent().getBooleanExtra("openShare", true);

        progressHorizontal = findViewById(R.id.ProgressBar);
        titleView = findViewById(R.id.title);
        titleView.setText(title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        shareView = findViewById(R.id.share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the title bar's current text, so the page title from onWebTitle is shared
                // when no title extra was given.
                GujuShareDialog.getInstance(X5WebViewActivity.this).showDialog(
                        titleView.getText().toString(),
                        TextUtils.isEmpty(detail) ? webView.getUrl() : detail, imageUrl,
                        webView.getUrl()
                );
            }
        });
        if (openShare) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.INVISIBLE);
        }
        webView = findViewById(R.id.web_filechooser);
        webView.setX5WebViewListener(x5WebViewListener);
        webView.loadUrl(webURL);
    }

    private X5WebViewListener x5WebViewListener = new X5WebViewListener() {
        @Override
        public void onWebTitle(String title) {
            // A title passed in the Intent always takes precedence over the page's own title.
            if (TextUtils.isEmpty(X5WebViewActivity.this.title)) {
                titleView.setText(title);
            } else {
                titleView.setText(X5WebViewActivity.this.title);
            }
        }

        @Override
        public void loadingProcess(int newProgress) {
            progressHorizontal.setVisibility(View.VISIBLE);
            progressHorizontal.setProgress(newProgress);
        }

        @Override
        public void loadingFinished() {
            loadCompleteAnimator();

        }

        @Override
        public void loadingError() {
            loadCompleteAnimator();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the key while history exists, so back goes to the previous page; only with
            // no history does default handling close the Activity.
            if (null != webView && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final void loadCompleteAnimator() {
        // Fades the bar from opaque to transparent over 800 ms; its visibility stays VISIBLE, only
        // its alpha drops to zero.
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressHorizontal, "alpha", new float[]{1.0F, 0.0F});
        animator.setDuration(800L);
        animator.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(null != webView){
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Only on Android 6.0 (API level M) is destroy skipped; on every other version the WebView
        // is destroyed before the Activity.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M && null != webView) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

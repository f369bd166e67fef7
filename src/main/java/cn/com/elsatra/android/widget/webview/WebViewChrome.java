package cn.com.elsatra.android.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewChrome extends WebView {
    private static final String TAG = WebViewChrome.class.getSimpleName();
    private static final String CHROME_TAG = "guju_android_chrome";
    private static final String CACHE_DIR_NAME = "/webcache";

    WebViewListener webViewListener = null;
    private ScrollChangedListener scrollChangedListener = null;

    private WebChromeClient chromeClient = new GujuWebChromeClient(this);
    private WebViewClient viewClient = new GujuWebViewClient(this);
    private DownloadListener downloadListener = new GujuDownloadListener(this);

    public WebViewChrome(Context context) {
        super(context);
        init();
    }

    public WebViewChrome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewChrome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        initDatabase();
        setWebChromeClient(chromeClient);
        setWebViewClient(viewClient);
        setDownloadListener(downloadListener);
        addJavascriptInterface(new WebAppShareInterface(getContext()), WebAppShareInterface.class.getSimpleName());
        addJavascriptInterface(new GujuAndroidWeb(getContext()), GujuAndroidWeb.class.getSimpleName());
    }

    private void initDatabase() {
        WebSettings settings = getSettings();
        String database_dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(database_dir);
        settings.setDomStorageEnabled(true);
    }

    public void enableCache() {
        String cacheDirPath = getContext().getFilesDir().getAbsolutePath()
                + CACHE_DIR_NAME;
        Log.i(TAG, "cacheDirPath=" + cacheDirPath);
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        getSettings().setDatabasePath(cacheDirPath);
        getSettings().setAppCachePath(cacheDirPath);
        getSettings().setAppCacheEnabled(true);
    }

    public void loadDecodedUrl(String url) {
        try {
            loadUrl(URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void loadUrl2(String url) {
        loadUrl(url);
    }

    public void setZoom(boolean enable) {
        getSettings().setSupportZoom(enable);
        getSettings().setBuiltInZoomControls(enable);
    }

    public void addJsInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setWebViewScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public String getCurrentUrl() {
        return getUrl();
    }

    public boolean tryGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }

        return false;
    }

    public boolean tryGoForward() {
        if (canGoForward()) {
            goForward();
            return true;
        }

        return false;
    }

    public void refreshPage() {
        reload();
    }

    public void destroyWebView() {
        removeAllViews();
        clearHistory();
        clearFormData();
        clearCache(true);
        destroy();
    }

    public void clearCacheFiles() {
        try {
            getContext().deleteDatabase("webview.db");
            getContext().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File appCacheDir = new File(getContext().getFilesDir().getAbsolutePath() + CACHE_DIR_NAME);
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getContext().getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        if (webviewCacheDir.exists()) {
            deleteRecursive(webviewCacheDir);
        }

        if (appCacheDir.exists()) {
            deleteRecursive(appCacheDir);
        }
    }

    private void deleteRecursive(File fileOrDirectory) {
        Log.i(TAG, "delete file path=" + fileOrDirectory.getAbsolutePath());
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                for (int i = 0; i < files.length; i++)
                    deleteRecursive(files[i]);
            }
            fileOrDirectory.delete();
        } else {
            Log.e(TAG, "delete file no exists " + fileOrDirectory.getAbsolutePath());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollYChanged(getScrollY());
        }
    }

    final void notifyLoadingError() {
        if (webViewListener != null) {
            post(new LoadingErrorRunnable(this));
        }
    }

    private void notifyLoadingProcess(final int process) {
        if (webViewListener != null) {
            post(new LoadingProgressRunnable(this, process));
        }
    }

    final void notifyLoadingFinished() {
        if (webViewListener != null) {
            post(new LoadingFinishedRunnable(this));
        }
    }

    public interface ScrollChangedListener {
        void onScrollYChanged(int scrollY);
    }

    public interface WebViewListener {
        void loadingError();
        void loadingProcess(int process);
        void loadingFinished();
        void onWebTitle(String title);
    }

}

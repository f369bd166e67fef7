/*
 * Configures a WebView for hybrid pages and routes its events back to the host. init turns on
 * JavaScript, storage and geolocation, installs the chrome client, view client and download
 * listener built around this view, and registers two JsInterface objects. File uploads are a round
 * trip: the chrome client calls showFileChooser or showFileChooserForAndroid5, which store the
 * page's callback and ask the WebViewListener for an image source. The host opens the gallery or
 * camera and passes the activity result to handleActivityResult, which answers the stored
 * callback. Load events are posted to the UI thread before they reach the listener.
 */
package com.torravex.uiframework.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.elsatra.android.ui.webjs.GujuAndroidWeb;
import cn.com.elsatra.android.widget.webview.WebAppShareInterface;

import com.torravex.uiframework.view.webview.jsbridge.JsCallJava;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewChrome extends WebView {
    private static final String TAG = WebViewChrome.class.getSimpleName();
    private static final String CHROME_TAG = "guju_android_chrome";
    /**
     * Appended to the app's files directory path, both when enabling the cache and when deleting
     * it.
     */
    private static final String CACHE_DIR_NAME = "/webcache";
    /** 单选文件（onFileChooser）与 Android 5.0 起的多选文件（onFileChooserForAndroid5）各用一个请求码 */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    /**
     * Null turns off load notifications and makes both file chooser entry points return false.
     */
    WebViewListener webViewListener = null;
    private ScrollChangedListener scrollChangedListener = null;

    /**
     * These three are built during field initialization, before the constructor body runs init, so
     * init can install them.
     */
    private WebChromeClient chromeClient = new GujuWebChromeClient(this);
    private WebViewClient viewClient = new GujuWebViewClient(this);
    private DownloadListener downloadListener = new GujuDownloadListener(this);

    /** 注入页面的 JS 桥，addJavascriptBridge 之前为 null */
    JsCallJava jsCallJava = null;
    /**
     * Pending page callbacks, at most one of each kind; each is answered once and then cleared.
     */
    private ValueCallback<Uri> uploadMessage = null;
    private ValueCallback<Uri[]> uploadMessages = null;
    /** 拍照时照片的保存位置 */
    private Uri cameraUri = null;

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
        // JavaScript must be on for the registered interfaces and the injected bridge to run.
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lays the page out at its viewport width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        initDatabase();
        setWebChromeClient(chromeClient);
        setWebViewClient(viewClient);
        setDownloadListener(downloadListener);
        // Each object is exposed under its simple class name, so page script calls it as
        // GujuAndroidWeb.shareLink(...) and the like.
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
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
        // uses the network only when none does.
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        getSettings().setDatabasePath(cacheDirPath);
        getSettings().setAppCachePath(cacheDirPath);
        getSettings().setAppCacheEnabled(true);
    }

    public void loadDecodedUrl(String url) {
        try {
            // Decodes before loading, so %2F becomes / and + becomes a space; on an encoding error
            // nothing is loaded.
            loadUrl(URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void loadWebUrl(String url) {
        loadUrl(url);
    }

    public void setZoom(boolean enable) {
        getSettings().setSupportZoom(enable);
        getSettings().setBuiltInZoomControls(enable);
    }

    public void addJsInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    /**
     * zoom: 是否支持缩放；jsName: 页面里 JS 桥对象的名字；jsBridgeClass 的 public static 方法（第一个参数为 WebView）
     * 供页面以 jsName.方法名(...) 调用
     */
    public void initWebView(boolean zoom, String jsName, Class<?> jsBridgeClass, WebViewListener webViewListener) {
        addJavascriptBridge(zoom, jsName, jsBridgeClass, webViewListener);
    }

    public void addJavascriptBridge(boolean zoom, String jsName, Class<?> jsBridgeClass, WebViewListener webViewListener) {
        setZoom(zoom);
        // Each call replaces the bridge; the page only sees it once injectJsBridge runs.
        jsCallJava = new JsCallJava(jsName, jsBridgeClass);
        setWebViewListener(webViewListener);
    }

    /** 页面开始加载后把 JS 桥注入页面，已注入则什么也不做 */
    final void injectJsBridge() {
        if (jsCallJava != null) {
            // Does nothing until addJavascriptBridge has set jsCallJava.
            loadUrl(jsCallJava.getInjectJs());
        }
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

    /**
     * 页面选文件时由 GujuWebChromeClient 调用：记下回调，由 webViewListener 决定图片来源
     */
    final boolean showFileChooser(ValueCallback<Uri> callback, String acceptType) {
        // Returning false means no listener handles the request.
        if (webViewListener == null) {
            return false;
        }
        // Any older pending callback is answered with null first, so the page's previous chooser
        // is released before the new one is stored.
        cancelFileChooser(FILECHOOSER_RESULTCODE);
        uploadMessage = callback;
        webViewListener.onFileChooser(callback, acceptType);
        return true;
    }

    /** 多选时交给自定义图片选择器 */
    final boolean showFileChooserForAndroid5(ValueCallback<Uri[]> callback, boolean multiple, String[] acceptTypes) {
        if (webViewListener == null) {
            return false;
        }
        cancelFileChooser(FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        uploadMessages = callback;
        if (multiple) {
            // Accept types are joined with commas, so {"image/png", "image/jpeg"} becomes
            // "image/png,image/jpeg"; null becomes an empty string.
            webViewListener.onFileChooserForAndroid5CustomPhotoSeletor(callback,
                    acceptTypes == null ? "" : TextUtils.join(",", acceptTypes));
        } else {
            webViewListener.onFileChooserForAndroid5(callback);
        }
        return true;
    }

    public void openImageChooser(Activity activity, int requestCode) {
        // Clearing cameraUri stops a gallery result that carries no Uri from picking up an older
        // camera file.
        cameraUri = null;
        startForResult(activity, null, imageIntent(), requestCode);
    }

    public void openGallery(Fragment fragment, int requestCode) {
        cameraUri = null;
        startForResult(null, fragment, imageIntent(), requestCode);
    }

    public void openCamera(Activity activity, int requestCode) {
        // cameraIntent also sets cameraUri as a side effect, before the camera starts.
        startForResult(activity, null, cameraIntent(), requestCode);
    }

    public void openCamera(Fragment fragment, int requestCode) {
        startForResult(null, fragment, cameraIntent(), requestCode);
    }

    private Intent imageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }

    private Intent cameraIntent() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The current time in milliseconds keeps each photo's file name distinct.
        cameraUri = Uri.fromFile(new File(dir, "webview_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        return intent;
    }

    private void startForResult(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        try {
            // Exactly one of activity or fragment is expected; when a fragment is given it wins.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + intent.getAction());
            // With no app to handle the intent, the page's callback is answered with null so its
            // chooser is not left open.
            cancelFileChooser(requestCode);
        }
    }

    /** 没选文件就关掉时调用，页面的选择框才能再次打开 */
    public void cancelFileChooser(int requestCode) {
        handleActivityResult(requestCode, Activity.RESULT_CANCELED, null);
    }

    /** 把选好的图片（相册返回的 Uri 或拍照的文件）交给页面 */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            // When the result carries a Uri it is used; otherwise the file chosen by cameraIntent
            // is. A cancelled result stays null.
            result = (data != null && data.getData() != null) ? data.getData() : cameraUri;
        }
        // The request code picks which callback is answered; a code matching neither, or one with
        // no pending callback, does nothing.
        if (requestCode == FILECHOOSER_RESULTCODE && uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
            cameraUri = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && uploadMessages != null) {
            // A single Uri is wrapped in a one-element array; null is passed as is, which the page
            // sees as a cancel.
            uploadMessages.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadMessages = null;
            cameraUri = null;
        }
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

    /** 页面关闭时调用：放开未完成的选择框，不再回调，销毁 WebView */
    public void release() {
        // Pending choosers are answered while their callbacks still exist; then the listeners and
        // bridge are dropped before the view is destroyed.
        cancelFileChooser(FILECHOOSER_RESULTCODE);
        cancelFileChooser(FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        webViewListener = null;
        scrollChangedListener = null;
        jsCallJava = null;
        destroyWebView();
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
        // Children are deleted before their directory, since File.delete fails on a directory that
        // still has entries.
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
            // getScrollY is passed rather than t, so listeners always get the view's current
            // vertical scroll.
            scrollChangedListener.onScrollYChanged(getScrollY());
        }
    }

    final void notifyLoadingError() {
        if (webViewListener != null) {
            // post queues the notification on the view's UI thread, so the listener is called
            // later from the message queue, not inside the client callback.
            post(new LoadingErrorRunnable(this));
        }
    }

    final void notifyLoadingProcess(final int process) {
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
        void onFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);
        void onFileChooserForAndroid5(ValueCallback<Uri[]> uploadMsg);
        void onFileChooserForAndroid5CustomPhotoSeletor(ValueCallback<Uri[]> uploadMsg, String acceptType);
    }

}

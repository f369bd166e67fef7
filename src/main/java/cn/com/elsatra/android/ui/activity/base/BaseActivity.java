/*
 * Base FragmentActivity that builds shared helpers once in onCreate and keeps login flags read
 * from UserPrefs. It reports each page's start and end to PageStats under the subclass's simple
 * name. The scroll and HTTP callback methods are empty, so subclasses override only those they
 * need.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.AbsListView;

import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.common.network.request.HttpCallback;
import cn.com.elsatra.android.ui.dialog.SimpleDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torravex.polythirdlibrary.stats.PageStats;

/**
 * Activity 基类
 */
public class BaseActivity extends FragmentActivity implements
		AbsListView.OnScrollListener, HttpCallback {

	protected FragmentManager mFragmentManager;
	protected LayoutInflater mLayoutInflater;
	protected Resources mResources;
	public UserPrefs spf;
	public SimpleDialog mDialog;
	protected int screenWidth, screenHight;
	protected DisplayImageOptions options;
	protected ImageLoader mLoader;
	
	protected boolean is_Login = false;
	// 手机登陆还是第3方登陆
	protected boolean isPhoneLogin = true;
	// 是否是专业用户
	protected boolean isProfession = false;
	
	protected String lgName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView, so subclasses set their layout after calling
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initCommon();
	}
	
	private String getFragmentName() {
		// For example, a subclass named ShopActivity is reported as "ShopActivity".
		return this.getClass().getSimpleName();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageStats.onPageStart(getFragmentName(), this);
		// Login flags are reread on every resume, so changes made on other screens show up on
		// return.
		initUserLoginInfo();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageStats.onPageEnd(getFragmentName(), this);
	}

	protected void initUserLoginInfo() {
		// Relies on spf, which initCommon assigns before its first call here.
		is_Login = spf.isLoggedIn();
		lgName = spf.getUserName();
		isProfession = spf.isCertified();
		isPhoneLogin = spf.isDefaultLoginType();
	}

	protected void initCommon() {
		spf = UserPrefs.getInstance(this);
		initUserLoginInfo();
		// Caches on disk only, with RGB_565 bitmaps (two bytes per pixel instead of four for
		// ARGB_8888) and a 100 ms fade-in.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
				.displayer(new FadeInBitmapDisplayer(100))
				.imageScaleType(ImageScaleType.EXACTLY).build();
		mLoader = ImageLoader.getInstance();
		mResources = getResources();
		mFragmentManager = getSupportFragmentManager();
		mLayoutInflater = LayoutInflater.from(this);
		// Pixel dimensions are captured once, when the activity is created.
		screenHight = mResources.getDisplayMetrics().heightPixels;
		screenWidth = mResources.getDisplayMetrics().widthPixels;
		mDialog = SimpleDialog.getInstance(this);
	}

	/**
	 * 滚动状态改变时
	 * 
	 * @param view
	 * @param scrollState
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 滚动时调用
	 * 
	 * @param view
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 * @param totalItemCount
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Empty defaults; subclasses that send requests override these.
	 */
	@Override
	public <T> void onGetHttp(T content) {
	}

	@Override
	public <T> void onPostHttp(T content) {
	}

	@Override
	public void onErrorHttp(String msg) {
	}

	@Override
	public <T> void onDeleteHttp(T content) {
	}
}

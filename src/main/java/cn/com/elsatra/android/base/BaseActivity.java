/*
 * Common base for the app's activities. onCreate removes the window title, then initCommon fills
 * the shared helpers: preferences, an image loader with disk-only caching, the inflater, the
 * fragment manager, the screen size and a dialog. Login state is read from preferences only while
 * lgName is null, both in initCommon and again in onResume. List scrolling pauses the image loader
 * during a fling. The HTTP listener methods are empty so subclasses override only what they need.
 */
package cn.com.elsatra.android.base;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.AbsListView;

import cn.com.elsatra.android.dialog.GujuGetDialog;
import cn.com.elsatra.android.task.HttpListener;
import cn.com.elsatra.android.utils.SharedUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class BaseActivity extends FragmentActivity implements AbsListView.OnScrollListener,
		HttpListener {

	/**
	 * Cached login flag and name. A null lgName means the name has not been read yet, so both
	 * values are read again on the next onResume.
	 */
	protected boolean is_Login = false;
	protected String lgName = null;
	protected DisplayImageOptions options;
	protected ImageLoader mLoader;
	protected LayoutInflater mLayoutInflater;
	protected FragmentManager mFragmentManager;
	protected Resources mResources;
	protected GujuGetDialog mDialog;
	/**
	 * Display size in pixels, taken from the resources' display metrics in initCommon.
	 */
	protected int screenWidth;
	protected int screenHight;
	// 和SharedUtil相关
	protected SharedPreferences spf;

	protected SharedUtil mSharedUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去除标题
		super.onCreate(savedInstanceState);
		// Must come before any setContentView; subclasses call setContentView only after
		// super.onCreate returns, so this order holds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initCommon();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only while lgName is null. Once a name is stored, later preference changes are not
		// picked up by this activity.
		if (lgName == null) {
			is_Login = mSharedUtil.isLogin(spf);
			lgName = mSharedUtil.getSpfName(spf);
		}

	}

	protected void initCommon() {
		mSharedUtil = SharedUtil.getSpfInstance();
		spf = mSharedUtil.getPreferences(BaseActivity.this);
		if (lgName == null) {
			is_Login = mSharedUtil.isLogin(spf);
			lgName = mSharedUtil.getSpfName(spf);
		}
		// Disk cache only, RGB_565 bitmaps and a 100 ms fade-in. Of the two imageScaleType calls,
		// the last one, EXACTLY, is the value that gets built.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
				.displayer(new FadeInBitmapDisplayer(100))
				.imageScaleType(ImageScaleType.EXACTLY).build();

		mLoader = ImageLoader.getInstance();
		mResources = getResources();
		mFragmentManager = getSupportFragmentManager();

		mLayoutInflater = LayoutInflater.from(this);
		screenHight = mResources.getDisplayMetrics().heightPixels;
		screenWidth = mResources.getDisplayMetrics().widthPixels;
		
		mDialog = GujuGetDialog.getInstance(BaseActivity.this);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a fling pauses loading. Touch scrolling and idle both resume it, so images keep
		// loading while a finger drags the list.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			mLoader.pause();
		} else {

			mLoader.resume();
		}

	}

	/**
	 * The four HTTP callbacks are empty here for subclasses to override.
	 */
	@Override
	public <T> void onGetHttp(T t) {
		
	}
	@Override
	public <T> void onPostHttp(T t) {
		
	}
	@Override
	public <T> void onDeleteHttp(T t) {

	}

	@Override
	public void onErrorHttp(String message) {
		
	}

}

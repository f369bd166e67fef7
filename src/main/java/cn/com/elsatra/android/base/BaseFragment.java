/*
 * Base for the app's fragments. onCreate injects the event bus, takes the host as a BaseActivity,
 * and sets up preferences, login state, a dialog, a DhNet with cache-on-network-error and image
 * options. The HTTP callbacks dismiss the shared dialog unless the host is finishing; errors also
 * show a toast. Scroll listeners for both standard and Zrc lists pause image loading while
 * scrolling. onSucceedCallBack turns a numeric reply into an event-bus event, starts push work and
 * closes the host.
 */
package cn.com.elsatra.android.base;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.elsatra.android.dialog.GujuGetDialog;
import cn.com.elsatra.android.port.NetCallBack;
import cn.com.elsatra.android.task.HttpListener;
import cn.com.elsatra.android.ui.zrcListView.ZrcAbsListView;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;
import cn.com.elsatra.android.utils.SharedUtil;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

public class BaseFragment extends Fragment implements NetCallBack,
		AbsListView.OnScrollListener, HttpListener, ZrcListView.OnScrollListener {

	/**
	 * Set by the injection call at the start of onCreate; onSucceedCallBack relies on it being
	 * filled.
	 */
	@Inject
	EventBus bus;

	protected LayoutInflater mLayoutInflater;

	protected FragmentManager mFragmentManager;

	protected Resources mResources;

	protected DisplayImageOptions options;

	protected ImageLoader mImageLoader;

	protected AnimateFirstDisplayListener mLoadListener;

	/**
	 * Host cast in onCreate. A host that does not extend BaseActivity makes the cast throw
	 * ClassCastException.
	 */
	protected BaseActivity mActivity;

	// 之前的登陆状态
	protected boolean is_Login;

	protected String lgName = null;

	// 依据不同的spf来得到
	protected SharedPreferences spf;

	protected SharedUtil mSharedUtil;

	protected DhNet mDhNet;

	protected GujuGetDialog mDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same lazy read as BaseActivity: login state is refreshed only while no name has been
		// stored.
		if (lgName == null) {
			is_Login = mSharedUtil.isLogin(spf);
			lgName = mSharedUtil.getSpfName(spf);
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		mSharedUtil = SharedUtil.getSpfInstance();
		// getActivity is available here because onCreate follows attach. Every later callback uses
		// this reference for toasts, the dialog and finishing.
		mActivity = (BaseActivity) getActivity();
		mLayoutInflater = LayoutInflater.from(mActivity);
		mDialog = GujuGetDialog.getInstance(mActivity);
		spf = mSharedUtil.getPreferences(mActivity);
		if (lgName == null) {
			is_Login = mSharedUtil.isLogin(spf);
			lgName = mSharedUtil.getSpfName(spf);
		}
		mResources = getResources();
		mFragmentManager = getChildFragmentManager();
		mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mImageLoader = ImageLoader.getInstance();
		// Same disk-only, RGB_565 setup as the activity but without a fade-in displayer; fading is
		// left to mLoadListener when it is passed to a load.
		options = new DisplayImageOptions.Builder()
											.resetViewBeforeLoading(false)
											.cacheOnDisk(true)
											.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
											.bitmapConfig(Bitmap.Config.RGB_565)
											.considerExifParams(true)
											.cacheInMemory(false).build();
		
		// One listener per fragment, but the set of already faded URIs it checks is static and
		// shared.
		mLoadListener = new AnimateFirstDisplayListener();
	}
	
	
	
	@Override
	public void onSucceedCallBack(String json) {
		// The reply is parsed as an int, so non-numeric text throws NumberFormatException before
		// anything else runs. 5 fires main_pos_tag and 3 fires notice_pos_tag; any other value
		// fires nothing. For example, "5" fires main_pos_tag with 5, then push starts and the host
		// finishes.
		int tag = (Integer.parseInt(json));
		
		if (tag == 5) {
			bus.fireEvent("main_pos_tag", 5);
		}else if (tag == 3) {
			bus.fireEvent("notice_pos_tag", 3);
		}
		// Runs for every numeric reply, whatever its value, and is always followed by finishing
		// the host activity.
		PushManager.startWork(mActivity,
				0,
				"YOUR_BAIDU_PUSH_API_KEY");
		mActivity.finish();
		
	}

	@Override
	public void onErrorCallBack(String json) {
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
		
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Unlike the activity, this pauses on touch scroll and resumes on fling or idle, so images
		// load while the list flings.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			mImageLoader.pause();
		} else {
			mImageLoader.resume();
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		
	}

	/*
	 * HttpListener 回调函数
	 */
	@Override
	public <T> void onGetHttp(T t) {
		// The dismiss is skipped once the host is finishing. The dialog is the one returned by
		// GujuGetDialog.getInstance for the host.
		if (!mActivity.isFinishing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public <T> void onPostHttp(T t) {
		if (!mActivity.isFinishing()) {
			mDialog.dismiss();
		}
		
	}
	
	@Override
	public void onErrorHttp(String message) {
		// The toast shows even when the host is finishing; only the dismiss is guarded.
		Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
		if (!mActivity.isFinishing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public <T> void onDeleteHttp(T t) {
		if (!mActivity.isFinishing()) {
			mDialog.dismiss();
		}
	}


	/**
	 * Used to provide "fade in" effect for {@link ImageView} when it loads an
	 * image.<br />
	 * Customer listener for ImageLoader with additional "animate fade in"
	 * functional. Listener show images on ImageView with "fade in" animation
	 * first time only<br />
	 * */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so every listener instance shares it and it outlives the fragment. It only
		 * grows, one entry per distinct URI, and contains scans it linearly.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap or a URI already in the list skips the animation. For example, the
			// first load of a URI fades in over 500 ms and every later load of it shows without
			// fading. The view must be an ImageView or the cast throws.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {
		// State 1 pauses image loading; any other state resumes it.
		if (scrollState == 1) {
			mImageLoader.pause();
		} else {
			mImageLoader.resume();
		}
		
	}

	@Override
	public void onScroll(ZrcAbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}

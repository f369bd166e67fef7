/*
 * Base fragment whose onCreate injects the EventBus, reads login flags through LoginPreferences,
 * sets up shared image options, and prepares a DhNet client that falls back to cache on network
 * errors. Its HTTP callbacks close the shared progress dialog, and errors also show a toast. A
 * successful string callback parses the reply as a number, raises a bus event for 5 or 3, starts
 * push work and closes the host activity. Login flags are refreshed again on every resume.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.com.elsatra.android.common.network.callback.StringCallBack;
import cn.com.elsatra.android.common.network.request.HttpCallback;
import cn.com.elsatra.android.ui.adapter.ProductAdapter;
import cn.com.elsatra.android.ui.dialog.SimpleDialog;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.util.LoginPreferences;
import cn.com.elsatra.android.widget.zrcListView.ZrcAbsListView;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * Fragment 基类
 * 
 */
public class BaseFragment extends GujuBaseFragment implements
		AbsListView.OnScrollListener, StringCallBack, HttpCallback, ZrcListView.ZrcScrollListener {

	// fragmentActivity
	public FragmentActivity mActivity;
	protected FragmentManager mFragmentManager;
	protected LayoutInflater mLayoutInflater;
	public Resources mResources;
	public SharedPreferences spf;
	public SimpleDialog mDialog;
	public LoginPreferences mSharedUtil;
	protected DhNet mDhNet;
	protected DisplayImageOptions options;
	protected ImageLoader mImageLoader;
	// Fades an image in the first time it is shown.
	protected ImageLoadingListener mLoadListener;

	protected boolean is_Login;
	protected String lgName = null;
	protected boolean isPhoneLogin = true;
	protected boolean isProfession = false;
	
	/**
	 * Filled in by InjectUtil.inject in onCreate and null before that.
	 */
	@Inject
	EventBus bus;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		initUserLoginInfo();
	}

	protected void initUserLoginInfo() {
		// Needs mSharedUtil and spf, which onCreate sets just before its first call.
		is_Login = mSharedUtil.isLoggedIn(spf);
		lgName = mSharedUtil.getUserName(spf);
		isProfession = mSharedUtil.isUserCertified(spf);
		isPhoneLogin = mSharedUtil.isLoginTypeDefault(spf);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection comes first so bus is set before any callback can use it. getActivity is
		// non-null here because onCreate runs after the fragment is attached.
		InjectUtil.inject(this);
		mSharedUtil = LoginPreferences.getInstance();
		mActivity = getActivity();
		mLayoutInflater = LayoutInflater.from(mActivity);
		mDialog = SimpleDialog.getInstance(mActivity);
		spf = mSharedUtil.getPreferences(mActivity);
		initUserLoginInfo();
		mResources = getResources();
		mFragmentManager = getChildFragmentManager();
		// 初始化联网请求框架
		mDhNet = new DhNet();
		// 如果返回不成功就使用缓存
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mImageLoader = ImageLoader.getInstance();
		// EXACTLY_STRETCHED may scale images up to fill the target, unlike the EXACTLY used in
		// BaseActivity.
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.cacheInMemory(false).build();
		mLoadListener = new ProductAdapter.AnimateFirstDisplayListener();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public <T> void onGetHttp(T content) {
		// The dialog is dismissed only while the host activity is not finishing. The post and
		// delete callbacks below behave the same.
		if (!mActivity.isFinishing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public <T> void onPostHttp(T content) {
		if (!mActivity.isFinishing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public <T> void onDeleteHttp(T content) {
		if (!mActivity.isFinishing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onErrorHttp(String msg) {
		// The toast is shown even when the host is finishing; only the dismiss is guarded.
		ToastUtil.showToast(mActivity, msg);
		if (!mActivity.isFinishing()) {
			mDialog.dismiss();
		}
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns no view; the list subclasses build theirs in onCreateView instead.
		return null;
	}

	@Override
	protected void onAsyncLoadData() {
	}

	@Override
	public void onSucceedCallBack(String content) {
		// A non-numeric reply such as "ok" makes parseInt throw, so nothing below runs. For "5"
		// the main_pos_tag event fires with 5, and for "3" notice_pos_tag fires with 3. Any other
		// number fires nothing but still reaches the lines below.
		int id = Integer.parseInt(content);
		if (id == 5)
			bus.fireEvent("main_pos_tag", 5);
		else if (id == 3)
			bus.fireEvent("notice_pos_tag", 3);
		PushManager.startWork(mActivity, 0, "YOUR_BAIDU_PUSH_API_KEY");
		// Closes the whole host activity, not just this fragment, after push work is started.
		mActivity.finish();
	}

	@Override
	public void onErrorCallBack(String msg) {
		ToastUtil.showToast(mActivity, msg);
	}

	/**
	 * Empty Zrc scroll hooks. BaseListUserFragment registers the fragment as its list's scroll
	 * listener, so these receive its events.
	 */
	@Override
	public void onScrollStateChanged(ZrcAbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(ZrcAbsListView zrcAbsListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}

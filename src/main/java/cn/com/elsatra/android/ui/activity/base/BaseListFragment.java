/*
 * List fragment built on LoadMoreListView. It inflates a shared list layout, registers itself as
 * the list's load-more listener, and tells an enclosing MyScrollView whether the list is at its
 * top. Every network and string callback closes the progress dialog, and the two error callbacks
 * show the message as a toast first.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.network.callback.StringCallBack;
import cn.com.elsatra.android.common.network.request.HttpCallback;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.MyScrollView;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.torravex.uiframework.toast.ToastUtil;

public class BaseListFragment extends GujuBaseFragment implements
		MyScrollView.ScrollTopListener, LoadMoreListView.LoadMoreListener,
		StringCallBack, HttpCallback {

	public LoadMoreListView mListView;
	protected TextView noDateView;
	public Resources mResources;

	/**
	 * Each instance holds its own footer, inflated in onViewCreated.
	 */
	protected View footView;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mResources = getResources();
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated against the container but not attached to it, so the fragment machinery can add
		// it.
		View view = inflater.inflate(R.layout.guju_fragment_base_list, container,
				false);
		mListView = (LoadMoreListView) view.findViewById(R.id.guju_base_list);
		noDateView = (TextView) view.findViewById(R.id.guju_base_date);
		return view;
	}

	@Override
	protected void onAsyncLoadData() {
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The footer is inflated with no parent, so its root layout params are dropped until it is
		// attached to a view.
		footView = LayoutInflater.from(mActivity).inflate(
				R.layout.guju_load_more, null);
		// Keeps the list from taking focus, either by default or on touch.
		mListView.setFocusable(false);
		mListView.setFocusableInTouchMode(false);
		// Runs in onViewCreated, after onInitView has assigned mListView.
		mListView.setOnLoadMoreListener(this);
	}

	@Override
	public boolean onScrollTop() {
		// True means "at top". No adapter or an empty list counts as top. Otherwise the first
		// position must be 0 and its first child must not sit above the list's top padding.
		boolean result = true;
		Adapter adapter = mListView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			result = true;
		} else if (mListView.getFirstVisiblePosition() <= 0) { // 滚动到顶部时执行刷新
			View firstChildView = mListView.getChildAt(0); // 子项第一个View
			if (firstChildView != null) {
				// With top padding 8, a first child at top 8 gives true, and one at -20 gives
				// false because the row is partly scrolled off. A first visible position of 3
				// takes the last branch and also gives false.
				result = firstChildView.getTop() >= mListView.getPaddingTop();
			} else {
				result = false;
			}
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public void onLoadMore() {

	}

	/*
	 * 网络回调，与BaseFragment相同：关闭进度框，出错时提示
	 */
	@Override
	public <T> void onGetHttp(T content) {
		dismissDialog();
	}

	@Override
	public <T> void onPostHttp(T content) {
		dismissDialog();
	}

	@Override
	public <T> void onDeleteHttp(T content) {
		dismissDialog();
	}

	@Override
	public void onErrorHttp(String msg) {
		ToastUtil.showToast(mActivity, msg);
		dismissDialog();
	}

	@Override
	public void onSucceedCallBack(String content) {
		dismissDialog();
	}

	@Override
	public void onErrorCallBack(String msg) {
		ToastUtil.showToast(mActivity, msg);
		dismissDialog();
	}

}

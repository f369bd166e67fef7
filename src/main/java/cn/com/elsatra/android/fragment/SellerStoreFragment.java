/*
 * Lists the stores of one seller, whose id comes from the "ids" argument, ten per page. It follows
 * the same flow as the seller product list: RefreshUrl requests a page through the shared
 * ProductListTask, the success callback adds stores, records the total on the first page and
 * advances start, and the error callback shows a toast. totle is -1 until the first page arrives,
 * which keeps onLoadMore from sending a request earlier.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.SellerStoreAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.SellerStore;
import cn.com.elsatra.android.port.SellerStoreCallBack;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.ProductListTask;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SellerStoreFragment extends BaseFragment implements
		LoadMoreListView.OnLoadMoreListener, SellerStoreCallBack {
	private ProductListTask mTask;

	@InjectView(layout = R.layout.guju_fragment_seller_shop)
	LoadMoreListView mListView;

	private SellerStoreAdapter mAdapter;

	private int id;

	private int start = 0, totle = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InjectUtil.inject(this);

		mAdapter = new SellerStoreAdapter();

		mTask = ProductListTask.getInstanceFlowTask();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return mListView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);

		id = this.getArguments().getInt("ids");

		RefreshUrl(start);
	}

	@Override
	public void onLoadMore() {
		// Uses <, so no request is made once start reaches totle.
		if (start < totle) {
			RefreshUrl(start);
		}
	}

	private void RefreshUrl(int start) {
		// Unlike the product request, no user parameter is sent.
		mTask.getSellerStoreTask(mActivity, "http://api.homedesign.example/v2/user/seller/" + id
				+ "/store?start=" + start + "&count=10", this);
	}

	@Override
	@SuppressLint("InflateParams")
	public void onSucceedSellerStoreCallBack(SellerStore json) {
		mListView.onLoadMoreComplete();

		mAdapter.addItems(json.getStores());

		// Only the first page sets the animated adapter and records the total.
		if (start == 0) {
			AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
					mAdapter);
			animAdapter.setAbsListView(mListView);
			mListView.setAdapter(animAdapter);
			totle = json.getTotal();
		}
		// Example: totle 15 gives start 10, then 20; at 20 the loading footer is swapped for an
		// end footer. A totle of 0 skips the swap.
		start += 10;
		if (start >= totle && totle != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			View footView = LayoutInflater.from(mActivity).inflate(
					R.layout.guju_load_more, null);
			mListView.addFooterView(footView);
		}
	}

	@Override
	public void onErrorSellerStoreCallBack(String json) {
		mListView.onLoadMoreComplete();
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SellerStoreFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SellerStoreFragment");
	}
}

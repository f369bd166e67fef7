/*
 * Shows a paged product list that FitActivity can refilter by category, style and colour. Pages of
 * 8 are requested through IdeabookApi with this fragment as callback. onGetHttp appends each page,
 * advances start and swaps the list footer from the loading view to the end-of-list view once
 * start reaches the total. A fit_product_event, listened for between onResume and onStop, resets
 * start to 0 and reloads with the event's three filter values.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ProductBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.FitActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.ProductAdapter;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @ClassName ProductFragment.java
 * 
 * @Description Fit产品内容部分的Fragment
 */
public class ProductFragment extends BaseFragment implements
		LoadMoreListView.OnLoadMoreListener {

	/**
	 * InjectUtil.inject in onCreate inflates this layout and finds the list and empty view inside
	 * it, so onCreateView only returns the ready view.
	 */
	@InjectView(layout = R.layout.guju_fragment_product)
	View rootView;

	@InjectView(id = R.id.guju_listView, inView = "rootView")
	LoadMoreListView mListView;

	@InjectView(id = R.id.view_stub, inView = "rootView")
	View noDateView;

	@Inject
	EventBus bus;

	private ProductAdapter mAdapter;

	View footView;

	View loadView;

	// 刷新数据使用
	int start = 0;
	// 服务器链接参数
	int cate = 0, style = 0, color = 0;

	// 返回的消息总数
	private int total = -1;
	/**
	 * Never assigned in this class, so string concatenation writes the text null into the user
	 * parameter.
	 */
	private String user = null;
	/**
	 * Set by the first filter event; from then on each first-page response clears the adapter, so
	 * old results are replaced rather than extended.
	 */
	boolean fitBoolean = false;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		// 产品Adapter
		mAdapter = new ProductAdapter(mActivity, 2, true, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		footView = LayoutInflater.from(mActivity).inflate(
				R.layout.guju_load_more, null);
		// loadView is the list's own loading footer, while footView marks the end of the list; the
		// two are swapped as pages arrive.
		loadView = mListView.getmFooterView();
		mListView.setOnLoadMoreListener(this);
		mListView.setAdapter(mAdapter);
		// 设置数据源
		RefreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProductFragment");
		bus.registerListener("fit_product_event",
				FitActivity.class.getSimpleName(), new OnEventListener() {
					@SuppressWarnings("unused")
					@Override
					public Boolean doInUI(Event event) {
						// 隐藏无数据View
						fitBoolean = true;
						noDateView.setVisibility(View.GONE);
						// The event must carry three Integer params, in the order cate, style,
						// color.
						cate = (Integer) event.getParams()[0];
						style = (Integer) event.getParams()[1];
						color = (Integer) event.getParams()[2];
						// 刷新数据
						start = 0;
						// 清除全部添加新增加的
						mListView.removeFooterView(loadView);
						mListView.removeFooterView(footView);
						// Removing both footers and re-adding only the loading one leaves exactly
						// one loading footer, however far the previous filter had paged.
						mListView.addFooterView(loadView);
						RefreshUrl(start);
						return false;
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Uses the same event name and key as onResume, so the listener is removed on every stop.
		bus.unregisterListener("fit_product_event",
				FitActivity.class.getSimpleName());
	}

	// 产品数据链接
	final void RefreshUrl(int start) {
		IdeabookApi
				.loadCategory(mActivity,
						"http://api.interiors.example/v2/product/productFlowNew/?start="
								+ start
								+ "&count=8"
								+ "&user="
								+ user
								+ "&cate="
								+ cate + "&style=" + style + "&color=" + color,
						this);
	}

	@Override
	public <T> void onGetHttp(final T beans) {
		super.onGetHttp(beans);
		ProductBean proBean = (ProductBean) beans;
		// 返回完成还原脚布局
		mListView.onLoadMoreComplete();
		if (fitBoolean && start == 0) {
			mAdapter.clearList();
		}
		mAdapter.addItemsInGrid(proBean.getProducts());
		if (start == 0) {
			// 观察服务器返回是否有数据
			total = proBean.getTotal();
			if (total == 0) {
				noDateView.setVisibility(View.VISIBLE);
				// 清除全部添加新增加的
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
			}
		}
		// start steps by 8 to match count=8 in the URL; with total 20, responses for start 0, 8
		// and 16 leave start at 24, at least 20, so the end footer replaces the loading one.
		start += 8;
		if (start >= total && total != 0) {// 控制布局
			mListView.removeFooterView(mListView.getmFooterView());
			if (mListView.getmFooterView() != footView)
				mListView.addFooterView(footView);
		}
	}

	// 产品Adapter的刷新加载提示
	@SuppressLint("InflateParams")
	@Override
	public void onLoadMore() {
		// total is -1 until the first response, so no further page is requested before the first
		// one returns.
		if (start < total) {
			RefreshUrl(start);
		}
	}

}

/*
 * Shows a grid of products eight per page, filtered by category, style and colour. The first page
 * loads when the view is created, and the list's load-more callback fetches the next offset while
 * it is below the server's total. A "fit_product_event" from the filter screen replaces the three
 * filter values, resets the offset and footers, and fetches again. A filtered first page then
 * replaces the grid contents. The list footer switches between the list's own loading view and a
 * separate end footer.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.FitActivity;
import cn.com.elsatra.android.adapter.ProductAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.ProductBean;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.NetWorkTask;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class ProductFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener{

	@InjectView(id = R.id.guju_listView,inView = "rootView")
	LoadMoreListView mListView;
	@InjectView(id = R.id.view_stub,inView = "rootView")
	View noDateView;
	@InjectView(layout=R.layout.guju_fragment_product)
	View rootView;
	@Inject
	 EventBus bus;
	private ProductAdapter mAdapter;
	//底部
	private View footView;
	private View loadView;//可能加载view
	private int start = 0;
	private int cate = 0;//初始分类
	private int style = 0;//初始风格
	private int color = 0;//初始颜色
	/**
	 * Starts at -1, so onLoadMore's start < total check blocks paging until the first response
	 * sets the real total.
	 */
	private int total = -1;
	private String user = null;
	/**
	 * Becomes true on the first filter event and never goes back, so every later first page clears
	 * the grid.
	 */
	private boolean fitBoolean = false;//筛选

	@SuppressLint("InflateParams")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		mAdapter = new ProductAdapter(mActivity,2,true,null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			                 ViewGroup container, Bundle savedInstanceState) {
		return rootView;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// footView is the end-of-list footer; loadView is the loading footer the list already has.
		footView = LayoutInflater.from(mActivity).inflate(R.layout.guju_load_more, null);
		loadView = mListView.getmFooterView();
		mListView.setOnLoadMoreListener(this);
		mListView.setAdapter(mAdapter);
		RefreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProductFragment");
		// The key is FitActivity's simple name, the same one onStop uses to unregister.
		bus.registerListener("fit_product_event",FitActivity.class.getSimpleName(),
		new  OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				fitBoolean = true;
				noDateView.setVisibility(View.GONE);
				// The event must carry three Integers, in the order category, style, colour.
				cate = (Integer) event.getParams()[0];
				style = (Integer) event.getParams()[1];
				color = (Integer) event.getParams()[2];
				start = 0;
				// Removing both footers before adding loadView leaves exactly one loading footer,
				// whatever state the list was in.
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
				mListView.addFooterView(loadView);
				RefreshUrl(start);
				return false;
			}
		});
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
		bus.unregisterListener("fit_product_event", FitActivity.class.getSimpleName());
	}
	
	private void RefreshUrl(int start){
		NetWorkTask.getProductNewTask(mActivity,"http://api.decor.example/v2/product/"
				+"productFlowNew/"+"?start="+start+"&count=8&user="+user+"&cate="+cate+"&style="+style+"&color="+color, this);
	}
	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
			ProductBean json = (ProductBean) t;
			mListView.onLoadMoreComplete();
			// An unfiltered first load starts with an empty adapter, so only a filtered reload
			// needs clearing.
			if(fitBoolean && start==0){
				mAdapter.clearList();
			}
			mAdapter.addItemsInGrid(json.getProducts());
			if(start == 0){
				total = json.getTotal();
				if(total == 0){
					//返回数据为空显示暂无
					noDateView.setVisibility(View.VISIBLE);
					mListView.removeFooterView(loadView);
					mListView.removeFooterView(footView);
				}
			}
			start +=8;
			// With total 20, the pages at 0, 8 and 16 take start to 24, and the end footer
			// replaces the loading one. Total 0 is left out because the empty view has already
			// removed both footers.
			if(start >= total && total != 0){
				//到底，底部加载完成
				mListView.removeFooterView(mListView.getmFooterView());
				// This prevents adding footView twice when the list already shows it.
				if(mListView.getmFooterView() != footView){
					mListView.addFooterView(footView);
				}
				
			}
	}

	@SuppressLint("InflateParams")
	@Override
	public void onLoadMore() {
		if(start<total){
			RefreshUrl(start);
		}
	}
}

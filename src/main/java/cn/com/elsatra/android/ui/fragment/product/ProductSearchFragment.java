/*
 * Runs a product screen in one of two modes chosen by the "type" argument: a keyword search (type
 * 0) or a product list for the "id" argument (any other type). In search mode a grid of preset
 * keywords is shown until a search runs, and picking a keyword fills the edit box and clicks the
 * search button. Both modes fill the same adapter through the list component's load listener,
 * which calls getSearchDatas or getProductList by type. Both loaders share the paging offset
 * "start", which resetLoadData advances after each page.
 */
package cn.com.elsatra.android.ui.fragment.product;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.home.ProductListObject;
import cn.com.elsatra.android.common.domain.neighborcase.SearchContentItemAdapterBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.ProductApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.neighborcase.adapter.NeighborGridViewAdapter;
import cn.com.elsatra.android.ui.fragment.product.adapter.ProductListGridAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.listview.ListViewComponent.DataLoadListener;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 商品搜索及商品列表页
 */
public class ProductSearchFragment extends GujuBaseFragment implements OnItemClickListener{

	/**
	 * Root of the fragment layout; every other injected view names it in inView.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_product_search_layout)
	View rootView = null;
	
	@InjectView(id=R.id.guju_search_top_layout,inView="rootView")
	View search_top_layout=null;
	
	@InjectView(id=R.id.topbar_layout,inView="rootView")
	View topbar_layout=null;
	
    @InjectView(click="toClick",id = R.id.btn_back , inView = "rootView")
	private ImageButton topbar_layout_back;
	
	/**
	 * Adapter for the preset keyword grid, built in initSelecterGirdViewData.
	 */
	NeighborGridViewAdapter adapter=null;
	
	@InjectView(click="toClick",id = R.id.gridview , inView = "rootView")
	private GridView gridview;
	
	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;
	
	/**
	 * Result adapter used by both modes; it is created in initComponent, so toClick depends on
	 * onInitView having run.
	 */
	ProductListGridAdapter searchListAdapter;
	
	/** 地图 */
	@InjectView(click = "toClick", id = R.id.map, inView = "rootView")
	private TextView mapView;
	
	@InjectView(click = "toClick", id = R.id.back, inView = "rootView")
	private TextView back;
	
	/** 历史 */
	@InjectView(click = "toClick", id = R.id.search_hot, inView = "rootView")
	private TextView history;
	
	/** 顶部标题 */
	@InjectView(click = "toClick", id = R.id.title, inView = "rootView")
	private TextView topbar_layout_title;
	
	@InjectView(click="toClick", id = R.id.search , inView = "rootView")
	TextView searchBtn;
	
	@InjectView(click="toClick", id = R.id.search_result , inView = "rootView")
	TextView search_result;
	@InjectView(click="toClick", id = R.id.search_hot_layout , inView = "rootView")
	RelativeLayout search_hot_layout;

	/**
	 * Last page received from either loader.
	 */
	ProductListObject searchBean;

	@InjectView(click = "toClick", id = R.id.search_edit, inView = "rootView")
	EditText searchView;

	private String content;
	private String title;
	List<SearchContentItemAdapterBean> hotDatas;
	/**
	 * Passed under the key "selecte" when the map button opens the city selector.
	 */
	private int cityId = 441;
	
	/**
	 * Click handler named by click="toClick" on the injected views; both back buttons finish the
	 * hosting activity.
	 */
	public void toClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.btn_back:
			mActivity.finish();
			break;
		case R.id.map:
			Bundle bundle = new Bundle();
			bundle.putInt("selecte", cityId);
			ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_NEIGHBOR_SELECTE_CITY, bundle);
			break;
		case R.id.search:
			// Hides the cursor and moves the caret to the end of the text before a search runs.
			searchView.setCursorVisible(false);
			content = searchView.getText().toString();
			searchView.setSelection(searchView.getText().length());
			// An empty box starts no search and leaves the current list as it is.
			if(!TextUtils.isEmpty(content)){
				gotoSearchAction();
			}
			// Hides the result label when there are no items to show.
			if(searchListAdapter.getCount() <=0){
				search_result.setVisibility(View.GONE);
			}
			break;
		case R.id.search_edit:
			searchView.setCursorVisible(true);
			content = searchView.getText().toString();
			// When results are on screen and the box is empty, tapping the box brings back the
			// keyword grid and hides the results.
			if(searchListAdapter.getCount() >0 && "".equals(content)){
				search_hot_layout.setVisibility(View.VISIBLE);
				search_result.setVisibility(View.GONE);
				listViewComponent.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 0 selects search mode; any other value selects the product list for "id".
	 */
	int type = 0;
	private int id = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		// getInstance sets the arguments; without them the bundle is null and getInt throws
		// NullPointerException.
		type = bundle.getInt("type", 0);
		title = bundle.getString("title", "悦家");
		id = bundle.getInt("id", 0);
	}

	/**
	 * Use this factory so that onCreate finds its arguments.
	 */
	public static ProductSearchFragment getInstance(Bundle bundle) {
		ProductSearchFragment fragment = new ProductSearchFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Preset keywords shown in the grid before any search.
	 */
	private String[] initSearchData = {"沙发","儿童床","电视柜","茶几","鞋柜","餐桌","餐边柜","儿童书桌椅"};
	private void initSelecterGirdViewData(){
		search_hot_layout.setVisibility(View.VISIBLE);
		final List<SearchContentItemAdapterBean> list = new ArrayList<SearchContentItemAdapterBean>();
		for (int i = 0; i < initSearchData.length; i++) {
			SearchContentItemAdapterBean data = new SearchContentItemAdapterBean();
			data.setName(initSearchData[i]);
			list.add(data);
		}
		adapter = new NeighborGridViewAdapter(mActivity, list);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The captured list maps the grid position to its keyword, and performClick sends
				// the search through toClick.
				searchView.setText(list.get(position).getName());
				searchBtn.performClick();
			}
		});
	}
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Order matters: the grid step shows the keyword layout, initComponent creates the
		// adapter, and initTitleBar runs last so list mode can hide the keyword layout and show
		// the list.
		initSelecterGirdViewData();
		initComponent();
		initTitleBar();
		return rootView;
	}

	private void initTitleBar() {
		// Search mode shows the search bar and opens the keyboard; list mode shows the title bar
		// with the "title" argument.
		if(type  == 0){
			search_top_layout.setVisibility(View.VISIBLE);
			topbar_layout.setVisibility(View.INVISIBLE);
			showSoftInputFromWindow(mActivity, searchView);
		}else{
			search_top_layout.setVisibility(View.INVISIBLE);
			topbar_layout.setVisibility(View.VISIBLE);
			search_hot_layout.setVisibility(View.INVISIBLE);
			listViewComponent.setVisibility(View.VISIBLE);
			topbar_layout_title.setText(title);
		}
	}

	private void initComponent() {
		listViewComponent.setVisibility(View.GONE);
		searchListAdapter = new ProductListGridAdapter(mActivity,2);
		listViewComponent.setAdapter(searchListAdapter);
		listViewComponent.setOnItemClickListener(this);
		// Pull-down and load-more are both routed by type to the matching loader, with true
		// meaning a fresh first page.
		listViewComponent.setDataLoadListener(new DataLoadListener() {

			@Override
			public void onLoadMore() {
				if(type == 0){
					getSearchDatas(false);
				}else{
					getProductList(false);
				}
			}

			@Override
			public void onDownRefresh() {
				if(type == 0){
					getSearchDatas(true);
				}else{
					getProductList(true);
				}
			}
		});
		listViewComponent.refreshWithDelay(false);
		searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The keyboard's search key acts like the search button; returning false leaves
				// the event unconsumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchBtn.performClick();
				}
				return false;
			}
		});
		searchView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the text goes back to the keyword grid.
				if(s.length()<=0){
					search_hot_layout.setVisibility(View.VISIBLE);
					search_result.setVisibility(View.GONE);
					listViewComponent.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

	}

	@Override
	protected void onAsyncLoadData() {

	}

	/**
	 * Clears the old results and shows the list before asking the component to refresh.
	 */
	private void gotoSearchAction() {
		hideSoftInput();
		searchListAdapter.clearList();
		search_hot_layout.setVisibility(View.GONE);
		listViewComponent.setVisibility(View.VISIBLE);
		listViewComponent.refreshWithDelay(false);
	}
	
	/**
	 * Item offset for the next request, shared by both loaders; a pull-down resets it to 0.
	 */
	private int start = 0;
	final void getSearchDatas(final boolean isPullDown){
		if(isPullDown){
			start = 0;
		}
		// Requests results for the keyword in content from offset start.
		ProductApi.searchProducts(content, start, mActivity,new NetCallback() {
			@Override
			public <T> void onNetWorkSuccess(T t) {
				// The old items are cleared only when the fresh page arrives, so a failed refresh
				// keeps them on screen.
				if(isPullDown){
					searchListAdapter.clearList();
				}
				searchBean = (ProductListObject) t;
				resetLoadData(searchBean);
				if(isPullDown){
					// A fresh page scrolls the list back to its first item.
					listViewComponent.getRefreshableView().setSelection(0);
				}
			}
			@Override
			public void onNetWorkError() {
				listViewComponent.completeWithError();
			}
		});
	}
	final void getProductList(final boolean isPullDown){
		if(isPullDown){
			start = 0;
		}
		// Same paging as getSearchDatas, but the request uses id in place of a keyword.
		ProductApi.loadProductFlow(mActivity, start,id,new NetCallback() {
			@Override
			public <T> void onNetWorkSuccess(T t) {
				if(isPullDown){
					searchListAdapter.clearList();
				}
				searchBean = (ProductListObject) t;
				resetLoadData(searchBean);
				if(isPullDown){
					listViewComponent.getRefreshableView().setSelection(0);
				}
			}
			@Override
			public void onNetWorkError() {
				listViewComponent.completeWithError();
			}
		});
	}

	final void resetLoadData(ProductListObject searchBean){
		// For example, start 0 plus a page of 10 gives 10 and refreshDone; a next page of 4 gives
		// 14 and completeWithNoMore.
		start+=searchBean.getProducts().size();
		searchListAdapter.addItemsInGrid(searchBean.getProducts());
		// fewer than a full page means there is nothing more to load
		if (searchBean.getProducts().size() < 10) {
			listViewComponent.completeWithNoMore();
		} else {
			listViewComponent.refreshDone();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Closes the keyboard when the fragment pauses.
		hideSoftInputFromWindow(mActivity);
	}
}

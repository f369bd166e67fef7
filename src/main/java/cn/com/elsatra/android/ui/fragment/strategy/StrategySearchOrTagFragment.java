/*
 * Shows a paged list of strategies from StrategyApi.loadStrategyList, queried either by a keyword
 * typed into a search bar or by a tag passed in the fragment arguments. onCreate reads the mode
 * and tag, and onInitView wires the list and editor listeners before choosing the mode: search
 * mode shows the bar and opens the keyboard, while tag mode hides the bar and loads at once. Both
 * modes set orderString and stateContent, which the pull-down request (offset 0) and the pull-up
 * request (offset start) reuse. resetLoadData appends each page and advances start, and
 * refreshComplete clears the dialog and the isLoad guard.
 */
package cn.com.elsatra.android.ui.fragment.strategy;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.StrategyApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.StatusBarUtil;
import com.torravex.uiframework.toast.StyledToast;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @explain：攻略条件查询[关键字查询] 攻略标签查询
 */
public class StrategySearchOrTagFragment extends GujuBaseFragment implements AdapterView.OnItemClickListener,
		StrategyAdapter.ChildViewListener {

	/**
	 * Every injected view declared with inView "rootView" is looked up inside this layout, and
	 * onInitView returns it as the fragment's view.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_strategy_search_or_tag_layout)
	View rootView = null;

	@InjectView(id = R.id.pull_refresh_list, inView = "rootView")
	private PullToRefreshListView mPullRefreshListView;

	/**
	 * Attached only when a page comes back empty, and detached at the start of each pull-down
	 * refresh.
	 */
	@InjectView(layout = R.layout.guju_load_more)
	View footView = null;
	StrategyAdapter strategyAdapter;

	/**
	 * Read once in onCreate; initSearch uses it to either show the search bar or load the tag list
	 * immediately.
	 */
	private boolean isSearch;// example:true 搜索，false 标签
	private String typeName;// 查询内容

	@InjectView(click = "toClick", id = R.id.btn_back, inView = "rootView")
	private View btn_back;

	// 搜索视图初始化
	@InjectView(click = "toClick", id = R.id.tab_layout, inView = "rootView")
	LinearLayout tab_layout;
	@InjectView(click = "toClick", id = R.id.searchEdit, inView = "rootView")
	private EditText searchEdit;
	@InjectView(click = "toClick", id = R.id.searchBut, inView = "rootView")
	private View searchBut;
	@InjectView(click = "toClick", id = R.id.clearBut, inView = "rootView")
	View clearBut;

	/**
	 * Named by the click attribute of the injected views; tab_layout and searchEdit also route
	 * here but match no case, so taps on them do nothing.
	 */
	public void toClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			if (mActivity != null)
				mActivity.finish();
			break;
		case R.id.searchBut:
			getSearchKeywordStrategyHomeList();
			break;
		case R.id.clearBut:
			searchEdit.setText("");
			break;
		}
	}

	/**
	 * The bundle must be non-null, because onCreate reads "isSearch" and "typeName" from
	 * getArguments() directly.
	 */
	public static StrategySearchOrTagFragment getInstance(Bundle bundle) {
		StrategySearchOrTagFragment fragment = new StrategySearchOrTagFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		// A missing key falls back to tag mode, where typeName becomes both the title and the tag
		// query.
		isSearch = b.getBoolean("isSearch", false);
		typeName = b.getString("typeName");
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initComponent must run first, because tag mode starts a request whose callbacks use
		// actualListView and strategyAdapter, which initComponent assigns.
		initComponent();
		initSearch();
		return rootView;
	}

	// 初始化搜索视图
	private void initSearch() {
		if (isSearch) {
			tab_layout.setVisibility(View.VISIBLE);
			if (StatusBarUtil.isTranslucentSupported()) {
				// Pads the bar by the status bar height so it sits below a translucent status bar.
				tab_layout.setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity), 0, 0);
			}
			// The keyboard request is posted to run 200 ms after view creation rather than
			// immediately.
			Handler mhandler = new Handler();
			mhandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					toggleSoftInput(tab_layout);// 打开软件盘
				}
			}, 200);
		} else {
			tab_layout.setVisibility(View.GONE);
			MessageCenter.setTitle(typeName);
			// Dismissed in refreshComplete, which both the success and error callbacks reach.
			mDialog.show();
			getSearchTagStrategyHomeList(typeName);
		}
	}

	private void initComponent() {
		strategyAdapter = new StrategyAdapter(this);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getPullDownStrategyHomeList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		// Paging is triggered when the last row becomes visible, not by the pull-up gesture;
		// isLoad stops a second request until refreshComplete clears it.
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (!isLoad) {
					getPullUpStrategyHomeList();
				}
			}
		});
		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setOnItemClickListener(this);
		actualListView.setAdapter(strategyAdapter);

		// 获取焦点搜索键
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 搜索按键action
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					getSearchKeywordStrategyHomeList();
					hideSoftInput();
				}
				// Returning false leaves the action to the editor's default handling as well.
				return false;
			}
		});
		// 监听编辑框内容，动态设置删除键
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear button is visible only while the field holds text.
				if (s.length() <= 0) {
					clearBut.setVisibility(View.INVISIBLE);
				} else {
					clearBut.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public boolean onChildViewListener(Object data, int arg1) {
		// A likeState of 0 sends a like and any other value sends an unlike; the method returns
		// false only when the user is not logged in and the login screen is opened instead.
		StrategyHomeItemBean strategyHomeItemBean = (StrategyHomeItemBean) data;
		boolean isclick = true;
		if (is_Login) {
			if (strategyHomeItemBean.getLikeState() == 0) {
				StrategyApi.likeStrategy(strategyHomeItemBean.getId(), spf.getUserKey(), spf.getUserSecret(), mActivity,
						new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {

					}

					@Override
					public void onNetWorkError() {
					}
				});
			} else {
				StrategyApi.unlikeStrategy(strategyHomeItemBean.getId(), spf.getUserKey(), spf.getUserSecret(), mActivity,
						new NetCallback() {

							@Override
							public <T> void onNetWorkSuccess(T data) {

							}

							@Override
							public void onNetWorkError() {
							}
						});
			}
		} else {
			ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			isclick = false;
		}
		return isclick;
	}

	/**
	 * 异步加载数据
	 **/
	@Override
	protected void onAsyncLoadData() {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Positions are shifted down by one to reach adapter indexes, so position 3 opens item 2;
		// a shifted index at or past getCount, such as the footer row, is ignored.
		if (position - 1 >= strategyAdapter.getCount()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("itemBean", strategyAdapter.getItem(position-1));
		bundle.putString("Id", strategyAdapter.getItem(position-1).getId()+"");
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_STRATEGY_DETAILS, bundle);
	}

	ListView actualListView;
	private int start = 0;
	private int total = 0;
	boolean isLoad = false;
	private String orderString = "";
	private String stateContent = "";// 查询关键词

	/**
	 * 搜索攻略
	 */
	public void getSearchKeywordStrategyHomeList() {
		// Empty input only shows a toast; otherwise the keyword is wrapped in brackets, so "tea"
		// becomes "[tea]", which is sent as the query and shown in the toast.
		if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
			mDialog.show();
			orderString = "SEARCH_KEYWORD";
			stateContent = "[" + searchEdit.getText() + "]";
			getPullDownStrategyHomeList();
			// 提示
			StyledToast.make(stateContent).highlight("[]")
					.setBackgroundColor(0xFF275599).setTextColor(0xFF5C6061).show();
		} else {
			ToastUtil.show(mActivity, "请输入关键字");
		}
	}

	/**
	 * 查询攻略
	 */
	public void getSearchTagStrategyHomeList(String typeName) {
		orderString = "SEARCH_TAG";
		stateContent = typeName;
		getPullDownStrategyHomeList();
	}

	/**
	 * 下拉刷新攻略列表信息
	 */
	final void getPullDownStrategyHomeList() {
		// This request fetches the first page. start is reset with the rows, only on success, so a
		// failed refresh keeps both; resetLoadData then advances start by the count received.
		actualListView.removeFooterView(footView);
		// A user id is sent as "" when none is stored; offset 0 requests the first page.
		StrategyApi.loadStrategyList(mActivity, TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), 0,
				orderString, stateContent, new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {
						strategyAdapter.clearAdapter();
						// Resetting start to zero first makes resetLoadData leave it equal to the
						// size of this page.
						start = 0;
						resetLoadData((StrategyHomeBean) data);
						// 默认第一条
						actualListView.setSelection(0);
					}

					@Override
					public void onNetWorkError() {
						refreshComplete();
					}
				});
	}

	/**
	 * 上拉加载攻略列表信息
	 */
	final void getPullUpStrategyHomeList() {
		// start holds the number of items received so far and serves as the offset of the next
		// page.
		isLoad = true;
		StrategyApi.loadStrategyList(mActivity, TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), start,
				orderString, stateContent, new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {
						resetLoadData((StrategyHomeBean) data);
					}

					@Override
					public void onNetWorkError() {
						refreshComplete();
					}
				});

	}

	/**
	 * 刷新列表
	 * 
	 * @param loadData
	 */
	final void resetLoadData(StrategyHomeBean loadData) {
		total = loadData.getTotal();
		// After a first page of 20 rows start is 20, and the next pull-up asks from 20; total is
		// stored, but only the size of the returned list decides what is shown.
		start += loadData.getStrategyList().size();
		if (loadData.getStrategyList().size() == 0) {
			// Removing before adding keeps a single copy of the footer when several empty pages
			// arrive in a row.
			actualListView.removeFooterView(footView);
			actualListView.addFooterView(footView);
		} else {
			strategyAdapter.addItems(loadData.getStrategyList());
		}
		refreshComplete();
	}

	/**
	 * 刷新完成
	 */
	final void refreshComplete() {
		// Called after every request, successful or not, so the dialog, the refresh indicator and
		// the isLoad guard are reset each time.
		dismissDialog();
		mPullRefreshListView.onRefreshComplete();
		isLoad = false;
	}
}

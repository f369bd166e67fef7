/*
 * Shows a paged list of companies for one city with three sort tabs, and a name search that reuses
 * the same list. Both DataLoadListener callbacks choose getListDatas or getSearchDatas by whether
 * the trimmed search text is empty. Both modes share the adapter, start and resetLoadData. Tab
 * clicks, the search button and the city event all end in gotoSearchAction, which clears the rows
 * and asks for a reload. The city listener is live only between onResume and onPause.
 */
package cn.com.elsatra.android.ui.fragment.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.common.domain.company.CompanyBean;
import cn.com.elsatra.android.common.network.CompanyApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.activity.SelectCityActivity;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.company.adapter.CompanyListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.listview.ListViewComponent.DataLoadListener;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 公司首页
 */
public class CompanyFragment extends GujuBaseFragment implements OnClickListener, OnItemClickListener {

	/**
	 * Root view inflated from the layout; every other injected view names it in inView, so they
	 * are looked up inside it.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_company_layout)
	private View intoView = null;

	@InjectView(id = R.id.listview_component, inView = "intoView")
	ListViewComponent listViewComponent;

	@InjectView(click = "onClick", id = R.id.back, inView = "intoView")
	private TextView back;

	@InjectView(click = "onClick", id = R.id.company_city, inView = "intoView")
	TextView citybtn;

	@InjectView(click = "onClick", id = R.id.search, inView = "intoView")
	TextView searchBtn;

	@InjectView(click = "onClick", id = R.id.search_edit, inView = "intoView")
	EditText searchView;

	@InjectView(id = R.id.search_result, inView = "intoView")
	TextView searchResult;//设计公司得查询开要显示得查询结果

	@InjectView(click = "onClick", id = R.id.apply_most, inView = "intoView")
	private Button applyBtn;

	@InjectView(click = "onClick", id = R.id.case_most, inView = "intoView")
	private Button caseBtn;

	@InjectView(click = "onClick", id = R.id.activity_most, inView = "intoView")
	private Button activityBtn;

	@InjectView(id = R.id.search_result_layout, inView = "intoView")
	private LinearLayout searchResultLayout;//设计公司得查询开要显示得查询结果的layout

	@InjectView(id = R.id.tab_layout, inView = "intoView")
	private LinearLayout tabLayout;

	CompanyListAdapter companyListAdapter;

	CompanyBean bean;

	/**
	 * City sent with every list and search request; onAsyncLoadData and the city event overwrite
	 * it and copy it into citybtn.
	 */
	String city = "全国";

	private String companyName = "";

	/**
	 * Sort key 1, 2 or 3, set by the three tab buttons; only getListDatas sends it, and the search
	 * request does not.
	 */
	private int sort = 1;

	/**
	 * Paging offset counting the items received since the last successful pull-down; list and
	 * search mode share it.
	 */
	private int start = 0;

	private int mPosition;

	public static CompanyFragment getInstance() {
		CompanyFragment fragment = new CompanyFragment();
		return fragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initContentView();
		return intoView;
	}

	private void initContentView() {
		applyBtn.setSelected(true);
		companyListAdapter = new CompanyListAdapter();
		listViewComponent.setAdapter(companyListAdapter);
		listViewComponent.setOnItemClickListener(this);
		listViewComponent.setDataLoadListener(new DataLoadListener() {

			@Override
			public void onLoadMore() {
				// Non-empty trimmed search text means the list shows search results, so paging
				// must continue the search rather than the plain list.
				if (TextUtils.isEmpty(searchView.getText().toString().trim())) {
					getListDatas(false);
				} else {
					getSearchDatas(false);
				}
			}

			@Override
			public void onDownRefresh() {
				if (TextUtils.isEmpty(searchView.getText().toString().trim())) {
					getListDatas(true);
				} else {
					getSearchDatas(true);
				}
			}
		});
		listViewComponent.refreshWithDelay(false);
		searchView.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled, by hiding the keyboard and reusing
				// the search button's click path.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideSoftInput();
					searchBtn.performClick();
				}
				return false;
			}
		});
	}

	final void getListDatas(boolean isPullDown) {
		// Pull-down always asks from offset 0 and load-more from start. With start at 30,
		// pull-down requests 0; on success it clears the adapter, sets start to 0, and
		// resetLoadData raises start to the new page's size.
		CompanyApi.loadCompanyList(mActivity, isPullDown ? 0 : start, city, sort, new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T response) {
				bean = (CompanyBean) response;
				if (isPullDown) {
					companyListAdapter.clearAdapter();
					start = 0;
				}
				resetLoadData(bean);
				if (isPullDown) {
					listViewComponent.getRefreshableView().setSelection(0);
				}
			}

			@Override
			public void onNetWorkError() {
				listViewComponent.completeWithError();
			}
		});
	}

	final void getSearchDatas(boolean isPullDown) {

		//搜索结果将没有分割线
		listViewComponent.setDividerHeight(0);
		//获取要搜索得名字
		companyName = searchView.getText().toString().trim();
		// Same offset rule as getListDatas, but the request carries the trimmed name instead of
		// the sort key.
		CompanyApi.searchCompany(mActivity, isPullDown ? 0 : start, city, companyName, new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T response) {
				bean = (CompanyBean) response;

				if (bean.getTotal() != 0) {
					searchResult.setText("共" + bean.getTotal() + "个结果");
				} else {
					searchResult.setText("共0个结果");
				}
				if (isPullDown) {
					companyListAdapter.clearAdapter();
					start = 0;
				}
				resetLoadData(bean);
				if (isPullDown) {
					listViewComponent.getRefreshableView().setSelection(0);
				}
			}

			@Override
			public void onNetWorkError() {
				listViewComponent.completeWithError();
			}
		});
	}

	final void resetLoadData(CompanyBean bean) {
		// Adds the page size to start before handing the rows to the adapter. Fewer than 5 rows
		// counts as the last page: 4 rows calls completeWithNoMore, while 5 or more calls
		// refreshDone so load-more stays available.
		start += bean.getCompanies().size();
		companyListAdapter.addItems(bean.getCompanies());
		if (bean.getCompanies().size() == 0 || bean.getCompanies().size() < 5) {
			listViewComponent.completeWithNoMore();
		} else {
			listViewComponent.refreshDone();
		}

	}

	@Override
	protected void onAsyncLoadData() {
		// The stored location city is used when non-empty, otherwise the default string; the
		// button shows whichever is chosen.
		city = UserPrefs.getInstance(mActivity).getLocationCity();
		if (city.length() == 0) {
			city = "全国";

		}
		citybtn.setText(city);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			mActivity.finish();//关闭当前activity
			break;
		case R.id.search:

			// 把光标回到最后
			searchView.setCursorVisible(false);
			// The cursor is hidden here and shown again by the search_edit case, so it is visible
			// only while the user is editing.
			searchView.setSelection(searchView.getText().length());
			// 当显示出来搜索的布局时，将列表顶部界面隐藏
			gotoSearchAction();
			break;
		case R.id.company_city:
			Intent intent = new Intent();
			intent.setClass(mActivity, SelectCityActivity.class);
			startActivity(intent);
			break;
		case R.id.search_edit:
			searchView.setCursorVisible(true);
			break;
		case R.id.apply_most:
			// Each tab stores its sort key, selects itself and deselects the other two, then
			// reloads through gotoSearchAction.
			sort = 1;
			applyBtn.setSelected(true);
			caseBtn.setSelected(false);
			activityBtn.setSelected(false);
			gotoSearchAction();
			break;
		case R.id.case_most:
			sort = 2;
			applyBtn.setSelected(false);
			caseBtn.setSelected(true);
			activityBtn.setSelected(false);
			gotoSearchAction();
			break;
		case R.id.activity_most:
			sort = 3;
			applyBtn.setSelected(false);
			caseBtn.setSelected(false);
			activityBtn.setSelected(true);
			gotoSearchAction();
			break;
		default:
			break;
		}
	}

	private void gotoSearchAction() {
		// Search text present shows the result header and hides the tabs, and empty text does the
		// reverse. Either way the adapter is told the mode and its rows are cleared before the
		// component is asked to reload.
		if (!TextUtils.isEmpty(searchView.getText().toString().trim())) {
			searchResultLayout.setVisibility(View.VISIBLE);
			tabLayout.setVisibility(View.GONE);
			companyListAdapter.setIsSearch(false);
		} else {
			searchResultLayout.setVisibility(View.GONE);
			tabLayout.setVisibility(View.VISIBLE);
			companyListAdapter.setIsSearch(true);
		}
		companyListAdapter.clearItems();
		listViewComponent.refreshWithDelay(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Bundle bundle = new Bundle();
		// The list position is shifted back by one before indexing the adapter: a tap at position
		// 3 sends adapter item 2 as itemBean to the details screen.
		mPosition = position - 1;
		bundle.putSerializable("itemBean", companyListAdapter.getItem(mPosition));
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_COMPANY_DETAILS, bundle);
	}

	@Override
	public void onResume() {
		super.onResume();

		// An event's first parameter becomes the city, and the simulated search click reloads the
		// list for it. onPause removes this listener under the same event name and key.
		eventBus.registerListener("fit_profes_event", CompanyFragment.class.getSimpleName(), new OnEventListener() {
			public Boolean doInUI(Event event) {
				city = (String) event.getParams()[0];
				citybtn.setText(city);
				searchBtn.performClick();
				return false;

			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();

		eventBus.unregisterListener("fit_profes_event", CompanyFragment.class.getSimpleName());
	}

}

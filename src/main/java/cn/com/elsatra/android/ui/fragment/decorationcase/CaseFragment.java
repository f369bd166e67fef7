/*
 * Shows a paged, pull-to-refresh list of decoration cases below a banner carousel, with a four-tab
 * drop-down menu whose grids filter the list. onInitView builds the drop-down panels and the list,
 * and onAsyncLoadData fills the four filter grids. A grid click or an event-bus message writes one
 * of the area, cost, type or style ints, and getSelecteData then asks the list to refresh, which
 * calls getNetDatas with those ints. The start field is shared paging state: resetLoadData
 * advances it by each page's size, and a pull-down response resets it to 0. Bus listeners are
 * registered in onResume and removed in onPause, so filter events only reach the fragment between
 * those calls.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.domain.renovationcase.CaseBanes;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.ProjectApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseAdapter;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseBannerAdapter;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseDefaultDataUtils;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseMenuTypeAdapter;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseSelecterStyleBean;
import cn.com.elsatra.android.ui.fragment.home.adapter.HomeProjectItemAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.widget.downmenu.PhotoLibraryDownMenu;

import com.torravex.polythirdlibrary.stats.StatsAgent;
import com.torravex.uiframework.view.autoscroll.AutoScrollViewPagerPlayer;
import com.torravex.uiframework.view.listview.ListViewComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * The four filter panels are inflated with a null parent in initComponent.
 */
@SuppressLint("InflateParams")
public class CaseFragment extends GujuBaseFragment implements
		android.widget.AdapterView.OnItemClickListener, CaseAdapter.ChildViewListener {

	/**
	 * Layout holding the drop-down menu; onInitView returns it as the fragment's view.
	 */
	@InjectView(layout = R.layout.photolibrary_main_layout)
	private View rootView = null;

	/**
	 * Found inside intoView, which setDropDownMenu places under the tabs as the menu's content.
	 */
	@InjectView(id = R.id.listview_component, inView = "intoView")
	ListViewComponent listViewComponent;
	HomeProjectItemAdapter projectAdapter;
	private ProjectBean bean;
	/**
	 * Offset of the next page to request: the number of items added since the last pull-down
	 * reset.
	 */
	private int start = 0;
	CaseBanes bannes;
	CaseBannerAdapter bannerAdapter;

	PhotoLibraryDownMenu mDropDownMenu;

	CaseMenuTypeAdapter areaAdapter;
	CaseMenuTypeAdapter budgetAdapter;
	CaseMenuTypeAdapter typeAdapter;
	CaseMenuTypeAdapter styleAdapter;

	private View areaView, budgetView, typeView, styleView;
	private GridView areaGridView, budgetGridView, typeGridView, styleGridView;

	List<String> areaList, budgetList, typeList, styleList;
	/**
	 * Tab labels in the same order as popupViews; headers[i] is put back on a tab when entry 0 of
	 * its grid is chosen.
	 */
	String[] headers = new String[] { "面积", "预算", "户型", "风格" };

	/**
	 * Filter codes sent with every list request; the reset event sets all four to 0 to stop
	 * filtering.
	 */
	int area, cost, type, style;

	private int mPosition;

	private List<View> popupViews = new ArrayList<View>();

	@InjectView(layout = R.layout.guju_v2_fragment_case_layout)
	private View intoView = null;

	@InjectView(layout = R.layout.guju_v2_fragment_case_banner_headbar_layout)
	private View headbarRootView = null;

	/**
	 * Banner player found inside headbarRootView, which is added to the list as a header row.
	 */
	@InjectView(id = R.id.strategy_banner_scroll_layout, inView = "headbarRootView")
	AutoScrollViewPagerPlayer autoScrollViewPagerPlayer = null;
	public void toClick(View v){
		
		if(bannes == null){
			
		}
	}

	public CaseFragment()

	{
		super();
	}

	public static CaseFragment getInstance() {
		CaseFragment fragment = new CaseFragment();
		return fragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initComponent();
		return rootView;
	}

	/**
	 * 初始化组件信息
	 */
	private void initComponent() {
		mDropDownMenu = (PhotoLibraryDownMenu) rootView.findViewById(R.id.dropDownMenu);
		
		// 添加item 组件
		areaView = mActivity.getLayoutInflater().inflate(
				R.layout.library_custom_layout, null);
		areaGridView = (GridView) areaView.findViewById(R.id.constellation);
		// ColorDrawable(0) is fully transparent, so the grid draws no press or selection highlight
		// of its own.
		areaGridView.setSelector(new ColorDrawable(0));
		
		budgetView = mActivity.getLayoutInflater().inflate(
				R.layout.library_custom_layout, null);
		budgetGridView = (GridView) budgetView.findViewById(R.id.constellation);
		budgetGridView.setSelector(new ColorDrawable(0));
		
		typeView = mActivity.getLayoutInflater().inflate(
				R.layout.library_custom_layout, null);
		typeGridView = (GridView) typeView.findViewById(R.id.constellation);
		typeGridView.setSelector(new ColorDrawable(0));
		
		styleView = mActivity.getLayoutInflater().inflate(
				R.layout.library_custom_layout, null);
		styleGridView = (GridView) styleView.findViewById(R.id.constellation);
		styleGridView.setSelector(new ColorDrawable(0));
		

		// Panels must be added in the same order as headers, since the menu pairs each tab label
		// with the panel at the same index.
		popupViews.add(areaView);
		popupViews.add(budgetView);
		popupViews.add(typeView);
		popupViews.add(styleView);
		
		// 初始化视图
		initContentView();
		
		// Runs after initContentView, so intoView already has its header and adapter when it
		// becomes the menu content.
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers),popupViews, intoView);
		
		// Each list records tab texts already reported to stats, so each distinct choice is
		// reported at most once per initComponent call.
		areaList = new ArrayList<>();
		budgetList = new ArrayList<>();
		typeList = new ArrayList<>();
		styleList = new ArrayList<>();
	}

	/**
	 * 初始化视图
	 */
	private void initContentView() {

		bannerAdapter = new CaseBannerAdapter(mActivity, "案例");
		
		projectAdapter = new HomeProjectItemAdapter(mActivity);

		// The banner head bar becomes the first list row; onItemClick subtracts 2 from the
		// position to reach the project index.
		listViewComponent.addHeaderView(headbarRootView);

		listViewComponent
				.setAdapter(getSwingScaleInAnimationAdapter(
						listViewComponent.getRefreshableView(), projectAdapter));
		listViewComponent.setOnItemClickListener(this);
		// Load-more requests the next page at the current start offset; pull-down reloads the
		// banners and the first page.
		listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {

			@Override
			public void onLoadMore() {
				getNetDatas(false);
			}

			@Override
			public void onDownRefresh() {
				getBanners();
				getNetDatas(true);
			}
		});
		listViewComponent.refreshWithDelay(false);
	}
	/**
	 * 通知双列表刷新
	 */
	public void doubleListViewRefresh(){
		listViewComponent.refreshWithDelay(true);
	}
	/**
	 * 获得轮播数据
	 */
	final void getBanners() {
		// On success the result is cast to CaseBanes, its banners replace the adapter's items and
		// the adapter is reattached to the player; on error the previous banners stay.
		ProjectApi.getProjectBanners(mActivity, new NetCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public <T> void onNetWorkSuccess(T t) {
				bannes = (CaseBanes) t;
				bannerAdapter.setUIitems(bannes.getBanners());
				autoScrollViewPagerPlayer.setPlayerAdapter(bannerAdapter);
			}

			@Override
			public void onNetWorkError() {
			}
		});
	}

	/**
	 * Each grid listener follows the same steps: mark the entry checked, show its title on the
	 * tab, close the menu, report the choice once, map the title to a filter code and reload.
	 */
	private void updateScreenData() {
		areaAdapter = new CaseMenuTypeAdapter(mActivity,CaseDefaultDataUtils.getCaseSelecterAreaData());
		areaGridView.setAdapter(areaAdapter);
		budgetAdapter = new CaseMenuTypeAdapter(mActivity,CaseDefaultDataUtils.getCaseSelecterBudgeData());
		budgetGridView.setAdapter(budgetAdapter);
		typeAdapter = new CaseMenuTypeAdapter(mActivity,CaseDefaultDataUtils.getCaseSelecterTypeData());
		typeGridView.setAdapter(typeAdapter);
		styleAdapter = new CaseMenuTypeAdapter(mActivity,CaseDefaultDataUtils.getCaseSelecterStyleData());
		styleGridView.setAdapter(styleAdapter);
		
		areaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				areaAdapter.setCheckItem(position);
				
				String title = ((CaseSelecterStyleBean) areaAdapter.getItem(position)).getTitle();
				String tabText = title;
				
				// Entry 0 puts the header label back on the tab, so choosing area entry 0 shows
				// headers[0] and the stats map gets "不限".
				if(position == 0){
					tabText = headers[0];
				}
				
				mDropDownMenu.setTabText(tabText);
				mDropDownMenu.closeMenu();
				
				// Deduplicates on tabText, so choosing the same area entry again sends no second
				// stats event.
				if(! areaList.contains(tabText)){
					
					HashMap<String,String> map =new HashMap<>();
					if(tabText.equals("面积")){
						map.put("areaText", "不限");
					}else{
						map.put("areaText", tabText);
					}
					StatsAgent.onEvent(mActivity, "case_area", map);
					areaList.add(tabText);
				}

				// The filter value is looked up from the entry's own title, not from tabText, so
				// entry 0 still maps through its own title rather than the header name.
				area = CaseDefaultDataUtils.getCaseAreaPositionData(title);
				
				// Reloads with the new area code and the other three codes unchanged.
				getSelecteData();
			}
		});
		
		budgetGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				budgetAdapter.setCheckItem(position);
				
				String title = ((CaseSelecterStyleBean) budgetAdapter.getItem(position)).getTitle();
				String tabText = title;
				
				if(position == 0){
					tabText = headers[1];
				}
				
				mDropDownMenu.setTabText(tabText);
				mDropDownMenu.closeMenu();
				
				if(! budgetList.contains(tabText)){
					
					HashMap<String,String> map =new HashMap<>();
					
					if(tabText.equals("预算")){
						map.put("budgetText", "不限");
					}else{
						map.put("budgetText", tabText);
					}
					
					StatsAgent.onEvent(mActivity, "case_budget", map);
					budgetList.add(tabText);
				}
				
				// As in the area grid, the code comes from the entry title, not from tabText.
				cost = CaseDefaultDataUtils.getCaseBudgePositionData(title);
				getSelecteData();
			}
		});
		
		typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				typeAdapter.setCheckItem(position);
				String title = ((CaseSelecterStyleBean) typeAdapter.getItem(position)).getTitle();
				String tabText = title;
				if(position == 0){
					tabText = headers[2];
				}
				mDropDownMenu.setTabText(tabText);
				mDropDownMenu.closeMenu();
				
				if(!typeList.contains(tabText)){
					HashMap<String,String> map =new HashMap<>();
					if(tabText.equals("户型")){
						map.put("typeText","不限");
					}else{
						map.put("typeText", tabText);
					}
					
					StatsAgent.onEvent(mActivity, "case_type", map);
					typeList.add(tabText);
				}
				// Type uses the same Position lookup as the reset-free bus event in onResume.
				type = CaseDefaultDataUtils.getCaseTypePositionData(title);
				getSelecteData();
			}
		});
		
		styleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				styleAdapter.setCheckItem(position);
				String title = ((CaseSelecterStyleBean) styleAdapter.getItem(position)).getTitle();
				String tabText = title;
				if(position == 0){
					tabText = headers[3];
				}
				
				mDropDownMenu.setTabText(tabText);
				mDropDownMenu.closeMenu();
				
				if(! styleList.contains(tabText)){
					HashMap<String,String> map =new HashMap<>();
					if(tabText.equals("风格")){
						map.put("styleText", "不限");
					}else{
						map.put("styleText", tabText);
					}
					StatsAgent.onEvent(mActivity, "case_style", map);
					styleList.add(tabText);
				}
				// Style code is set before getSelecteData, so the refresh it asks for sends this
				// choice.
				style = CaseDefaultDataUtils.getCaseStylePositionData(title);
				getSelecteData();
			}
		});
		
	}
	
	@Override
	protected void onAsyncLoadData() {
		// Fills the four filter grids; the menu tabs exist already from onInitView.
		updateScreenData();
	}

	/**
	 * When a bean is held, the adapter is cleared and refilled from it, which also adds its size
	 * to start; then a refresh is requested with the current filter fields.
	 */
	final void getSelecteData() {
		if (bean != null) {
			projectAdapter.clearItems();
			resetLoadData(bean);
		}
		listViewComponent.refreshWithDelay(true);
	}
	/**
	 * 获得案例数据
	 * 
	 * @param isPullDown 是否刷新数据
	 */
	final void getNetDatas(boolean isPullDown) {
		// A refresh restarts paging from offset 0. Load-more keeps the offset built up by
		// resetLoadData.
		// A null or empty user id is sent as "".
		ProjectApi.getProjectList(mActivity, TextUtils.isEmpty(spf.getUserId())? "" : spf.getUserId(), isPullDown ? 0 : start,
				area, cost, type, style
				, new NetCallback() {
					@SuppressWarnings("unchecked")
					@Override
					public <T> void onNetWorkSuccess(T t) {
						// Clearing and zeroing start before resetLoadData makes start equal the
						// first page's size; with 10 items start becomes 10, and the next
						// load-more asks for offset 10.
						if (isPullDown) {
							projectAdapter.clearItems();
							start = 0;
						}
						resetLoadData((ProjectBean) t);
						// A refresh scrolls back to the top so the new first page is visible.
						if (isPullDown) {
							listViewComponent
									.getRefreshableView()
									.setSelection(0);
						}
					}

					@Override
					public void onNetWorkError() {
						// Ends the pending refresh or load-more in its error state; start and the
						// items stay unchanged.
						listViewComponent.completeWithError();
					}
				});
	}
	/**
	 * 数据回调后进行刷新
	 */
	final void resetLoadData(ProjectBean projectBean) {
		// Fewer than 10 items (including 0) is treated as the last page: 7 items add 7 to start
		// and end paging with no-more; exactly 10 items leave load-more enabled.
		start += projectBean.getProjects().size();
		if (projectBean.getProjects().size() == 0
				|| projectBean.getProjects().size() < 10) {
			projectAdapter.addItems(projectBean.getProjects());
			listViewComponent.completeWithNoMore();
		} else {
			projectAdapter.addItems(projectBean.getProjects());
			listViewComponent.refreshDone();
		}
	}

	/**
	 * 喜欢或者取消案例
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean onChildViewListener(Object item) {
		// Liked projects send 0 and unliked ones send 1 to likeProject; both responses are
		// ignored. Returns true when logged in; otherwise opens the login screen with an empty
		// Bundle and returns false.
		Project project = (Project) item;
		if (is_Login) {
			if (project.isLiked()) {
				ProjectApi.likeProject(project.getId(), spf.getUserKey(), spf.getUserSecret(), 0,
						mActivity, new NetCallback() {

							@Override
							public <T> void onNetWorkSuccess(T t) {

							}

							@Override
							public void onNetWorkError() {
							}
						});
			} else {
				ProjectApi.likeProject(project.getId(), spf.getUserKey(), spf.getUserSecret(), 1,
						mActivity, new NetCallback() {

							@Override
							public <T> void onNetWorkSuccess(T t) {

							}

							@Override
							public void onNetWorkError() {
							}
						});
			}
			return true;
		} else {
			ActivityLauncher.startLoginActivity(mActivity, new Bundle());

			return false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// Positions 0 and 1 come before the first project, so position 2 opens project 0;
		// positions outside the adapter's range open nothing.
		mPosition = position - 2;
		if (mPosition < 0 || mPosition >= projectAdapter.getCount()) {
			return;
		}
		// The project id is passed as a string under "Id", with isBanner false to mark the list as
		// the source.
		bundle.putString("Id", projectAdapter.getItem(mPosition).getId() + "");
		bundle.putBoolean("isBanner", false);
		ActivityLauncher.startContainerActivityNoTitle(mActivity,
				UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 筛选页面（SelecteCaseStyleActivity）确定：参数依次为面积、预算、户型、风格
		eventBus.registerListener("event2_case_selecte", CaseFragment.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				area = CaseDefaultDataUtils.getCaseAreaFilterData((String) event.getParams()[0]);
				cost = CaseDefaultDataUtils.getCaseBudgeFilterData((String) event.getParams()[1]);
				type = CaseDefaultDataUtils.getCaseTypePositionData((String) event.getParams()[2]);
				style = CaseDefaultDataUtils.getCaseStylePositionData((String) event.getParams()[3]);
				getSelecteData();
				return false;
			}
		});
		// 筛选页面重置：不再按条件筛选
		eventBus.registerListener("event2_case_selecte_all", CaseFragment.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				// All four codes return to 0, and the reload then asks for unfiltered cases.
				area = cost = type = style = 0;
				getSelecteData();
				return false;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removes both listeners under the same class-name key used in onResume, so each onResume
		// registers them again.
		eventBus.unregisterListener("event2_case_selecte", CaseFragment.class.getSimpleName());
		eventBus.unregisterListener("event2_case_selecte_all", CaseFragment.class.getSimpleName());
	}

}

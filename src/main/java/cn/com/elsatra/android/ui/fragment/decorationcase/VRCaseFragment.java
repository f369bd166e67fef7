/*
 * Shows a filterable, paged list of VR panorama decoration cases. Four grids sit inside a
 * drop-down menu and pick area, budget, house type and style. Each pick stores a numeric code,
 * sends a stats event the first time that label is chosen, and asks the list to refresh. Pull-down
 * and load-more both go through getNetDatas, which calls ProjectApi.getVRCases with the current
 * offset and the four codes. Each page is converted to Project rows and appended by resetLoadData,
 * which also advances the offset and tells the list whether more pages exist. onInitView builds
 * the views and starts the first load, and onAsyncLoadData later fills the grids and attaches
 * their click handlers.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.domain.expand.VRCaseBeans;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.ProjectApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseDefaultDataUtils;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseMenuTypeAdapter;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseSelecterStyleBean;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CommonCaseItemAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.widget.downmenu.PhotoLibraryDownMenu;

import com.torravex.polythirdlibrary.stats.StatsAgent;
import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.view.listview.ListViewComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * VR全景案例
 */
@SuppressLint("InflateParams")
public class VRCaseFragment extends GujuBaseFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Injected root layout; it holds the drop-down menu and is the view returned by onInitView.
	 */
	@InjectView(layout = R.layout.photolibrary_main_layout)
	private View rootView = null;

	/* -------------筛选控件------------ */
	PhotoLibraryDownMenu mDropDownMenu;
	/**
	 * Each grid lives in its own popup view, and all four popups are inflated from the same
	 * layout.
	 */
	private GridView areaGridView, budgetGridView, typeGridView, styleGridView;
	private View areaView, budgetView, typeView, styleView;

	CaseMenuTypeAdapter areaAdapter, budgetAdapter, typeAdapter, styleAdapter;
	/**
	 * Tab labels already reported to stats, one list per filter, so each label is reported at most
	 * once per fragment instance.
	 */
	List<String> areaList, budgetList, typeList, styleList;

	/**
	 * Order must match popupViews (area, budget, type, style); each click handler reads its own
	 * index here for the label of position 0.
	 */
	String headers[] = { "面积", "预算", "户型", "风格" };
	/**
	 * Popups in the same order as headers, because setDropDownMenu pairs tabs with popups by
	 * position.
	 */
	private List<View> popupViews = new ArrayList<View>();

	/******************************************* 主体内容 ***********************************************/
	@InjectView(layout = R.layout.guju_v2_fragment_case_layout)
	private View intoView = null;

	/* ---------------ListView----------- */
	@InjectView(id = R.id.listview_component, inView = "intoView")
	ListViewComponent listViewComponent;
	/**
	 * Holds the converted Project rows; it is cleared on a successful pull-down and appended to on
	 * every page.
	 */
	CommonCaseItemAdapter projectAdapter;

	/**
	 * Filter codes sent to getVRCases. Each stays 0 until its grid is clicked, then comes from a
	 * CaseDefaultDataUtils lookup.
	 */
	int type;
	int area;
	int cost;
	int style;
	/**
	 * Sum of the item counts received since the last successful pull-down. Two pages of 10 give
	 * 20, so the next load-more asks from offset 20.
	 */
	private int start = 0;// ========网络分页数据=========

	public void toClick(View v) {
	}

	/**
	 * The bundle may carry a "title" string, which onInitView shows, falling back to the default
	 * title.
	 */
	public static VRCaseFragment getInstance(Bundle b) {
		VRCaseFragment vrCaseFragment = new VRCaseFragment();
		vrCaseFragment.setArguments(b);

		return vrCaseFragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before rootView is returned, since it wires the menu and the case list into it.
		initComponent();
		MessageCenter.setTitle(getArguments().getString("title", "VR全景案例"));
		
		openRightSwipeFinish(false);
		return rootView;
	}

	/**
	 * 
	 * 初始化控件
	 */
	private void initComponent() {
		/* -------------筛选控件------------ */
		mDropDownMenu = (PhotoLibraryDownMenu) rootView
				.findViewById(R.id.dropDownMenu);
		/* ------------区域界面------------- */
		areaView = mActivity.getLayoutInflater().inflate(
				R.layout.library_custom_layout, null);
		areaGridView = (GridView) areaView.findViewById(R.id.constellation);
		areaGridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除GridView的黄色选中效果
		/* ------------预算界面------------- */
		budgetView = mActivity.getLayoutInflater().inflate(
				R.layout.library_custom_layout, null);
		budgetGridView = (GridView) budgetView.findViewById(R.id.constellation);
		budgetGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		/* -------------空间界面------------ */
		typeView = mActivity.getLayoutInflater().inflate(
				R.layout.library_custom_layout, null);
		typeGridView = (GridView) typeView.findViewById(R.id.constellation);
		typeGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		/* -------------风格界面------------ */
		styleView = mActivity.getLayoutInflater().inflate(
				R.layout.library_custom_layout, null);
		styleGridView = (GridView) styleView.findViewById(R.id.constellation);
		styleGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// init popupViews
		popupViews.add(areaView);
		popupViews.add(budgetView);
		popupViews.add(typeView);
		popupViews.add(styleView);

		
		// The content list is set up before intoView is handed to the menu as its content area.
		initContentView();
		
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, intoView);//条件筛选控件
		
		// 统计的埋点信息（判断这个控件的点击是否有新的条件选中）
		areaList = new ArrayList<String>();
		budgetList = new ArrayList<String>();
		typeList = new ArrayList<String>();
		styleList = new ArrayList<String>();
		
	}

	/**
	 * 
	 * 初始化内容
	 */
	private void initContentView() {
		projectAdapter = new CommonCaseItemAdapter(mActivity);
		// The animation wrapper only decorates rows; items are still read through projectAdapter,
		// including in onItemClick.
		listViewComponent.setAdapter(getSwingScaleInAnimationAdapter(
				listViewComponent.getRefreshableView(), projectAdapter));
		listViewComponent.setOnItemClickListener(this);
		// Pull-down requests offset 0, while load-more requests the offset held in start.
		listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {

			@Override
			public void onLoadMore() {
				getNetDatas(false);
			}

			@Override
			public void onDownRefresh() {
				
				getNetDatas(true);
			}
		});
		
		// First load once the view is built; doubleListViewRefresh and getSelecteData pass true
		// instead.
		listViewComponent.refreshWithDelay(false);
	}

	/**
	 * Lets callers outside the fragment force the list to reload.
	 */
	public void doubleListViewRefresh() {
		listViewComponent.refreshWithDelay(true);
	}
	
	/**
	 * Runs from onAsyncLoadData, so the grids have no adapter or click handler until then. The
	 * four handlers below follow the same steps with their own header index, stats key and code
	 * field.
	 */
	private void updateScreenData() {
		areaAdapter = new CaseMenuTypeAdapter(mActivity,
				CaseDefaultDataUtils.getCaseSelecterAreaData());
		areaGridView.setAdapter(areaAdapter);
		budgetAdapter = new CaseMenuTypeAdapter(mActivity,
				CaseDefaultDataUtils.getCaseSelecterBudgeData());
		budgetGridView.setAdapter(budgetAdapter);
		typeAdapter = new CaseMenuTypeAdapter(mActivity,
				CaseDefaultDataUtils.getCaseSelecterTypeData());
		typeGridView.setAdapter(typeAdapter);
		styleAdapter = new CaseMenuTypeAdapter(mActivity,
				CaseDefaultDataUtils.getCaseSelecterStyleData());
		styleGridView.setAdapter(styleAdapter);

		areaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Position 0 is the no-limit entry, so the tab shows the header name, and
						// stats record "不限" in its place. Picking item 0 gives tab "面积" and
						// areaText "不限"; picking an item titled X gives tab X and areaText X.
						areaAdapter.setCheckItem(position);
						String selecterName = ((CaseSelecterStyleBean) areaAdapter
								.getItem(position)).getTitle();
						String tabText = position == 0 ? headers[0]
								: selecterName;
						mDropDownMenu.setTabText(tabText);
						mDropDownMenu.closeMenu();
						// 埋点的信息统计
						if (!areaList.contains(tabText)) {
							Map<String, String> areaMap = new HashMap<String, String>();
							if (tabText.equals("面积")) {
								areaMap.put("areaText", "不限");
							} else {
								areaMap.put("areaText", tabText);
							}
							StatsAgent.onEvent(mActivity, "case_area", areaMap);
							areaList.add(tabText);
						}

						// The code is looked up by the selected title, not by grid position.
						area = CaseDefaultDataUtils.getCaseAreaPositionData(selecterName);
						// Reloads the list so the new code takes effect.
						getSelecteData();
					}
				});
		budgetGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						budgetAdapter.setCheckItem(position);
						String selecterName = ((CaseSelecterStyleBean) budgetAdapter
								.getItem(position)).getTitle();
						String tabText = position == 0 ? headers[1]
								: selecterName;
						mDropDownMenu.setTabText(tabText);
						mDropDownMenu.closeMenu();
						// 埋点信息的统计
						if (!budgetList.contains(tabText)) {
							Map<String, String> budgetMap = new HashMap<String, String>();
							if (tabText.equals("预算")) {
								budgetMap.put("budgetText", "不限");
							} else {
								budgetMap.put("budgetText", tabText);
							}
							StatsAgent.onEvent(mActivity, "case_budget",
									budgetMap);
							budgetList.add(tabText);
						}
						// 埋点信息的统计结束

						cost = CaseDefaultDataUtils
								.getCaseBudgePositionData(selecterName);
						getSelecteData();
					}
				});
		typeGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						typeAdapter.setCheckItem(position);
						String selecterName = ((CaseSelecterStyleBean) typeAdapter
								.getItem(position)).getTitle();
						String tabText = position == 0 ? headers[2]
								: selecterName;
						mDropDownMenu.setTabText(tabText);
						mDropDownMenu.closeMenu();
						// 埋点信息的统计
						if (!typeList.contains(tabText)) {
							Map<String, String> typeMap = new HashMap<String, String>();
							if (tabText.equals("户型")) {
								typeMap.put("typeText", "不限");
							} else {
								typeMap.put("typeText", tabText);
							}
							StatsAgent.onEvent(mActivity, "case_type", typeMap);
							typeList.add(tabText);
						}
						// 埋点信息的统计结束
						type = CaseDefaultDataUtils
								.getCaseTypePositionData(selecterName);
						getSelecteData();
					}
				});
		styleGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						styleAdapter.setCheckItem(position);
						String selecterName = ((CaseSelecterStyleBean) styleAdapter
								.getItem(position)).getTitle();
						String tabText = position == 0 ? headers[3]
								: selecterName;
						mDropDownMenu.setTabText(tabText);
						mDropDownMenu.closeMenu();
						// 埋点的信息统计
						if (!styleList.contains(tabText)) {
							Map<String, String> styleMap = new HashMap<String, String>();
							if (tabText.equals("风格")) {
								styleMap.put("styleText", "不限");
							} else {
								styleMap.put("styleText", tabText);
							}
							StatsAgent.onEvent(mActivity, "case_style", styleMap);
							styleList.add(tabText);
						}
						// 埋点的信息统计结束
						style = CaseDefaultDataUtils
								.getCaseStylePositionData(selecterName);
						getSelecteData();
					}
				});
	}

	@Override
	protected void onAsyncLoadData() {
		// The filter grids are filled here rather than in onInitView.
		updateScreenData();
	}

	final void getSelecteData() {
		if(bean!=null){
			projectAdapter.clearItems();
			resetLoadData(bean);//点击条目之后马上更新界面
		}
		// Asks the list to refresh, so the next request carries the current area, cost, type and
		// style codes.
		listViewComponent.refreshWithDelay(true);
		
	}

	final void getNetDatas(final boolean isPullDown) {
		// A pull-down sends offset 0 at once, but start itself is reset only in the success
		// callback.
		ProjectApi.getVRCases(mActivity,isPullDown ? 0 : start,area,cost,type,style, new NetCallback() {
			@Override
			public <T> void onNetWorkSuccess(T resultBean) {
				// Old items and start are reset only on success, so a failed refresh keeps the
				// previous list on screen with its offset.
				if (isPullDown) {
					projectAdapter.clearItems();
					start = 0;
				} 
				//---设置数据---
				resetLoadData((VRCaseBeans) resultBean);
				if (isPullDown) {
					// After a refresh the list scrolls back to its top row.
					listViewComponent.getRefreshableView().setSelection(0);

				} 
			}

			@Override
			public void onNetWorkError() {
				// The adapter and start are left as they were, so a retry of load-more asks for
				// the same offset.
				listViewComponent.completeWithError();
			}
		});
	}
	
	private VRCaseBeans bean;
	
	/**
	 * start grows by the page size before the end check. With start at 20, a page of 7 makes it
	 * 27, appends the rows and marks no more data. A page of exactly 10 calls refreshDone, so
	 * load-more stays enabled; an empty next page leaves start unchanged and ends paging.
	 */
	final void resetLoadData(VRCaseBeans bean){
		start += bean.getList().size();
		
		// 少于一页：没有更多数据
		if(bean.getList().size() == 0 || bean.getList().size()<10){
			projectAdapter.addItems(vrCaseBeanToCommonCaseProject(bean.getList()));
			listViewComponent.completeWithNoMore();
			return;
		}
		
		projectAdapter.addItems(vrCaseBeanToCommonCaseProject(bean.getList()));
		listViewComponent.refreshDone();
	}
	
	/**
	 * Builds one Project per VR bean, in the same order, so adapter positions line up with the
	 * server list.
	 */
	public List<Project> vrCaseBeanToCommonCaseProject(List<VRCaseBeans.VRCaseBean> vrCaseBean){
		List<Project> cases = new ArrayList<Project>();
		
		for(VRCaseBeans.VRCaseBean vr : vrCaseBean){
			Project p = new Project();
			p.setId(vr.getId());
			p.setTitle(vr.getTitle());
			p.setDescription(vr.getDetail());
			p.setProducts(vr.getProducts());
			
			p.setStyleShow(vr.getSolutionStyleName());
			p.setTypeShow(vr.getHouseStyleName());
			p.setAreaShow(vr.getArea());
			p.setCostShow(vr.getBudget());
			
			// vrType 1 marks the row as a VR case for the shared item adapter.
			p.setVrType(1);
			// The cover image path is built by inserting the bean's picture key into a fixed path.
			p.setCoverPhotoUrl("http://image.decor-app.example/vrtour-covor/"+vr.getPicKey()+"/covor.jpg");
			p.setBuildingName(vr.getBuildingName());
			
			cases.add(p);
		}
		
		return cases;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tap position is shifted down by one before indexing the adapter, so list position 1
		// reads item 0.
		Project project = projectAdapter.getItem(position-1);
		// Opens the case detail page in a web view, keyed by the case id, passing along the cover
		// photo.
		ActivityLauncher.startX5WebViewActivity(mActivity, "http://vrapp.decor-app.example/src/dist/html/caseDetails.html?id=" + project.getId() ,"","",project.getCoverPhotoUrl(),true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}

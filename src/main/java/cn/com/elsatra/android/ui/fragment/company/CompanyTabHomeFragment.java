/*
 * Shows a decoration company's home tab: a list component whose only content is a header holding a
 * cover flow of cases, an activity list, a designer grid and the company's description, phone and
 * address. onCreate reads the company id from the arguments, and onInitView attaches the header to
 * the list. onAsyncLoadData then requests the company data through CompanyApi. On success initView
 * fills each section and the list footer is completed; on failure the list is marked with an
 * error. Each of the three collections shows its own placeholder text instead when it is null or
 * empty.
 */
package cn.com.elsatra.android.ui.fragment.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.CompanyHomeBean;
import cn.com.elsatra.android.common.network.CompanyApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.company.adapter.CompanyActivityAdapter;
import cn.com.elsatra.android.ui.fragment.company.adapter.CompanyCaseCoverAdapter;
import cn.com.elsatra.android.ui.fragment.company.adapter.CompanyHomeGridViewAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.widget.MyGridView;
import cn.com.elsatra.android.widget.MyListView;

import com.torravex.uiframework.view.fancycoverflow.FancyCoverFlowPlayer;
import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 家装公司-首页
 * 
 */
public class CompanyTabHomeFragment extends GujuBaseFragment {

	/**
	 * Root view returned from onInitView; each inView field below names this view or
	 * headbarRootView as the one its id is looked up in.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_home_layout)
	private View intoView = null;

	/**
	 * Inflated apart from intoView and attached to the list as a header in initContentView.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_company_home_layout)
	private View headbarRootView = null;

	@InjectView(id = R.id.listview_component, inView = "intoView")
	ListViewComponent listViewComponent;

	@InjectView(id = R.id.company_home_case_scroll_layout, inView = "headbarRootView")
	private FancyCoverFlowPlayer fancyCoverFlowPlayer = null;// 滚动封面

	@InjectView(id = R.id.gridview, inView = "headbarRootView")
	private MyGridView gridView;// 设计师gridview

	@InjectView(id = R.id.listview_activity, inView = "headbarRootView")
	private MyListView activityView;// 活动列表

	@InjectView(id = R.id.designer_none, inView = "headbarRootView")
	private TextView designerNone;// 暂无设计师

	@InjectView(id = R.id.activity_none, inView = "headbarRootView")
	private TextView activityNone;// 暂无活动

	@InjectView(id = R.id.about_description, inView = "headbarRootView")
	private TextView descriptionView;// 公司描述

	@InjectView(id = R.id.about_phone, inView = "headbarRootView")
	private TextView phoneView;// 公司电话号码

	@InjectView(id = R.id.about_address, inView = "headbarRootView")
	private TextView addressView;// 公司地址

	@InjectView(id = R.id.case_none, inView = "headbarRootView")
	private TextView caseNone;// 暂无案例

	/**
	 * Company id read in onCreate and sent with the load request.
	 */
	private int id;

	private CompanyHomeGridViewAdapter gridViewAdapter;

	CompanyActivityAdapter activityAdapter;
	private CompanyCaseCoverAdapter caseAdapter;// 封面案列适配器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to 1 when the bundle has no companyId; the arguments themselves must be set, as
		// getInstance does, because they are read without a null check.
		id = getArguments().getInt("companyId", 1);
	}

	/**
	 * Attaches the bundle before the fragment is used, so onCreate can read companyId from it.
	 */
	public static CompanyTabHomeFragment getInstance(Bundle bundle) {
		CompanyTabHomeFragment homeFragment = new CompanyTabHomeFragment();
		homeFragment.setArguments(bundle);
		return homeFragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initContentView();

		return intoView;
	}

	/**
	 * 初始化
	 */
	private void initContentView() {

		listViewComponent.addHeaderView(headbarRootView);

		// With a null adapter no rows are added, so the header is all the list shows.
		listViewComponent.setAdapter(null);

		// No DataLoadListener is set here, so getNetDatas is reached only through onAsyncLoadData.
		listViewComponent.disablePull();

	}

	/**
	 * Fills every header section from one response; getCompany() must be non-null, since its
	 * fields are read with no check.
	 */
	final void initView(final CompanyHomeBean bean) {

		if (bean.getProjects() != null && bean.getProjects().size() != 0) {
			caseNone.setVisibility(View.GONE);
			caseAdapter = new CompanyCaseCoverAdapter();
			caseAdapter.addDatas(bean.getProjects());

			fancyCoverFlowPlayer.setVisibility(View.VISIBLE);
			fancyCoverFlowPlayer.setAdapter(caseAdapter);

			// Negative spacing makes neighbouring covers overlap.
			fancyCoverFlowPlayer.setSpacing(-70);
			fancyCoverFlowPlayer
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							Bundle bundle = new Bundle();
							// position indexes the same project list that was given to the
							// adapter, so it maps to the tapped cover; the id is passed as a
							// string, for example 42 becomes "42".
							bundle.putString("Id", bean.getProjects()
									.get(position).getId() + "");
							bundle.putBoolean("isBanner", false);
							ActivityLauncher.startContainerActivityNoTitle(
									mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);
						}
					});

		} else {
			fancyCoverFlowPlayer.setVisibility(View.GONE);
			caseNone.setVisibility(View.VISIBLE);
		}

		if (bean.getActivities() != null && bean.getActivities().size() != 0) {
			activityAdapter = new CompanyActivityAdapter(1);
			activityAdapter.addItems(bean.getActivities());
			activityView.setAdapter(activityAdapter);
			activityView.setVisibility(View.VISIBLE);
			activityNone.setVisibility(View.GONE);
			activityView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The URL comes from the adapter, which holds the same activity items
							// the list shows.
							ActivityLauncher.startWebViewActivity(mActivity,
									activityAdapter.DetailsUrl(position),
									"当前活动");
						}
					});
		} else {
			activityView.setVisibility(View.GONE);
			activityNone.setVisibility(View.VISIBLE);
		}

		if (bean.getProfessionals() != null
				&& bean.getProfessionals().size() != 0) {
			gridViewAdapter = new CompanyHomeGridViewAdapter(
					bean.getProfessionals());

			gridView.setAdapter(gridViewAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Looks up the designer in the same list that backs the grid adapter and opens
					// their page by user name.
					ActivityLauncher.startDesignerHomeActivity(mActivity, bean
							.getProfessionals().get(position).getUserName());

				}
			});
			gridView.setVisibility(View.VISIBLE);
			designerNone.setVisibility(View.GONE);
		} else {
			gridView.setVisibility(View.GONE);
			designerNone.setVisibility(View.VISIBLE);
		}

		// Leading tabs indent the first line of the description.
		descriptionView.setText("\t\t\t\t"
				+ bean.getCompany().getDescription());
		phoneView.setText("电话：" + bean.getCompany().getPhone());

		// isEmpty is true for both null and "", and in either case the label shows 无 instead of an
		// empty address.
		if (TextUtils.isEmpty(bean.getCompany().getAddress())) {
			addressView.setText("地址：无");
		} else {
			addressView.setText("地址：" + bean.getCompany().getAddress());
		}
		// Sends the company's wap link on the event bus under this key for any listener registered
		// for it.
		eventBus.fireEvent("event_company_home_wapurl", bean.getCompany()
				.getWapLink());

	}

	@Override
	protected void onAsyncLoadData() {
		getNetDatas();
	}

	private void getNetDatas() {
		CompanyApi.loadCompany(mActivity, id, new NetCallback() {
			public <T> void onNetWorkSuccess(T result) {
				CompanyHomeBean bean = (CompanyHomeBean) result;
				initView(bean);
				// initView runs first, so the header is filled before the list is marked complete.
				listViewComponent.completeHideFooter();
			};

			public void onNetWorkError() {
				listViewComponent.completeWithError();
			};
		});

	}

	@Override
	public View getScrollableView() {
		// Returns the inner scrollable list from the component.
		return listViewComponent.getRefreshableView();
	}

}

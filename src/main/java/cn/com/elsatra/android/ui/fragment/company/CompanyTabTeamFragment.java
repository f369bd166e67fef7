/*
 * Shows a decoration company's team tab as a list of groups loaded through CompanyApi. onCreate
 * reads the company id, and initContentView sets the adapter and routes both the load-more and
 * down-refresh callbacks to the same request. A successful request appends the returned groups to
 * the adapter and completes the list; a failed one marks the list with an error. onAsyncLoadData
 * is empty, so requests start only from the list component's callbacks.
 */
package cn.com.elsatra.android.ui.fragment.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.CompanyTeamBean;
import cn.com.elsatra.android.common.network.CompanyApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.company.adapter.CompanyTeamAdapter;

import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 家装公司-团队
 * 
 */
public class CompanyTabTeamFragment extends GujuBaseFragment {

	@InjectView(layout = R.layout.guju_v2_fragment_home_layout)
	private View intoView = null;

	@InjectView(id = R.id.listview_component, inView = "intoView")
	ListViewComponent listViewComponent;

	private int id;

	CompanyTeamAdapter companyTeamAdapter;

	/**
	 * 保存参数
	 *
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1 when the bundle has no companyId; the arguments must be set, as
		// getInstance does.
		id = getArguments().getInt("companyId", 1);
	}

	/**
	 * 构造fragment
	 * 
	 * @param bundle
	 *            传入参数
	 * @return fragment
	 */
	public static CompanyTabTeamFragment getInstance(Bundle bundle) {
		CompanyTabTeamFragment workFragment = new CompanyTabTeamFragment();
		workFragment.setArguments(bundle);
		return workFragment;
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

		// The adapter is created before the listener is set, because every success callback adds
		// items to it.
		companyTeamAdapter = new CompanyTeamAdapter();
		listViewComponent.setAdapter(companyTeamAdapter);

		listViewComponent
				.setDataLoadListener(new ListViewComponent.DataLoadListener() {
					@Override
					public void onLoadMore() {
						getNetDatas();
					}

					@Override
					public void onDownRefresh() {
						getNetDatas();
					}
				});
		listViewComponent.disablePull();
		listViewComponent.refreshWithDelay(false);

	}

	/**
	 * Sends the same request with no page value whichever callback fires, and each success appends
	 * the groups with addItems rather than replacing the adapter's items.
	 */
	final void getNetDatas() {
		CompanyApi.loadCompanyTeam(mActivity, id, new NetCallback() {

			public <T> void onNetWorkSuccess(T result) {
				CompanyTeamBean bean = (CompanyTeamBean) result;
				companyTeamAdapter.addItems(bean.getGroups());
				listViewComponent.completeAndHideFooter();
			};

			public void onNetWorkError() {
				listViewComponent.completeWithError();
			};
		});

	}

	@Override
	public View getScrollableView() {
		return listViewComponent.getRefreshableView();
	}

	/**
	 * Left empty because loading is started through the DataLoadListener set in initContentView.
	 */
	@Override
	protected void onAsyncLoadData() {
	}

}

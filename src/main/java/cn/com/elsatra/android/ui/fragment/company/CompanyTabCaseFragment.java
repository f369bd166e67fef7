/*
 * Lists one company's project cases page by page and opens the case detail screen for a tapped
 * row. It follows the same flow as the activity tab: pull is disabled, both load callbacks call
 * getNetDatas, and resetLoadData appends rows and ends paging on a short page. Only the request
 * and the click target differ.
 */
package cn.com.elsatra.android.ui.fragment.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.CompanyCaseBean;
import cn.com.elsatra.android.common.network.CompanyApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.company.adapter.CompanyCaseAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.listview.ListViewComponent.DataLoadListener;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class CompanyTabCaseFragment extends GujuBaseFragment implements OnItemClickListener {

	@InjectView(layout = R.layout.guju_v2_fragment_home_layout)
	private View intoView = null;

	@InjectView(id = R.id.listview_component, inView = "intoView")
	ListViewComponent listViewComponent;

	private CompanyCaseAdapter companyCaseAdapter;

	/**
	 * Company id from the arguments, defaulting to 1; onCreate needs getInstance to have set a
	 * bundle.
	 */
	private int id;

	private int mPosition;

	/**
	 * Offset of the next request, raised by each page's size and never reset here.
	 */
	private int start = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getArguments().getInt("companyId", 1);
	}

	public static CompanyTabCaseFragment getInstance(Bundle b) {
		CompanyTabCaseFragment fragment = new CompanyTabCaseFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initContentView();
		return intoView;
	}

	private void initContentView() {

		companyCaseAdapter = new CompanyCaseAdapter();
		listViewComponent.setAdapter(getSwingScaleInAnimationAdapter(listViewComponent.getRefreshableView(), companyCaseAdapter));
		listViewComponent.setOnItemClickListener(this);
		listViewComponent.setDataLoadListener(new DataLoadListener() {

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

	final void getNetDatas() {
		// Sends the company id, a fixed 2, the offset, and the user id from spf, or an empty
		// string when no user id is stored.
		CompanyApi.loadCompanyProjects(mActivity, id, 2, start, TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T response) {
				CompanyCaseBean bean = (CompanyCaseBean) response;
				resetLoadData(bean);
			}

			@Override
			public void onNetWorkError() {
				// A failed request leaves start unchanged, so the next attempt repeats the same
				// offset.
				listViewComponent.completeWithError();
			}
		});
	}

	final void resetLoadData(CompanyCaseBean bean) {
		start += bean.getProjects().size();
		// Under 5 projects counts as the last page: 4 projects add 4 to start and stop load-more,
		// while 5 or more call refreshDone.
		if (bean.getProjects().size() == 0 || bean.getProjects().size() < 5) {
			companyCaseAdapter.addItems(bean.getProjects());
			listViewComponent.completeWithNoMore();
		} else {
			companyCaseAdapter.addItems(bean.getProjects());
			listViewComponent.refreshDone();
		}

	}

	@Override
	protected void onAsyncLoadData() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle b = new Bundle();
		// Position is moved back by one to index the adapter; the case id goes as a string under
		// Id, with isBanner false.
		mPosition = position - 1;
		b.putString("Id", companyCaseAdapter.getItem(mPosition).getId() + "");
		b.putBoolean("isBanner", false);
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, b);
	}

	@Override
	public View getScrollableView() {
		return listViewComponent.getRefreshableView();
	}
}

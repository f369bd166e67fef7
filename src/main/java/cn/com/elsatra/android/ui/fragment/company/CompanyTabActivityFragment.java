/*
 * Lists one company's activities, paging by offset, and opens a tapped activity's detail URL in a
 * web view. Pull-to-refresh is disabled. Both load callbacks call getNetDatas, which sends the
 * company id and start and passes the reply to resetLoadData.
 */
package cn.com.elsatra.android.ui.fragment.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.CompanyActivityBean;
import cn.com.elsatra.android.common.network.CompanyApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.company.adapter.CompanyActivityAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.listview.ListViewComponent.DataLoadListener;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class CompanyTabActivityFragment extends GujuBaseFragment implements OnItemClickListener {

	@InjectView(layout = R.layout.guju_v2_fragment_home_layout)
	private View intoView = null;

	@InjectView(id = R.id.listview_component, inView = "intoView")
	ListViewComponent listViewComponent;

	private CompanyActivityAdapter companyActivityAdapter;

	/**
	 * Company id from the arguments, or 1 when companyId is absent; onCreate needs a non-null
	 * arguments bundle.
	 */
	private int id;

	private int mPosition;

	/**
	 * Count of activities received so far, used as the next request offset; it only grows, since
	 * nothing here resets it.
	 */
	private int start = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getArguments().getInt("companyId", 1);
	}

	public static CompanyTabActivityFragment getInstance(Bundle b) {
		CompanyTabActivityFragment fragment = new CompanyTabActivityFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initContentView();
		return intoView;
	}

	private void initContentView() {

		companyActivityAdapter = new CompanyActivityAdapter(2);
		// The adapter is wrapped in the base fragment's scale-in animation adapter before it
		// reaches the list.
		listViewComponent.setAdapter(getSwingScaleInAnimationAdapter(listViewComponent.getRefreshableView(), companyActivityAdapter));
		listViewComponent.setOnItemClickListener(this);
		listViewComponent.setDataLoadListener(new DataLoadListener() {

			@Override
			public void onLoadMore() {
				// Refresh and load-more both send the current start, so neither restarts from 0.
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
		CompanyApi.loadCompanyActivities(mActivity, id, start, new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T response) {
				CompanyActivityBean bean = (CompanyActivityBean) response;
				resetLoadData(bean);
			}

			@Override
			public void onNetWorkError() {
				// On failure, start and the adapter are left as they were, so a retry asks for the
				// same offset.
				listViewComponent.completeWithError();
			}
		});
	}

	final void resetLoadData(CompanyActivityBean bean) {
		// A page of fewer than 5 rows ends paging: 3 rows raise start by 3, are appended, and
		// trigger completeWithNoMore, while 10 rows keep load-more open with refreshDone.
		start += bean.getActivities().size();
		if (bean.getActivities().size() == 0 || bean.getActivities().size() < 5) {
			companyActivityAdapter.addItems(bean.getActivities());
			listViewComponent.completeWithNoMore();
		} else {
			companyActivityAdapter.addItems(bean.getActivities());
			listViewComponent.refreshDone();
		}

	}

	@Override
	protected void onAsyncLoadData() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions are taken as one ahead of the adapter's, so position 1 opens the URL of
		// adapter item 0.
		mPosition = position - 1;
		ActivityLauncher.startWebViewActivity(mActivity, companyActivityAdapter.DetailsUrl(mPosition), "当前活动");
	}

	@Override
	public View getScrollableView() {
		return listViewComponent.getRefreshableView();
	}
}

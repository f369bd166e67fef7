/*
 * Lists the current user's cases for one audit status, chosen by the "type" argument, as a paged
 * list that refreshes on pull-down and appends on scroll. getNetDatas requests a page from offset
 * start, and resetLoadData appends it and decides whether more pages may follow. Tapping a row
 * opens that case's details.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseAdapter;
import cn.com.elsatra.android.ui.fragment.home.adapter.HomeProjectItemAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/*
 * 我的案例(审核业务Fragment)
 */
public class MyCaseAuditFragment extends GujuBaseFragment implements
		AdapterView.OnItemClickListener, CaseAdapter.ChildViewListener {

	@InjectView(layout = R.layout.guju_v2_fragment_case_layout)
	View rootView = null;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	/* 适配器 */
	HomeProjectItemAdapter projectAdapter;
	/* 加载内容起始 */
	private int start = 0;
	/* 记录操作数据的位置 */
	private int mPosition;
	/* 审核状态类型 */
	private int type;

	/**
	 * The bundle must carry the "type" int read in onCreate; MyCaseFragment passes 1, 0 or 2.
	 */
	public static MyCaseAuditFragment getInstance(Bundle bundle) {
		MyCaseAuditFragment fragment = new MyCaseAuditFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1 when the key is missing. getArguments must be non-null, which getInstance
		// ensures by always setting a bundle.
		type = getArguments().getInt("type", 1);
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initComponent();
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {

	}

	// 初始化组件
	private void initComponent() {
		projectAdapter = new HomeProjectItemAdapter(mActivity);
		listViewComponent.setAdapter(projectAdapter);
		listViewComponent.setOnItemClickListener(this);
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
		// Starts the first load through the refresh callback, so the initial page arrives via
		// onDownRefresh.
		listViewComponent.refreshWithDelay(false);
	}

	// 跟新加载数据
	final void getNetDatas(final boolean isPullDown) {
		// An empty user name is sent as "". A pull-down asks for offset 0, but start itself is
		// reset only on success, so a failed refresh keeps the old offset for the next load-more.
		PersonalApi.getProjectList(mActivity,
				TextUtils.isEmpty(spf.getUserName()) ? "" : spf.getUserName(), spf.getUserId(), isPullDown ? 0 : start,
				type, new NetCallback() {
					@Override
					public <T> void onNetWorkSuccess(T t) {
						if (isPullDown) {
							projectAdapter.clearItems();
							start = 0;
						}
						resetLoadData((ProjectBean) t);
						if (isPullDown) {
							listViewComponent.getRefreshableView().setSelection(
									0);
						}
					}

					@Override
					public void onNetWorkError() {
						// On failure the list shows its error state instead of ending paging.
						listViewComponent.completeWithError();
					}

				});
	}

	// 重置加载信息
	final void resetLoadData(ProjectBean bean) {
		// For example, after a refresh returns 10 projects start is 10, and a following page of 3
		// makes it 13 and ends paging.
		start += bean.getProjects().size();
		// Ten or more items keep load-more available. Fewer, including none, mark the list as
		// having no more.
		if (bean.getProjects().size() != 0 && bean.getProjects().size() >= 10) {
			projectAdapter.addItems(bean.getProjects());
			listViewComponent.refreshDone();
		} else {
			projectAdapter.addItems(bean.getProjects());
			listViewComponent.completeWithNoMore();
		}
	}

	@Override
	public boolean onChildViewListener(Object object) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle mBundle = new Bundle();
		// One row precedes the adapter data, so the list position is shifted by one to index the
		// adapter.
		mPosition = position - 1;
		mBundle.putString("Id", projectAdapter.getItem(mPosition).getId() + "");
		mBundle.putBoolean("isBanner", false);
		// The detail screen receives the case id as a string, with isBanner set to false.
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, mBundle);
	}
}

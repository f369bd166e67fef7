/*
 * Lists the cases the user has liked, paged like the other case lists. The refresh and load-more
 * callbacks call getNetDatas, and resetLoadData appends each page and advances start. Tapping a
 * row records its adapter index in mPosition and opens the case details. While the fragment is
 * resumed it listens for "event_case_details_like"; when that event fires, delLike drops the row
 * at the last tapped index.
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
import cn.com.elsatra.android.ui.fragment.decorationcase.CaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseAdapter;
import cn.com.elsatra.android.ui.fragment.home.adapter.HomeProjectItemAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 收藏的案例
 */
public class MyLikeCaseFragment extends GujuBaseFragment implements
		AdapterView.OnItemClickListener, CaseAdapter.ChildViewListener {

	@InjectView(layout = R.layout.guju_v2_fragment_case_layout)
	View rootView = null;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	HomeProjectItemAdapter projectAdapter;
	private int start = 0;

	public static MyLikeCaseFragment getInstance() {
		return new MyLikeCaseFragment();
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initComponent();
		// Clears any stored events of this name before the list is loaded.
		eventBus.clearEvents("event_case_details_like");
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
		// The first page comes through the refresh callback.
		listViewComponent.refreshWithDelay(false);
	}

	final void getNetDatas(final boolean isPullDown) {
		// A pull-down requests offset 0, but start is reset only when the response arrives, so a
		// failed refresh leaves the load-more offset unchanged.
		PersonalApi.getProjectLikes(mActivity,
				TextUtils.isEmpty(spf.getUserName()) ? "" : spf.getUserName(), isPullDown ? 0 : start,
				new NetCallback() {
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
						// Errors put the list in its error state.
						listViewComponent.completeWithError();
					}

				});
	}

	// 重置加载信息
	final void resetLoadData(ProjectBean bean) {
		// For example, pages of 10 and then 4 bring start to 14, and the second page ends paging.
		start += bean.getProjects().size();
		// Ten or more items keep load-more on. A shorter or empty page marks the list as having no
		// more.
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

	/**
	 * Called with the index of the last tapped row. It also marks the list as having no more, so
	 * load-more stops after the removal.
	 */
	public void delLike(int mPosition) {
		projectAdapter.setDelLike(mPosition);
		listViewComponent.completeWithNoMore();
	}

	/**
	 * Adapter index of the last tapped row, kept for the like-event handler.
	 */
	int mPosition;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle mBundle = new Bundle();
		// One leading row precedes the adapter items, so the position is shifted by one.
		mPosition = position - 1;
		mBundle.putString("Id", projectAdapter.getItem(mPosition).getId() + "");
		mBundle.putBoolean("isBanner", false);
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, mBundle);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is registered on resume and removed on pause under the same key,
		// CaseFragment's simple name. Events are therefore handled only while this fragment is
		// resumed.
		eventBus.registerListener("event_case_details_like",
				CaseFragment.class.getSimpleName(), new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						// Uses the index of the row that was tapped to open the details screen.
						delLike(mPosition);
						return false;
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregisterListener("event_case_details_like",
				CaseFragment.class.getSimpleName());
	}
}

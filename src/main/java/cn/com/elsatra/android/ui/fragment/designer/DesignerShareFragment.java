/*
 * Shows the photos shared by the user named in the "user_name" argument, loaded page by page
 * through UserApi.getUserPhotos into a DesignerShareListAdapter. The list component drives
 * getNetDatas for both refresh and load-more. resetLoadData grows the shared start offset and
 * decides whether more pages remain. Scroll direction is broadcast on the event bus when the shown
 * user is not the logged-in one. The adapter reports clicks on each row's collect button back
 * through onClick.
 */
package cn.com.elsatra.android.ui.fragment.designer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.ui.activity.BookmarkIdeaActivity;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.designer.adapter.DesignerShareListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.listview.ListViewComponent.DataLoadListener;
import com.torravex.uiframework.view.listview.ListViewComponent.ScrollCallback;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class DesignerShareFragment extends GujuBaseFragment implements
		OnItemClickListener, ItemClickListener {
	@InjectView(layout = R.layout.guju_v2_fragment_list_zero_layout)
	private View rootView = null;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	DesignerShareListAdapter mAdapter;

	private String proName = null;

	/**
	 * Tracks whether a scroll is user driven: true during touch scrolling or a fling, false once
	 * the list is idle.
	 */
	boolean scrollFlag = false;
	int lastVisibleItemPosition = 0;
	/**
	 * Number of photos received since the last refresh, sent as the offset of the next page.
	 */
	private int start = 0;
	boolean isDownUp;

	public static DesignerShareFragment getInstance(Bundle bundle) {
		DesignerShareFragment fragment = new DesignerShareFragment();
		fragment.setArguments(bundle);
		return fragment;
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		proName = getArguments().getString("user_name");
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		initComponent();
		return rootView;
	}

	private void initComponent() {

		mAdapter = new DesignerShareListAdapter(this);
		// The adapter is wrapped by the base class animation helper before being set. mAdapter
		// keeps the unwrapped reference, which is used for clearing, adding and looking up items.
		listViewComponent.setAdapter(getSwingScaleInAnimationAdapter(
				listViewComponent.getRefreshableView(), mAdapter));
		listViewComponent.setOnItemClickListener(this);
		listViewComponent.setDataLoadListener(new DataLoadListener() {

			@Override
			public void onLoadMore() {
				getNetDatas(false);
			}

			@Override
			public void onDownRefresh() {
				getNetDatas(true);

			}
		});
		 // Only a viewer other than the shown user gets the scroll direction listener.
		 if (!proName.equals(spf.getUserName())) {
			 listViewComponent.setOnScrollListener(new ScrollCallback() {
			 @Override
			 public void onScrollStateChanged(AbsListView view, int scrollState)
			 {
			
			 switch (scrollState) {
			 case OnScrollListener.SCROLL_STATE_IDLE:
			 scrollFlag = false;
			 break;
			 case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			 scrollFlag = true;
			 break;
			 case OnScrollListener.SCROLL_STATE_FLING:
			 scrollFlag = true;
			 break;
			 }
			
			 }
			
			 @Override
			 public void onScroll(AbsListView view, int firstVisibleItem,
			 int visibleItemCount, int totalItemCount) {
			 // Direction is recomputed only during user scrolling and only when the first visible
			 // row changes. If the row is unchanged the method returns without firing; otherwise
			 // it fires the stored isDownUp.
			 if (scrollFlag) {
			 if (firstVisibleItem > lastVisibleItemPosition) {
			 isDownUp = true;
			 } else if (firstVisibleItem < lastVisibleItemPosition) {
			 isDownUp = false;
			 } else {
			 return;
			 }
			 lastVisibleItemPosition = firstVisibleItem;
			 }
			 eventBus.fireEvent("event_designer_bottom_tab", isDownUp);
			 }
			 });
		
		 }

		listViewComponent.disablePull();
		listViewComponent.refreshWithDelay(false);
	}

	@Override
	protected void onAsyncLoadData() {
	}

	final void getNetDatas(final boolean isPullDown) {
		// start is set to zero before the request, so a refresh always asks for the first page
		// whatever its outcome, while the old rows stay until a successful response clears them.
		if (isPullDown) {
			start = 0;
		}
		// The current user name is passed as "" when empty.
		UserApi.getUserPhotos(mActivity,proName, start, TextUtils.isEmpty(spf.getUserName())?"":spf.getUserName(),
				new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {
						ListPhotos photos = (ListPhotos) data;
						if (isPullDown) {
							mAdapter.clearItems();
						}
						resetLoadData(photos);
						if (isPullDown) {
							listViewComponent.getRefreshableView()
									.setSelection(0);
						}
					}

					@Override
					public void onNetWorkError() {
						listViewComponent.completeWithError();
					}
				});

	}

	final void resetLoadData(ListPhotos data) {
		// A page shorter than five photos ends loading. For example, start 10 plus 3 photos gives
		// 13 and completeWithNoMore, while 5 or more photos calls refreshDone.
		start += data.getPhotos().size();
		if (data.getPhotos().size() == 0
				|| data.getPhotos().size() < 5) {
			mAdapter.addItems(data.getPhotos());
			listViewComponent.completeWithNoMore();
		} else {
			mAdapter.addItems(data.getPhotos());
			listViewComponent.refreshDone();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public View getScrollableView() {
		return listViewComponent.getRefreshableView();
	}

	@Override
	public void onClick(View clickedView, View parent, int position, int viewId) {
		switch (clickedView.getId()) {
		case R.id.btn_collect_num:

			// Logged-in users open the bookmark screen with the clicked photo's id passed as
			// "flow_id"; everyone else is sent to login with an empty bundle.
			if (is_Login) {
				ActivityLauncher.startActivityWithExtra(mActivity,
						BookmarkIdeaActivity.class, "flow_id", mAdapter
								.getItem(position).getId());
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}

			break;

		default:
			break;

		}
	}

}

/*
 * Shows a list of idea books for the user named by the "user_name" argument, fetched page by page
 * through UserApi.getIdeaBooks and displayed by a ZrcUserIdeaAdapter. The list component calls
 * back into getNetDatas with true for a refresh or false for loading more. resetLoadData then
 * advances the shared start offset and tells the component whether more pages remain. When the
 * shown user is not the logged-in one, the scroll direction is broadcast on the event bus. While
 * the fragment is resumed, deletion events remove the matching idea book from the adapter.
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
import cn.com.elsatra.android.common.domain.expand.IdeaBookBean;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.adapter.ZrcUserIdeaAdapter;
import cn.com.elsatra.android.ui.fragment.EditIdeaBookFragment;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.listview.ListViewComponent.DataLoadListener;
import com.torravex.uiframework.view.listview.ListViewComponent.ScrollCallback;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class DesignerIdeaFragment extends GujuBaseFragment implements
		OnItemClickListener {

	@InjectView(layout = R.layout.guju_v2_fragment_list_zero_layout)
	private View rootView = null;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	ZrcUserIdeaAdapter mAdapter;

	private String proName = null;

	/**
	 * Set while the user is touching or flinging the list and cleared when it goes idle, so only
	 * user scrolling updates the direction below.
	 */
	boolean scrollFlag = false;
	int lastVisibleItemPosition = 0;
	/**
	 * Offset sent with the next request; it equals the number of idea books received since the
	 * last refresh.
	 */
	private int start = 0;
	/**
	 * True when the last user scroll moved the first visible row to a higher index, false when it
	 * moved lower; it keeps its value between scrolls.
	 */
	boolean isDownUp;

	public static DesignerIdeaFragment getInstance(Bundle bundle) {
		DesignerIdeaFragment fragment = new DesignerIdeaFragment();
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

		mAdapter = new ZrcUserIdeaAdapter(mActivity, 2);
		listViewComponent.setAdapter(mAdapter);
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

		// The direction listener is installed only when the shown user's name differs from the
		// logged-in user's name.
		if (!proName.equals(spf.getUserName())) {
			listViewComponent.setOnScrollListener(new ScrollCallback() {
				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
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
					// Example: with lastVisibleItemPosition 3 and firstVisibleItem 5, isDownUp
					// becomes true and 5 is stored; a repeat of 5 returns early without firing,
					// while callbacks outside user scrolling fire the last known direction.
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

	/**
	 * A refresh resets start before the request, so it always asks for the first page. On success
	 * the old rows are cleared before the new ones are added and the list jumps back to the top; a
	 * failure only reports the error to the component.
	 */
	final void getNetDatas(final boolean isPullDown) {
		if (isPullDown) {
			start = 0;
		}
		UserApi.getIdeaBooks(
				mActivity,
				proName,
				start,
				TextUtils.isEmpty(spf.getUserName()) ? "" : spf.getUserName(),
				new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {
						IdeaBookBean bean = (IdeaBookBean) data;
						if (isPullDown) {
							mAdapter.clearList();
						}
						resetLoadData(bean);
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

	final void resetLoadData(IdeaBookBean bean) {
		// A page of fewer than six books marks the end of the list. For example, start 12 plus a
		// page of 4 gives start 16 and completeWithNoMore, while a page of 6 calls refreshDone so
		// more can be loaded.
		start += bean.getIdeabooks().size();
		if (bean.getIdeabooks().size() == 0
				|| bean.getIdeabooks().size() < 6) {
			mAdapter.addItemsInGrid(bean.getIdeabooks());
			listViewComponent.completeWithNoMore();
		} else {
			mAdapter.addItemsInGrid(bean.getIdeabooks());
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
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause under the same event name and tag, so deletions
		// are applied only while the fragment is resumed; the first event parameter must be an
		// Ideabook.
		eventBus.registerListener("event_dele_idea",
				EditIdeaBookFragment.class.getSimpleName(), new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						Ideabook ideabook = (Ideabook) event.getParams()[0];
						mAdapter.deleteItemFromList(ideabook);
						return false;
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregisterListener("event_dele_idea",
				EditIdeaBookFragment.class.getSimpleName());
	}

}

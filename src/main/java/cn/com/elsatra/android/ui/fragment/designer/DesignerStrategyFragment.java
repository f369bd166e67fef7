/*
 * Shows the strategy articles of the user named in the "user_name" argument, fetched page by page
 * with UserApi.getStrategyList into a StrategyAdapter. The list component calls getNetDatas for
 * refresh or load-more, and resetLoadData advances the start offset and signals whether more pages
 * exist. Tapping a row opens the strategy detail screen and remembers that row in mPosition. While
 * the fragment is resumed, like and comment events from elsewhere update the remembered row.
 * Scroll direction is broadcast when the shown user is not the logged-in one.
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
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.listview.ListViewComponent.DataLoadListener;
import com.torravex.uiframework.view.listview.ListViewComponent.ScrollCallback;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class DesignerStrategyFragment extends GujuBaseFragment implements
		OnItemClickListener ,StrategyAdapter.ChildViewListener{

	@InjectView(layout = R.layout.guju_v2_fragment_list_zero_five_layout)
	View rootView;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	StrategyAdapter strategyAdapter;

	private String proName = null;

	/**
	 * True during touch scrolling or flinging and false once idle, so direction changes are
	 * tracked only for user scrolling.
	 */
	boolean scrollFlag = false;
	int lastVisibleItemPosition = 0;
	/**
	 * Adapter index of the last tapped row; the like and comment listeners update this row.
	 */
	int mPosition;
	/**
	 * Count of articles received since the last successful refresh, used as the next page's
	 * offset.
	 */
	private int start = 0;
	boolean isDownUp;

	public static DesignerStrategyFragment getInstance(Bundle bundle) {
		DesignerStrategyFragment fragment = new DesignerStrategyFragment();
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
		strategyAdapter = new StrategyAdapter(this);
		listViewComponent.setAdapter(strategyAdapter);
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

		// The scroll direction listener is set only when the shown user's name differs from the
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
					// Example: after row 4 was first visible, scrolling back to row 2 sets
					// isDownUp to false and stores 2. When the first row does not change, the
					// callback returns without firing.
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
		// A refresh asks for offset 0 but leaves start alone until the response arrives.
		final int offset = isPullDown ? 0 : start;
		// This request sends the current user's id rather than the user name, or "" when the id is
		// empty.
		UserApi.getStrategyList(mActivity, proName, offset, TextUtils.isEmpty(spf.getUserId())?"":spf.getUserId(),
				new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {
						StrategyHomeBean bean = (StrategyHomeBean) data;
						if (isPullDown) {
							// The adapter and start are reset only on success, so a failed
							// refresh keeps the old rows and their offset.
							strategyAdapter.clearAdapter();
							start = 0;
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

	final void resetLoadData(StrategyHomeBean bean) {
		// A page with fewer than five articles ends loading. For example, start 5 plus a page of 2
		// gives 7 and completeWithNoMore, while a page of 5 or more calls refreshDone.
		start += bean.getStrategyList().size();
		if (bean.getStrategyList().size() == 0
				|| bean.getStrategyList().size() < 5) {
			strategyAdapter.addItems(bean.getStrategyList());
			listViewComponent.completeWithNoMore();
		} else {
			strategyAdapter.addItems(bean.getStrategyList());
			listViewComponent.refreshDone();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Bundle bundle = new Bundle();
		// The list position is reduced by one before indexing the adapter, so a tap at list
		// position 1 reads adapter item 0. The same index is stored for the later event updates.
		mPosition = position - 1;
		// The detail screen receives the item itself as "itemBean" and its id as a string under
		// "Id".
		bundle.putSerializable("itemBean",
				strategyAdapter.getItem(mPosition));
		bundle.putString(
				"Id",
				strategyAdapter.getItem(mPosition)
						.getId() + "");
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_STRATEGY_DETAILS, bundle);
	}

	@Override
	public View getScrollableView() {
		return listViewComponent.getRefreshableView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The three listeners are registered here and removed in onPause with the same names and
		// tag, so they act only while resumed. Each one targets mPosition, the last tapped row.
		// The like event carries a Long and an Integer, which are passed to the adapter for that
		// row.
		eventBus.registerListener("event_strategy_details_like",
				DesignerStrategyFragment.class.getSimpleName(), new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						strategyAdapter.setLikeNumState(mPosition,
								(Long) event.getParams()[0],
								(Integer) event.getParams()[1]);
						return false;
					}
				});
		// Both comment events update the comment count of the last tapped row in the same way.
		eventBus.registerListener("event_strategy_details_comment",
				DesignerStrategyFragment.class.getSimpleName(), new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						strategyAdapter.setCommentCount(mPosition);
						return true;
					}
				});

		eventBus.registerListener("event_strategy_comment_comment",
				DesignerStrategyFragment.class.getSimpleName(), new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						strategyAdapter.setCommentCount(mPosition);
						return true;
					}
				});

	}

	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregisterListener("event_strategy_details_like",
				DesignerStrategyFragment.class.getSimpleName());
		
		eventBus.unregisterListener("event_strategy_details_comment",
				DesignerStrategyFragment.class.getSimpleName());
		
		eventBus.unregisterListener("event_strategy_comment_comment",
				DesignerStrategyFragment.class.getSimpleName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onChildViewListener(Object item, int position) {
		
		return false;
	}
}

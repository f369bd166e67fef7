/*
 * Shows a paged list of strategy items under an auto-scrolling banner header, with three tab
 * buttons that open a grid popup to filter the list by category. A pull-down refresh reloads the
 * banners and the first page, and load-more fetches the next page from the running offset `start`.
 * The banner response is kept in `strategyBean`, and it also supplies each tab's category options,
 * so the tabs do nothing until it has arrived. Picking a category stores `orderString` and
 * `stateContent` and triggers a refresh. Like and comment changes made on the detail screen come
 * back through event-bus listeners, which are active only between onResume and onPause and update
 * the row at `mPosition`.
 */
package cn.com.elsatra.android.ui.fragment.strategy;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.StrategyApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyAdapter;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyBannerAdapter;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategySelectePopAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.polythirdlibrary.stats.StatsAgent;
import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.view.autoscroll.AutoScrollViewPagerPlayer;
import com.torravex.uiframework.view.listview.ListViewComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 攻略页面
 */
public class StrategyFragment extends GujuBaseFragment implements AdapterView.OnItemClickListener, StrategyAdapter.ChildViewListener {

	/**
	 * Layout views are injected by annotation; `inView` names the field holding the parent view,
	 * so `rootView` and `headbarRootView` must exist before their children are looked up.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_strategy_layout)
	View rootView = null;

	@InjectView(layout = R.layout.guju_v2_fragment_strategy_banner_headbar_layout)
	private View headbarRootView = null;

	@InjectView(id = R.id.strategy_banner_scroll_layout, inView = "headbarRootView")
	AutoScrollViewPagerPlayer autoScrollViewPagerPlayer = null;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	/**
	 * Clicks on all three tabs are routed by name to `toClick`.
	 */
	@InjectView(click = "toClick", id = R.id.tab_Before, inView = "rootView")
	Button tab_Before;
	@InjectView(click = "toClick", id = R.id.tab_Middle, inView = "rootView")
	Button tab_Middle;
	@InjectView(click = "toClick", id = R.id.tab_After, inView = "rootView")
	Button tab_After;

	StrategyAdapter strategyAdapter;
	StrategyBannerAdapter strategyBannerAdapter;

	public static StrategyFragment getInstance(Bundle bundle) {
		StrategyFragment fragment = new StrategyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops any like events still queued from an earlier screen, so a stale one is not
		// delivered to the new listener registered in onResume.
		eventBus.clearEvents("event_strategy_details_like");
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initComponent();
		// The title falls back to a default label when the arguments bundle has no "title";
		// `getArguments()` itself must not be null, so create the fragment through `getInstance`.
		String title = getArguments().getString("title", "攻略");
		MessageCenter.setTitle(title);
		openRightSwipeFinish(false);
		return rootView;
	}

	private void initComponent() {
		strategyBannerAdapter = new StrategyBannerAdapter(mActivity);
		strategyAdapter = new StrategyAdapter(this);
		// The banner header becomes the first list row, which is why `onItemClick` shifts
		// positions before indexing the adapter.
		listViewComponent.addHeaderView(headbarRootView);
		listViewComponent.setAdapter(strategyAdapter);
		listViewComponent.setOnItemClickListener(this);
		listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {
			@Override
			public void onLoadMore() {
				getNetDatas(false);
			}
			@Override
			public void onDownRefresh() {
				getBanners();
				getNetDatas(true);

			}
		});
		listViewComponent.refreshWithDelay(false);
		// Holds category names already reported to stats, so each name is sent at most once per
		// fragment instance.
		strategyList = new ArrayList<String>();
	}

	public void doubleListViewRefresh() {
		listViewComponent.refreshWithDelay(true);
	}

	@Override
	public boolean onChildViewListener(Object objItem, int position) {
		StrategyHomeItemBean tempBean = (StrategyHomeItemBean) objItem;
		boolean flag = false;
		if (is_Login) {
			// A like state of 0 sends a like, and any other value sends an unlike.
			if (tempBean.getLikeState() == 0) {
				StrategyApi.likeStrategy(tempBean.getId(), spf.getUserKey(), spf.getUserSecret(), mActivity, new NetCallback() {
					@Override
					public <T> void onNetWorkSuccess(T result) {

					}

					@Override
					public void onNetWorkError() {
					}
				});

			} else {
				StrategyApi.unlikeStrategy(tempBean.getId(), spf.getUserKey(), spf.getUserSecret(), mActivity, new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T result) {
					}

					@Override
					public void onNetWorkError() {
					}
				});
			}
			flag = true;
		} else {
			ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			flag = false;
		}

		return flag;
	}

	@Override
	protected void onAsyncLoadData() {
	}

	/**
	 * Set only by a successful banner response; `toClick` ignores taps while it is null.
	 */
	StrategyBean strategyBean;

	final void getBanners() {
		// A missing user id is sent as an empty string rather than null.
		StrategyApi.loadStrategyBanner(mActivity, TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), new NetCallback() {
			@Override
			public <T> void onNetWorkSuccess(T result) {
				strategyBean = (StrategyBean) result;
				strategyBannerAdapter.setUIitems(strategyBean.getBanners());
				autoScrollViewPagerPlayer.setPlayerAdapter(strategyBannerAdapter);
			}

			@Override
			public void onNetWorkError() {
			}
		});
	}

	/**
	 * Number of rows loaded so far, used as the offset for the next load-more request.
	 */
	private int start = 0;
	private String orderString = "";
	private String stateContent = "";

	/**
	 * Switches the list to category mode with the given id, then refreshes, which goes through a
	 * pull-down load from offset 0.
	 */
	public void getCategoryStrategyHomeList(String content) {
		orderString = "CATEGORY";
		stateContent = content;
		listViewComponent.refreshWithDelay(true);
	}

	final void getNetDatas(final boolean isPullDown) {
		// A pull-down restarts from offset 0. The adapter is cleared and start reset only once the
		// response arrives, so old rows and their offset stay if the request fails.
		final int offset = isPullDown ? 0 : start;
		StrategyApi.loadStrategyList(mActivity, TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), offset, orderString,
				stateContent, new NetCallback() {
					@Override
					public <T> void onNetWorkSuccess(T result) {
						StrategyHomeBean strategyHomeBean = (StrategyHomeBean) result;
						if (isPullDown) {
							strategyAdapter.clearAdapter();
							start = 0;
						}
						resetLoadData(strategyHomeBean);
						if (isPullDown) {
							// After a pull-down, scrolls back to the top so new first-page rows
							// are visible.
							listViewComponent.getRefreshableView().setSelection(0);
						}

					}

					@Override
					public void onNetWorkError() {
						listViewComponent.completeWithError();
					}
				});
	}

	final void resetLoadData(StrategyHomeBean bean) {
		// Advances the offset by the rows received, e.g. 10 then 7 gives `start` 17 for any later
		// request.
		start +=  bean.getStrategyList().size();

		// Ten or more rows means another page may exist, so load-more stays enabled; 0 to 9 rows
		// ends paging. For example, a response of 7 rows adds them and calls `completeWithNoMore`.
		if (bean.getStrategyList().size() != 0 && bean.getStrategyList().size() >= 10) {
			strategyAdapter.addItems(bean.getStrategyList());
			listViewComponent.refreshDone();
		} else if (bean.getStrategyList().size() == 0) {
			strategyAdapter.addItems(bean.getStrategyList());
			listViewComponent.completeWithNoMore();
		} else {
			strategyAdapter.addItems(bean.getStrategyList());
			listViewComponent.completeWithNoMore();
		}
		// 到底之后就没有更多了
	}

	StrategySelectePopAdapter strategySelectePopAdapter;

	private View popupView;
	int mPosition;
	/** 浮层 */
	PopupWindow mPopupWindow;
	/**
	 * Selected grid index for each tab, with -1 meaning nothing is selected; the item-click
	 * handler keeps at most one of the three at 0 or above.
	 */
	int selecteBeforePosition = -1;
	int selecteInPosition = -1;
	int selecteAfterPosition = -1;
	/**
	 * Tab whose options the popup is showing: 1, 2 or 3 for the first, middle and last tab; set in
	 * `toClick` before the popup opens.
	 */
	int type;

	/**
	 * Builds the popup on first use, flips the tapped tab's arrow up, loads that tab's options
	 * with its current selection highlighted, and shows the popup under the button.
	 */
	public void toClick(View button) {
		if(strategyBean != null){
			if (mPopupWindow == null) {
				initPopupWindow();
			}
			switch (button.getId()) {
			case R.id.tab_Before:
				tab_Before.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_up), null);
				type = 1;
				// If this tab already holds the selection, the other tabs' indexes are cleared, so
				// only one tab ever shows a highlighted option.
				if (selecteBeforePosition >= 0) {
					selecteInPosition = -1;
					selecteAfterPosition = -1;
				}
				strategySelectePopAdapter.resetData(strategyBean.getType().getBefore(), selecteBeforePosition);
				break;
			case R.id.tab_Middle:
				tab_Middle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_up), null);
				type = 2;
				if (selecteInPosition >= 0) {
					selecteBeforePosition = -1;
					selecteAfterPosition = -1;
				}
				strategySelectePopAdapter.resetData(strategyBean.getType().getIn(), selecteInPosition);
				break;
			case R.id.tab_After:
				tab_After.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_up), null);
				type = 3;
				if (selecteAfterPosition >= 0) {
					selecteBeforePosition = -1;
					selecteInPosition = -1;
				}
				strategySelectePopAdapter.resetData(strategyBean.getType().getAfter(), selecteAfterPosition);
				break;
			default:
				break;
			}
			mPopupWindow.showAsDropDown(button);
		}
	}
	private GridView popGridView;

	@SuppressLint("InflateParams")
	private void initPopupWindow() {
		strategySelectePopAdapter = new StrategySelectePopAdapter();
		popupView = mActivity.getLayoutInflater().inflate(R.layout.guju_v2_fragment_strategy_select_pop_layout, null);
		popGridView = (GridView) popupView.findViewById(R.id.popupWindow_listview);
		popupView.findViewById(R.id.selecteALL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				runSelecteALL();
			}
		});
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mPopupWindow.dismiss();
			}
		});
		popGridView.setAdapter(strategySelectePopAdapter);
		popGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				mPopupWindow.dismiss();
				// Records the pick under the open tab and clears the other two, so only one
				// category filter is active.
				if (type == 1) {
					selecteBeforePosition = position;
					selecteInPosition = -1;
					selecteAfterPosition = -1;
				} else if (type == 2) {
					selecteInPosition = position;
					selecteBeforePosition = -1;
					selecteAfterPosition = -1;
				} else if (type == 3) {
					selecteAfterPosition = position;
					selecteInPosition = -1;
					selecteBeforePosition = -1;
				}
				// Relabels the open tab with the picked name, resets the other two labels,
				// highlights the pick and reloads the list filtered by the item's id as a string.
				String s = strategySelectePopAdapter.getItem(position).getName();
				selecteTabStateColor(s);
				strategySelectePopAdapter.setSelectIndex(position);
				getCategoryStrategyHomeList(strategySelectePopAdapter.getItem(position).getId() + "");
				// Reports the pick to stats under an event name chosen by `type`, only the first
				// time this name is picked.
				if (!strategyList.contains(s)) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("strategyText", s);
					if (type == 1) {
						StatsAgent.onEvent(mActivity, "strategy_before", hashMap);
					} else if (type == 2) {
						StatsAgent.onEvent(mActivity, "strategy_middle", hashMap);
					} else if (type == 3) {
						StatsAgent.onEvent(mActivity, "strategy_after", hashMap);
					}
					strategyList.add(s);
				}
			}
		});
		// The popup fills the parent and is focusable, so it receives key events such as the menu
		// key below.
		mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0x33222222);
		// A background drawable is set so outside touches and back-key dismissal reach the popup.
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.getContentView().setFocusableInTouchMode(true);
		mPopupWindow.getContentView().setFocusable(true);
		mPopupWindow.update();
		mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The menu key closes the popup and is consumed; repeats of a held key are
				// ignored, and other keys pass through.
				if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
					if (mPopupWindow != null && mPopupWindow.isShowing()) {
						mPopupWindow.dismiss();
					}
					return true;
				}
				return false;
			}
		});
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// Any dismissal, whether from a pick, a backdrop tap or a key, turns all three tab
			// arrows back down.
			@Override
			public void onDismiss() {

				tab_Before.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_down), null);
				tab_Middle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_down), null);
				tab_After.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_down), null);
			}
		});
	}

	/**
	 * Shows the picked name on the open tab and restores the default labels on the other two; a
	 * `type` outside 1 to 3 changes nothing.
	 */
	final void selecteTabStateColor(String s) {
		if (type == 1) {
			tab_Before.setText(s);
			tab_Middle.setText("装修中");
			tab_After.setText("装修后");
		} else if (type == 2) {
			tab_Middle.setText(s);
			tab_Before.setText("装修前");
			tab_After.setText("装修后");
		} else if (type == 3) {
			tab_After.setText(s);
			tab_Before.setText("装修前");
			tab_Middle.setText("装修中");
		}
	}

	final void runSelecteALL() {
		// Clears the category filter and all selections, restores the default labels, and reloads
		// both the list and the banners.
		mPopupWindow.dismiss();
		orderString = "";
		selecteBeforePosition = -1;
		selecteInPosition = -1;
		selecteAfterPosition = -1;
		tab_Before.setText("装修前");
		tab_Middle.setText("装修中");
		tab_After.setText("装修后");
		listViewComponent.refreshWithDelay(true);
		getBanners();
	}
	List<String> strategyList;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The first two list positions map to no adapter item, so position p shows adapter index p
		// - 2; e.g. position 5 opens item 3, and taps outside the adapter's range are ignored.
		if (position - 2 < 0 || position - 2 >= strategyAdapter.getCount()) {
			return;
		}
		// Remembered so that like and comment events coming back from the detail screen update
		// this row.
		mPosition = position - 2;
		bundle.putSerializable("itemBean", strategyAdapter.getItem(mPosition));
		bundle.putString("Id", strategyAdapter.getItem(mPosition).getId() + "");
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_STRATEGY_DETAILS, bundle);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listeners are keyed by the class's simple name and live only while the fragment is
		// resumed; each one applies its change to the row at `mPosition`.
		eventBus.registerListener("event_strategy_details_like", StrategyFragment.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				// The event parameters are a Long and an Integer, passed on as the row's new like
				// count and like state.
				strategyAdapter.setLikeNumState(mPosition, (Long) event.getParams()[0], (Integer) event.getParams()[1]);
				return false;
			}
		});
		eventBus.registerListener("event_strategy_details_comment", StrategyFragment.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				strategyAdapter.setCommentCount(mPosition);
				return true;
			}
		});
		eventBus.registerListener("event_strategy_comment_comment", StrategyFragment.class.getSimpleName(), new OnEventListener() {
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
		// Unregisters under the same name and keys used in onResume, so the listeners do not pile
		// up across resume cycles.
		eventBus.unregisterListener("event_strategy_details_like", StrategyFragment.class.getSimpleName());
		eventBus.unregisterListener("event_strategy_details_comment", StrategyFragment.class.getSimpleName());
		eventBus.unregisterListener("event_strategy_comment_comment", StrategyFragment.class.getSimpleName());
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	};

}

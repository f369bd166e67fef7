/*
 * Shows one user's shared photos as a list that grows five at a time through PhotoRequestManager,
 * with each page's response appended to FlowPhotoAdapter. The start and total counters carry
 * paging state between the request, the success callback and the event-bus listeners. Once the
 * first page has set total, the list's load-more hook and the "event_share_flow_totle" event ask
 * for later pages while start is below total. While this fragment is paused, each new page's ids
 * go out on "event_flow_share_new_pos", and the list scrolls to positions that arrive on
 * "event_flow_share_pos".
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.common.network.callback.PhotoListCallBack;
import cn.com.elsatra.android.common.network.request.PhotoRequestManager;
import cn.com.elsatra.android.ui.activity.BookmarkIdeaActivity;
import cn.com.elsatra.android.ui.activity.SingleFlowActivity;
import cn.com.elsatra.android.ui.activity.base.BaseListFragment;
import cn.com.elsatra.android.ui.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class UserShareFlowFragment extends BaseListFragment implements
		AdapterView.OnItemClickListener, PhotoListCallBack, ItemClickListener {

	/**
	 * Shared request manager; it reports results to this fragment through the PhotoListCallBack
	 * methods.
	 */
	private PhotoRequestManager mTask;
	/**
	 * Kept across view re-creation so items already loaded survive it and can be re-attached
	 * without a new request.
	 */
	private FlowPhotoAdapter mAdapter;
	/**
	 * Offset of the next page to request; it grows by 5 after each successful page.
	 */
	int start = 0;
	/**
	 * Total count reported by the server; -1 until the first page arrives, which keeps onLoadMore
	 * from requesting anything before then.
	 */
	int total = -1;
	/**
	 * Owner of the shown list, read from the "user_name" argument.
	 */
	private String proName = null;
	/**
	 * True between onPause and onResume; only then are the ids of newly loaded pages broadcast.
	 */
	private boolean isShow = false;

	/**
	 * Callers must pass a bundle holding "user_name", because onCreate reads it from the
	 * arguments.
	 */
	public static UserShareFlowFragment getInstance(Bundle b) {
		UserShareFlowFragment instance = new UserShareFlowFragment();
		instance.setArguments(b);
		return instance;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		proName = getArguments().getString("user_name");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mTask = PhotoRequestManager.getInstance();
		if (mAdapter == null) {
			mAdapter = new FlowPhotoAdapter(this);
		}
		mListView.setDivider(getResources().getDrawable(
				R.color.guju_background_white_color));
		mListView.setDividerHeight(15);
		mListView.setOnItemClickListener(this);
		// Scroll-direction events are wired only when the list belongs to someone other than the
		// logged-in user.
		if (!proName.equals(spf.getUserName())) {
			mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						scrollFlag = false;
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						scrollFlag = true;
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						scrollFlag = true;
						break;
					}
				}

				// Direction changes only while the user drags or flings: a first visible item
				// above the previous one sets isDownUp true, and one below sets it false. An
				// unchanged item returns before firing, while an idle list re-fires the last
				// direction.
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					if (scrollFlag) {
						if (firstVisibleItem > lastVisibleItemPosition) {// 上翻
							isDownUp = true;
						} else if (firstVisibleItem < lastVisibleItemPosition) {// 下翻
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

		// No page loaded yet means a fresh load; otherwise the adapter already holds data and is
		// only re-attached to the new view.
		if (start == 0) {
			refreshUrl(start);
		} else {
			mListView.setAdapter(mAdapter);
		}
	}

	@Inject
	EventBus bus;
	boolean scrollFlag = false;
	int lastVisibleItemPosition = 0;
	boolean isDownUp;

	/**
	 * Requests a page of 5 items from the given offset, e.g. start 10 asks for items 10 to 14, and
	 * also sends lgName as the user parameter.
	 */
	final void refreshUrl(int start) {
		String url = "http://api.photos.example/v2/user/" + proName + "/photos"
				+ "?start=" + start + "&count=5" + "&user=" + lgName;
		mTask.loadPhotoListNetwork(mActivity, url, this);
	}

	@Override
	public void onLoadMore() {
		// Stops once the offset reaches the total; while total is still -1 nothing is requested.
		if (start < total) {
			refreshUrl(start);
		}
	}

	@Override
	public void onClick(View view, View parent, int position, int id) {
		switch (view.getId()) {
		case R.id.icon:
			ActivityLauncher.startDesignerHomeActivity(mActivity,
					mAdapter.getItem(position).getUser().getUserName());
			break;
		case R.id.btn_collect_num:
			// Bookmarking needs a login; guests go to the login screen instead.
			if (is_Login) {
				ActivityLauncher.startActivityWithExtra(mActivity, BookmarkIdeaActivity.class, "flow_id", Long.valueOf(mAdapter.getItem(position).getId()));
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}
			break;
		}
	}

	@Override
	public void onSucceedCallBack(ListPhotos photos) {
		mListView.onLoadMoreComplete();
		mAdapter.addItems(photos.getPhotos());
		if (isShow) {
			List<Integer> ids = new ArrayList<Integer>();
			for (int i = 0; i < photos.getPhotos().size(); i++) {
				ids.add((int) photos.getPhotos().get(i).getId());
			}
			bus.fireEvent("event_flow_share_new_pos", ids);
		}
		// Only the first page attaches the adapter, records the total and shows the empty-state
		// text when that total is 0.
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			total = photos.getTotal();
			if(total == 0){
				noDateView.setVisibility(View.VISIBLE);
				noDateView.setText("暂无分享的美图");
			}
		}
		// Example with total 12: start goes 5, 10, 15, and at 15 the load-more footer is swapped
		// for the end footer. With total 0 this step is skipped because the empty view already
		// covers it.
		start += 5;
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}

	@Override
	public void onErrorCallBack(String error) {
		ToastUtil.showToast(mActivity, error);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(mActivity, SingleFlowActivity.class);
		// The detail screen gets every loaded id plus the tapped position, so it can page through
		// the same list.
		it.putIntegerArrayListExtra("flow_ids", mAdapter.getPhotoIds());
		it.putExtra("flow_pos", position);
		it.putExtra("flow_tag", 3);
		mActivity.startActivity(it);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Scroll-sync listener lives from resume to stop. Posting with zero delay defers
		// setSelection to a later pass of the UI message queue.
		isShow = false;
		bus.registerListener("event_flow_share_pos",
				UserShareFlowFragment.class.getSimpleName(),
				new OnEventListener() {

					public Boolean doInUI(Event event) {
						final int pos = (Integer) event.getParams()[0];
						mListView.postDelayed(new Runnable() {

							public void run() {
								mListView.setSelection(pos);
							}
						}, 0);
						return false;
					}
				});
	}

	@Override
	public void onStop() {
		super.onStop();
		bus.unregisterListener("event_flow_share_pos",
				UserShareFlowFragment.class.getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Until onDestroy, a position sent by the detail screen moves start to position + 5 and
		// loads that page if it is still below total.
		isShow = true;
		bus.registerListener("event_share_flow_totle",
				UserShareFlowFragment.class.getSimpleName(),
				new OnEventListener() {

					public Boolean doInUI(Event event) {
						start = (Integer) event.getParams()[0] + 5;
						if (start < total) {
							refreshUrl(start);
						}
						return false;
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bus.unregisterListener("event_share_flow_totle",
				UserShareFlowFragment.class.getSimpleName());
	}

	@Override
	public View getScrollableView() {
		return mListView;
	}

}

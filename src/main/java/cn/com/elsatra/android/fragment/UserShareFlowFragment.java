/*
 * Shows one user's shared photos as a paged list, five per request, and keeps it in step with a
 * photo detail screen over the event bus. Paging uses start and total: the first reply attaches
 * the adapter and stores total, and each reply moves start on by 5. While the fragment is paused,
 * each newly loaded page is broadcast as "event_flow_share_new_pos" with its photo ids. A listener
 * on "event_share_flow_totle" fetches the page after the offset it is given. While resumed, a
 * listener on "event_flow_share_pos" scrolls the list to a given position.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.BookmarkIdeaActivity;
import cn.com.elsatra.android.activity.LoginActivity;
import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.activity.SingleFlowActivity;
import cn.com.elsatra.android.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.base.BaseListFragment;
import cn.com.elsatra.android.domain.ListPhotos;
import cn.com.elsatra.android.domain.Photo;
import cn.com.elsatra.android.port.FlowCallBack;
import cn.com.elsatra.android.port.ListItemClickHelp;
import cn.com.elsatra.android.task.FlowListTask;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class UserShareFlowFragment extends BaseListFragment implements
		FlowCallBack, ListItemClickHelp, AdapterView.OnItemClickListener {

	private FlowListTask mTask;
	private FlowPhotoAdapter mAdapter;
	private int start = 0;
	/**
	 * -1 until the first reply, so loadMore requests nothing before then.
	 */
	private int total = -1;
	private String proName = null;
	/**
	 * True from onPause until the next onResume; only then are ids of newly loaded photos fired on
	 * the bus.
	 */
	private boolean isShow = false;
	
	@Inject
	EventBus bus;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		Bundle data = getArguments();
		proName = data.getString("user_name");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mTask = FlowListTask.getInstanceFlowTask();
		// The adapter survives view recreation. A new fragment fetches the first page, and a
		// recreated view with pages already loaded just reattaches it without a request.
		if (mAdapter == null) {
			mAdapter = new FlowPhotoAdapter(this);
		}
		mListView.setDividerHeight(10);
		mListView.setOnItemClickListener(this);
		if (start == 0) {
			refreshUrl(start);
		} else {
			mListView.setAdapter(mAdapter);
		}
	}

	private void refreshUrl(int start) {
		mTask.hidDiaHttpTask(mActivity, "http://api.interior-app.example/v2/user/"
				+ proName + "/photos?start=" + start + "&count=5&user="
				+ lgName, this);
	}

	@Override
	public void onLoadMore() {
		if (start < total) {
			refreshUrl(start);
		}
	}

	@Override
	public void onClick(View item, View widget, int position, int which) {
		Intent intent = new Intent();
		switch (item.getId()) {
		case R.id.icon:
			intent.setClass(mActivity, ProfesActivity.class);
			intent.putExtra("profes_name", mAdapter.getItem(position).getUser()
					.getUserName());
			break;
		case R.id.btn_collect_num:
			if (is_Login) {
				intent.setClass(mActivity, BookmarkIdeaActivity.class);
				intent.putExtra("flow_id", mAdapter.getItem(position).getId());
			} else {
				intent.setClass(mActivity, LoginActivity.class);
			}
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	@Override
	public void onSucceedCallBack(ListPhotos json) {
		mListView.onLoadMoreComplete();
		mAdapter.addItems(json.getPhotos());
		if (isShow) {
			List<Integer> ids = new ArrayList<Integer>();
			for (int i = 0; i < json.getPhotos().size(); i++) {
				// Photo ids are narrowed to int to build the Integer list sent with the event.
				ids.add((int) ((Photo) json.getPhotos().get(i)).getId());
			}
			bus.fireEvent("event_flow_share_new_pos", ids);
		}
		// Only the reply for offset 0 attaches the adapter and stores total. When total is 0, the
		// "no shared photos" text is shown.
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			total = json.getTotal();
			if (total == 0) {
				noDateView.setVisibility(View.VISIBLE);
				noDateView.setText("暂无分享的美图");
			}
		}
		// With total 12, start goes 5, 10, 15. At 15 the load-more footer is replaced by footView.
		start += 5;
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}

	@Override
	public void onErrorCallBack(String json) {
		super.onErrorCallBack(json);
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mActivity, SingleFlowActivity.class);
		// Passes the ids of every loaded photo so the detail screen can page through them.
		// Position is used unchanged because this list has no header, and flow_tag is 3 here.
		intent.putIntegerArrayListExtra("flow_ids", mAdapter.getPhotoIds());
		intent.putExtra("flow_pos", position);
		intent.putExtra("flow_tag", 3);
		mActivity.startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserShareFlowFragment"); //统计页面
		isShow = false;
		// Keyed by this class's simple name; onStop removes it under the same key, so it only acts
		// while the fragment is started.
		bus.registerListener("event_flow_share_pos",
				UserShareFlowFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						final int pos = (Integer) event.getParams()[0];
						// Posting with zero delay queues setSelection on the list's message queue
						// instead of running it inside the event callback.
						mListView.postDelayed(new Runnable() {
							@Override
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
		MobclickAgent.onPageEnd("UserShareFlowFragment");
		isShow = true;
		// Registered on every pause and removed only in onDestroy, so it stays active while the
		// fragment is stopped.
		bus.registerListener("event_share_flow_totle",
				UserShareFlowFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						// Param 0 is an offset, and the next page starts 5 later. For example, 10
						// gives start 15, which is fetched only if total is above 15.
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
}

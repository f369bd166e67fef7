/*
 * Lists the idea books of the user named in the arguments, six per request, using start as a
 * record offset. onViewCreated sends the first request, and each response appends its books to the
 * grid adapter. The first response also reads total and attaches the adapter. onLoadMore asks
 * again only while start is below total, and total begins at -1, so no extra request goes out
 * before the first reply. While resumed, the fragment listens on the event bus for deleted idea
 * books and removes them from the adapter.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.adapter.ZrcUserIdeaAdapter;
import cn.com.elsatra.android.base.BaseListFragment;
import cn.com.elsatra.android.domain.IdeaBookBean;
import cn.com.elsatra.android.domain.Ideabook;
import cn.com.elsatra.android.task.NetWorkTask;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcUserIdeaFragment extends BaseListFragment {
	private ZrcUserIdeaAdapter mAdapter;
	private int start = 0;
	/**
	 * -1 until the first response arrives; start is compared with it to stop paging.
	 */
	private int total = -1;
	private String proName;

	@Inject
	EventBus bus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
	}

	private void initFragment() {
		// Fills the injected bus field, which onResume and onPause need.
		InjectUtil.inject(this);
		proName = getArguments().getString("user_name");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDivider(null);
		mListView.setDividerHeight(0);
		mAdapter = new ZrcUserIdeaAdapter(mActivity, 2);
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		refreshUrl(start);
	}

	@Override
	public <T> void onGetHttp(T result) {
		super.onGetHttp(result);
		IdeaBookBean json = (IdeaBookBean) result;
		mAdapter.addItemsInGrid(json.getIdeabooks());
		// 第一次请求
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			total = json.getTotal();
			if (total == 0) {
				noDateView.setText("暂无灵感集");
			}
			mListView.setAdapter(mAdapter);
		}
		start += 6;
		// E.g. total 14: start goes 6, 12, 18; at 18 the list's own footer is swapped for
		// footView. With total 0, nothing is swapped and onLoadMore sends no request.
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}

	private void refreshUrl(int pageNumber) {
		String url = "http://api.homeapp.example/v2/user/" + proName + "/ideabooks?start="
				+ pageNumber + "&count=6&user=" + lgName;
		NetWorkTask.getUserListIdea(mActivity, url,
				ZrcUserIdeaFragment.this);
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		if (start < total) {
			refreshUrl(start);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserIdeaFragment");
		// 删除灵感集顺应事件总线通知刷新
		bus.registerListener("event_dele_idea",
				EditIdeaBookFragment.class.getSimpleName(), new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						Ideabook mIdeabook = (Ideabook) event.getParams()[0];
						mAdapter.deleteItemFromList(mIdeabook);
						return false;
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserIdeaFragment");
		// Uses the same event name and tag as the registration in onResume, so the listener is
		// live only while resumed.
		bus.unregisterListener("event_dele_idea",
				EditIdeaBookFragment.class.getSimpleName());
	}
}

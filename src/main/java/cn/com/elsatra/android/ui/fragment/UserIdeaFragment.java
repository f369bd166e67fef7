/*
 * Shows a user's ideabooks in a pull-to-refresh grid, fetched six at a time from the user
 * ideabooks endpoint with the signed-in name appended. The first response fills the adapter with
 * one extra entry prepended and attaches it; later responses append. start advances by six after
 * every response to address the next page. While resumed, the fragment listens on the event bus to
 * add a newly created ideabook, remove a deleted one, or clear and reload from the first page when
 * a title is updated, and it drops these listeners in onPause.
 */
package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.common.domain.expand.IdeaBookBean;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.base.BaseZrcListFragment;
import cn.com.elsatra.android.ui.adapter.UserIdeaAdapter;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class UserIdeaFragment extends BaseZrcListFragment {

	UserIdeaAdapter mAdapter;

	@Inject
	EventBus bus;

	/**
	 * Offset of the next page to request; it stays 0 only until the first response arrives, which
	 * refresh() relies on.
	 */
	int start = 0;

	private String proName;
	
	/**
	 * Server-reported count, stored from the first page and compared against start to stop
	 * load-more.
	 */
	private int total = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
	}

	private void initFragment() {
		InjectUtil.inject(this);
		
		Bundle bundle = getArguments();
		proName = bundle.getString("user_name");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Adapter and offset are recreated with each view, so a recreated view reloads from the
		// first page.
		mAdapter = new UserIdeaAdapter(mActivity, 2);
		start = 0;
		refreshUrl(start);
	}

	@Override
	public <T> void onGetHttp(T result) {
		super.onGetHttp(result);
		IdeaBookBean bean = (IdeaBookBean)result;
		if (start == 0) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			// An extra Ideabook with bookmark and comment counts of 100 and an empty photo list is
			// placed ahead of the server results as the first grid item.
			Ideabook mIdeabook = new Ideabook();
			mIdeabook.setBookmarkNum(100);
			mIdeabook.setCommentNum(100);
			mIdeabook.setPhotos(new ArrayList<>());
			List<Ideabook> mlist = new ArrayList<Ideabook>();
			mlist.add(mIdeabook);
			mlist.addAll(bean.getIdeabooks());
			mAdapter.addItemsInGrid(mlist);
			total = bean.getTotal();
			mListView.setAdapter(mAdapter);
		}else{
			mAdapter.addItemsInGrid(bean.getIdeabooks());
		}
		// Checked before start advances: with total 10, responses at start 0 and 6 keep load-more
		// on and the one at start 12 stops it; with total 0 it stops right after the first page.
		if (start >= total) {
			mListView.stopLoadMore();
		}
		start+=6;
	}

	@Override
	public <T> void onPostHttp(T result) {
		super.onPostHttp(result);
		Ideabook bean = (Ideabook)result;
		mAdapter.addItemInGrid(bean);
	}

	@Override
	protected void refreshUrl(int i) {
		super.refreshUrl(i);
		IdeabookApi.loadFollowers(mActivity, "http://api.homedesign.example/v2/user/" + proName+ "/ideabooks?" + "start=" + i + "&count=6"+"&user="+lgName,this);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}
	
	@Override
	protected void refresh() {
		super.refresh();
		// Pull-to-refresh only refetches before the first page has arrived; after that start is at
		// least 6, and the refresh is reported as failed.
		if (start == 0) {
			refreshUrl(start);
		} else {
			mListView.setRefreshFail("");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		bus.registerListener("event_add_idea_bean",
				AddNewIdeabookFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event e) {
						Object[] params = e.getParams();
						// The new ideabook is read from the second event parameter, index 1.
						Ideabook mIdeabook = (Ideabook) params[1];
						mAdapter.addItemInGrid(mIdeabook);
						return false;
					}
				});
		bus.registerListener("event_dele_idea", EditIdeaBookFragment.class.getSimpleName(), new OnEventListener() {
			
			@Override
			public Boolean doInUI(Event e) {
				Ideabook bean = (Ideabook)e.getParams()[0];
			    mAdapter.deleteItemFromList(bean);
				return false;
			}
		});
		//广播通知实现网络请求刷新列表
		bus.registerListener("event_update_title", UserIdeaFragment.class.getSimpleName(), new OnEventListener() {
			
			@Override
			public Boolean doInUI(Event e) {
				 // Clearing the list and resetting start makes onGetHttp treat the reply as a
				 // first page and rebuild the grid.
				 mAdapter.clearList();
				 start = 0;
				 refreshUrl(start);
				return false;
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Each tag must match the one used in onResume, or that listener stays registered.
		bus.unregisterListener("event_add_idea_bean", AddNewIdeabookFragment.class.getSimpleName());
		bus.unregisterListener("event_dele_idea",EditIdeaBookFragment.class.getSimpleName() );
		bus.unregisterListener("event_update_title", UserIdeaFragment.class.getSimpleName());
	}
}

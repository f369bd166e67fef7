/*
 * Lists the ideabooks of the user named in the "user_name" argument, six at a time by offset.
 * onCreate injects the event bus and reads the name, and onViewCreated requests offset 0.
 * onGetHttp appends each batch and advances start, and onLoadMore asks for more while start is
 * below total. While resumed, the fragment also drops ideabooks reported by a delete event.
 */
package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.common.domain.expand.IdeaBookBean;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.base.BaseListFragment;
import cn.com.elsatra.android.ui.adapter.ZrcUserIdeaAdapter;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcUserIdeaFragment extends BaseListFragment {

	@Inject
	EventBus bus;
	
	ZrcUserIdeaAdapter mAdapter;
	private String proName;
	/**
	 * Offset of the next batch; onGetHttp adds 6 after every reply, matching count=6 in the
	 * request.
	 */
	private int start = 0;
	/**
	 * -1 until the first reply, so onLoadMore sends nothing before the total is known.
	 */
	private int total = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
	}
	
	private void initFragment() {
		InjectUtil.inject(this);
		proName = getArguments().getString("user_name");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDivider(null);
		mListView.setDividerHeight(0);
		mAdapter = new ZrcUserIdeaAdapter(mActivity,2);
		// The dialog is skipped when the activity is already closing.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		refreshUrl(start);
	}
	
	
	@Override
	public <T> void onGetHttp(T result) {
		super.onGetHttp(result);
		IdeaBookBean ideaBookBean = (IdeaBookBean) result;
		mAdapter.addItemsInGrid(ideaBookBean.getIdeabooks());
		// Only the first batch carries the total; when it is 0, the empty-list text is shown
		// instead.
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			total = ideaBookBean.getTotal();
			if (total == 0) {
				noDateView.setText("暂无灵感集");
			} 
			mListView.setAdapter(mAdapter);
		} 
		start += 6;
		
		// With total 14, start goes 6, 12, 18; at 18 the list's own footer gives way to footView.
		// An empty list gets no footer.
		if (start >= total && total!=0) {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}
	
	private void refreshUrl(int start) {
		IdeabookApi.loadFollowers(mActivity, "http://api.decor.example/v2/user/"+proName+"/ideabooks?start="+start+"&count=6&user="+lgName, this);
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
		MobclickAgent.onPageStart("UserIdeaFragment"); //统计页面
		// Registered on resume and removed on pause under the same name, so only the visible
		// fragment removes the deleted ideabook sent as the event's first parameter.
		bus.registerListener("event_dele_idea", EditIdeaBookFragment.class.getSimpleName(), new OnEventListener() {
			
			@Override
			public Boolean doInUI(Event event) {
				Ideabook item=(Ideabook)event.getParams()[0];
				mAdapter.deleteItemFromList(item);
				return false;
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserIdeaFragment"); 
		bus.unregisterListener("event_dele_idea", EditIdeaBookFragment.class.getSimpleName());
	}
	
}

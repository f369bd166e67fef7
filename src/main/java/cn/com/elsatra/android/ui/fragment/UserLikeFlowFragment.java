/*
 * Lists the photos a user has liked, five per request, from the user photo-likes endpoint with the
 * signed-in name appended. Tapping a photo opens SingleFlowActivity with the ids of all loaded
 * photos. start is the next offset, and total stays -1 until the first page, so load-more does
 * nothing before then. Event-bus listeners follow the lifecycle. While resumed, the list scrolls
 * to a position sent on event_flow_like_pos. Once paused, each newly loaded page's ids go out on
 * event_new_like_pos, and event_single_flow_like_totle can move the offset and trigger a fetch.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.network.callback.PhotoListCallBack;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.common.network.request.PhotoRequestManager;
import cn.com.elsatra.android.ui.activity.SingleFlowActivity;
import cn.com.elsatra.android.ui.activity.base.BaseListFragment;
import cn.com.elsatra.android.ui.adapter.FlowPhotoAdapter;

import com.torravex.uiframework.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class UserLikeFlowFragment extends BaseListFragment implements
		AdapterView.OnItemClickListener, PhotoListCallBack, ItemClickListener {

	/**
	 * 数据数组
	 */
	private FlowPhotoAdapter mAdapter;

	/**
	 * 请求单元
	 */
	private PhotoRequestManager mTask;

	/**
	 * 参数
	 */
	int start = 0;

	/**
	 * While this is -1, start < total is false, so onLoadMore sends no request until the server
	 * count is known.
	 */
	int total = -1;

	@Inject
	EventBus bus;

	private String proName = null;

	/**
	 * True from onPause until the next onResume; while it is set, each loaded page's ids are
	 * broadcast to other screens.
	 */
	private boolean isShow = false;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		
		Bundle bundle = getArguments();
		proName = bundle.getString("user_name");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化请求
		mTask = PhotoRequestManager.getInstance();
		// 初始化数据适配器
		start = 0;
		total = -1;
		mAdapter = new FlowPhotoAdapter(this);
		// 设置分割线
		mListView.setDivider(getResources().getDrawable(R.color.guju_background_white_color));
		// 设置分割线的高度
		mListView.setDividerHeight(15);
		mListView.setOnItemClickListener(this);
		// 获取数据
		refreshUrl(start);
	}

	final void refreshUrl(int i) {
		mTask.loadPhotoListUncached(mActivity, "http://api.homedesign.example/v2/user/" + proName
				+ "/photolikes?" + "start=" + i + "&count=5"+"&user="+lgName, this);
	}

	@Override
	public void onLoadMore() {
		// Pages are only requested while the offset is below the server total.
		if (start < total) {
			refreshUrl(start);
		}
	}

	@Override
	public void onSucceedCallBack(ListPhotos photos) {
		mListView.onLoadMoreComplete();
		mAdapter.addItems(photos.getPhotos());
		if(isShow){
			List<Integer> dataSet = new ArrayList<Integer>();
			for(int i =0;i<photos.getPhotos().size();i++){
				// Ids are cast to int so they can travel as a List<Integer> in the event.
				dataSet.add((int)photos.getPhotos().get(i).getId());
			}
			bus.fireEvent("event_new_like_pos",dataSet);
		}
		// Only the first page attaches the adapter and records the total; a total of 0 shows the
		// no-data text.
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			total = photos.getTotal();
			if(total == 0){
				noDateView.setVisibility(View.VISIBLE);
				noDateView.setText("暂无喜欢的美图");
			}
		}
		start += 5;
		// Worked case: with total 12, pages load at offsets 0, 5 and 10, and after the third page
		// start is 15, so the load-more footer is replaced by footView. Total 0 is excluded, so an
		// empty list keeps its original footer.
		if(start >= total && total!=0){
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}

	@Override
	public void onErrorCallBack(String errMsg) {
		ToastUtil.show(mActivity, errMsg);
	}

	@Override
	public void onClick(View clickedView, View parent, int position, int viewId) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(mActivity, SingleFlowActivity.class);
		// The detail screen receives every loaded photo id plus the tapped position, so it can
		// page through the same set that is shown here.
		intent.putIntegerArrayListExtra("flow_ids", mAdapter.getPhotoIds());
		intent.putExtra("flow_pos", position);
		intent.putExtra("flow_tag", 2);
		mActivity.startActivity(intent);
	}

	 @Override
		public void onResume() {
			super.onResume();
			isShow = false;
			bus.registerListener("event_flow_like_pos", UserLikeFlowFragment.class.getSimpleName(), new OnEventListener() {
				
				@Override
				public Boolean doInUI(Event e) {
					int mGivelike = (Integer) e.getParams()[0];
					
					// Posting defers setSelection to the list's message queue, so the scroll runs
					// after this handler has returned.
					mListView.postDelayed(new Runnable() {
						@Override
						public void run() {
							mListView.setSelection(mGivelike);
						}
					},0);
					return false;
				}
			});
		}
		
		@Override
		public void onStop() {
			super.onStop();
			bus.unregisterListener("event_flow_like_pos", UserLikeFlowFragment.class.getSimpleName());
		}

		@Override
		public void onPause() {
			super.onPause();
			isShow = true;
			// Registered on pause so it still receives the count while another screen is on top;
			// it is removed only in onDestroy.
			bus.registerListener("event_single_flow_like_totle", UserLikeFlowFragment.class.getSimpleName(),new OnEventListener() {
				
				@Override
				public Boolean doInUI(Event e) {
					Object[] parms = e.getParams();
					int like_total =(Integer)parms[0];
					// The offset is set five beyond the received count; with a count of 10 and
					// total 30, start becomes 15 and that page is fetched.
					start = like_total + 5;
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
			bus.unregisterListener("event_single_flow_like_totle",UserLikeFlowFragment.class.getSimpleName());
		}
}

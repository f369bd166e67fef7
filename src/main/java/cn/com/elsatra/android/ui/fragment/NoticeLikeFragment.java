/*
 * Shows the signed-in user's like notifications in a pull-to-refresh list, five at a time. The
 * first page is requested from onViewCreated. onSucceedNotificaCallBack appends each page and
 * moves the offset on, and onRefresh keeps fetching until the total from the first response is
 * reached. The fields start and total carry this paging state between the request, refresh and
 * success methods. A tap sends a mark-read post, marks the row read in the adapter and opens the
 * detail screen for the liked object.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Notification;
import cn.com.elsatra.android.common.domain.expand.NotificationBean;
import cn.com.elsatra.android.common.network.callback.NotificationCallBack;
import cn.com.elsatra.android.common.network.task.NoticeTask;
import cn.com.elsatra.android.ui.activity.SingleFlowActivity;
import cn.com.elsatra.android.ui.activity.SingleIdeaBookActivity;
import cn.com.elsatra.android.ui.activity.SingleProductActivity;
import cn.com.elsatra.android.ui.activity.SingleProjectActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.NoticeLikeAdapter;
import cn.com.elsatra.android.widget.xListView.XListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 主页喜欢
 * 
 */
public class NoticeLikeFragment extends BaseFragment implements AdapterView.OnItemClickListener, NotificationCallBack, XListView.XListViewListener {

	/**
	 * Created by InjectUtil.inject in onCreate from the layout resource; onCreateView just returns
	 * it, so injection must come first.
	 */
	@InjectView(layout = R.layout.guju_fragment_notice_like)
	private View rootView;

	@InjectView(id = R.id.guju_list, inView = "rootView")
	private XListView mListView;

	private NoticeLikeAdapter mAdapter;

	/**
	 * start is the offset of the next request and rises by 5 per successful page; total is taken
	 * from the first page only. With total 3, one page loads at 0, start becomes 5, and later
	 * pulls only end the loading state.
	 */
	private int start = 0, total = 0;
	private NoticeTask mTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		mTask = NoticeTask.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mAdapter = new NoticeLikeAdapter();
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);
		mListView.getmFooterView().hide();
		start = 0;
		refreshUrl(start);
	}

	// 从start开始加载5条喜欢通知
	public void refreshUrl(int start) {
		// Builds the query from the stored key and secret, a fresh timestamp, the offset and a
		// page size of 5; that size must stay equal to the increment in onSucceedNotificaCallBack.
		mTask.loadLiked(mActivity,
				"http://api.homedecor.example/v2/personal/notification/liked?key=" + mSharedUtil.getUserKey(spf)
						+ "&secret=" + mSharedUtil.getUserSecret(spf) + "&datestamp=" + TimeUtils.getCurrentTimestamp()
						+ "&start=" + start + "&count=5", this);
	}

	@Override
	public void onSucceedNotificaCallBack(NotificationBean notificaBean) {
		onLoad();
		mListView.stopLoad();
		mAdapter.addItems(notificaBean.getNotifications());
		// Only the first page attaches the adapter, wrapped in the swing-in animation, and reads
		// the total; an empty total reveals the placeholder view.
		if (start == 0) {
			AnimationAdapter animationAdapter = new SwingLeftInAnimationAdapter(mAdapter);
			animationAdapter.setAbsListView(mListView);
			mListView.setAdapter(animationAdapter);
			total = notificaBean.getTotal();
			if (total == 0) {
				rootView.findViewById(R.id.view_stub).setVisibility(View.VISIBLE);
			}
		}
		// Advances by the page size even if fewer items arrived, which lets start pass total and
		// stop paging.
		start += 5;
	}

	@Override
	public void onErrorNotificaCallBack(String errorText) {
		Toast.makeText(mActivity, errorText, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRefresh() {
		// Pulling loads the next page rather than the first one again; after the last page nothing
		// is sent.
		if (start < total) {
			refreshUrl(start);
		} else {
			mListView.stopLoad();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		String nowDate = sdf.format(new Date(System.currentTimeMillis()));
		mListView.setRefreshTime(nowDate);// 下拉刷新时间
		mListView.stopLoad();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The list position runs one ahead of the adapter, so row 1 reads adapter item 0.
		position -= 1;
		Notification notification = mAdapter.getItem(position);
		// 消息状态为已读
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("key", mSharedUtil.getUserKey(spf));
		map.put("secret", mSharedUtil.getUserSecret(spf));
		map.put("datestamp", TimeUtils.getCurrentTimestamp());
		map.put("type", "liked");// 喜欢
		map.put("id", notification.getId());// 消息的唯一id
		DhNet dhNet = new DhNet();
		dhNet.addParams(map);
		dhNet.setUrl("http://api.homedecor.example/v2/personal/notification/read");
		// The post is not awaited; its result is ignored except that a failure shows the server's
		// message, and the row is set read locally regardless.
		dhNet.doPost(new NetTask(mActivity) {

			@Override
			public void doInUI(Response response, Integer transfer) {

			}

			@Override
			public void onErray(net.duohuo.dhroid.net.Response response) {

				super.onErray(response);
				NetErrorBean errorBean = response.model(NetErrorBean.class);
				Toast.makeText(mActivity, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
			}

		});
		Intent intent = new Intent();
		// The type chooses the target screen and its extra key; ideabook, project and product
		// receive the object id unchanged.
		if (notification.getType().equals("ideabook")) {
			intent.setClass(mActivity, SingleIdeaBookActivity.class);
			intent.putExtra("ideabook_id", notification.getObjectId());
		} else if (notification.getType().equals("project")) {
			intent.setClass(mActivity, SingleProjectActivity.class);
			intent.putExtra("project_id", notification.getObjectId());
		} else if (notification.getType().equals("product")) {
			intent.putExtra("product_id", notification.getObjectId());
			intent.setClass(mActivity, SingleProductActivity.class);
		} else if (notification.getType().equals("photo")) {
			// A photo opens the flow viewer with a single-element id list, the id narrowed to int,
			// starting at position 0.
			ArrayList<Integer> list = new ArrayList<Integer>();
			list.add((int) notification.getObjectId());
			intent.putIntegerArrayListExtra("flow_ids", list);
			intent.putExtra("flow_pos", 0);
			intent.setClass(mActivity, SingleFlowActivity.class);
		}
		mAdapter.getItem(position).setStatus("read");
		mAdapter.notifyDataSetChanged();
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NoticeLikeFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NoticeLikeFragment");
	}
}

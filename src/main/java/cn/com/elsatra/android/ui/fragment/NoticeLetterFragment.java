/*
 * Lists the signed-in user's private message threads five at a time, in a pull-to-refresh list.
 * The first page is requested from onViewCreated, and each success appends messages and moves the
 * offset on. onRefresh fetches further pages until the first response's total is reached. Tapping
 * a thread posts a mark-read request, clears its unread count locally and opens the conversation
 * with that user.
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
import cn.com.elsatra.android.common.domain.expand.MessageBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.MessageBeanCallBack;
import cn.com.elsatra.android.common.network.task.NoticeTask;
import cn.com.elsatra.android.ui.activity.LetterActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.NoticeLetterAdapter;
import cn.com.elsatra.android.widget.xListView.XListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 主页私信
 * 
 */
public class NoticeLetterFragment extends BaseFragment implements AdapterView.OnItemClickListener, MessageBeanCallBack, XListView.XListViewListener {

	/**
	 * Inflated and assigned by InjectUtil.inject in onCreate; onCreateView returns it unchanged,
	 * so injection has to happen first.
	 */
	@InjectView(layout = R.layout.guju_fragment_notice_letter)
	View rootView;
	@InjectView(id = R.id.guju_list, inView = "rootView")
	XListView mListView;
	private NoticeLetterAdapter mAdapter;
	/**
	 * start is the next offset to request, raised by 5 after each successful page; total comes
	 * from the first page only. With total 7, pages load at 0 and 5, and start becomes 10, which
	 * stops further requests.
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
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);
		mListView.getmFooterView().hide();
		mAdapter = new NoticeLetterAdapter();
		start = 0;
		refreshUrl(start);
	}

	@Override
	public void onRefresh() {
		// Pulling fetches the next page instead of reloading; with nothing left, only the loading
		// state is ended.
		if (start < total) {
			refreshUrl(start);
		} else {
			mListView.stopLoad();
		}
	}

	private void refreshUrl(int start) {
		// The key and secret are read fresh on every call, with a new timestamp; the page size of
		// 5 matches the step in the success callback.
		mTask.loadMessages(mActivity,
				"http://api.homedecor.example/v2/personal/message?key=" + mSharedUtil.getUserKey(spf) + "&secret="
						+ mSharedUtil.getUserSecret(spf) + "&datestamp=" + TimeUtils.getCurrentTimestamp() + "&start="
						+ start + "&count=5", this);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onSucceedLetterCallBack(MessageBean messageBean) {

		onLoad();
		mListView.stopLoad();
		mAdapter.addItems(messageBean.getMessages());
		// The animated adapter is attached and total read only for offset 0; later pages just add
		// to the same adapter.
		if (start == 0) {
			AnimationAdapter animationAdapter = new SwingLeftInAnimationAdapter(mAdapter);
			animationAdapter.setAbsListView(mListView);
			mListView.setAdapter(animationAdapter);
			total = messageBean.getTotal();
			if (total == 0) {
				// 设置没有消息的空占位图
				rootView.findViewById(R.id.view_stub).setVisibility(View.VISIBLE);
			}
		}
		// Moves on by the requested page size, not by the number of messages returned.
		start += 5;
	}

	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		String nowDate = sdf.format(new Date(System.currentTimeMillis()));
		mListView.setRefreshTime(nowDate);// 下拉刷新时间
		mListView.stopLoad();
	}

	@Override
	public void onErrorLetterCallBack(String errorText) {
		Toast.makeText(mActivity, errorText, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Shifts the list position back by one to index the adapter, so row 1 is message 0.
		position -= 1;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("key", mSharedUtil.getUserKey(spf));
		map.put("secret", mSharedUtil.getUserSecret(spf));
		map.put("datestamp", TimeUtils.getCurrentTimestamp());
		map.put("type", "message");// 私信
		// The message id is sent as a string under the shared read endpoint, with type message.
		map.put("id", String.valueOf(mAdapter.getItem(position).getId()));// 消息的唯一id
		DhNet dhNet = new DhNet();
		dhNet.addParams(map);
		dhNet.setUrl("http://api.homedecor.example/v2/personal/notification/read");
		// Fire-and-forget: the response body is ignored and only a failure surfaces, as a toast
		// with the server's message.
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
		// The conversation screen receives only the other user's name; the unread count is zeroed
		// locally without waiting for the post.
		Intent intent = new Intent(mActivity, LetterActivity.class);
		intent.putExtra("letter_name", mAdapter.getItem(position).getUser().getUserName());
		mAdapter.getItem(position).setUnReadNum(0);
		mAdapter.notifyDataSetChanged();
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NoticeLetterFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NoticeLetterFragment");
	}
}

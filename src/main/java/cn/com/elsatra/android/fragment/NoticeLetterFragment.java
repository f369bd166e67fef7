/*
 * Lists private-message conversations for the stored account, five per request, in a
 * pull-to-refresh list. onViewCreated requests offset 0 through NoticeTask.getLetterTask.
 * onSucceedLetterCallBack appends the messages; on the first page only, it installs the animated
 * adapter and records the total, and it moves the offset on by 5 each time. onRefresh fetches
 * again only while the offset is below that total. Tapping a row posts a read-mark, zeroes its
 * unread count locally and opens LetterActivity for that conversation's user.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.LetterActivity;
import cn.com.elsatra.android.adapter.NoticeLetterAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.MessageBean;
import cn.com.elsatra.android.domain.NetErrorBean;
import cn.com.elsatra.android.port.NoticeLetterCallBack;
import cn.com.elsatra.android.task.NoticeTask;
import cn.com.elsatra.android.utils.UnixUtil;
import cn.com.elsatra.android.xListView.XListView;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class NoticeLetterFragment extends BaseFragment implements XListView.IXListViewListener, NoticeLetterCallBack, AdapterView.OnItemClickListener {
	/**
	 * Inflated into rootView by InjectUtil.inject in onCreate; mListView is then found inside it.
	 */
	@InjectView(layout = R.layout.guju_fragment_notice_letter)
	View rootView;
	@InjectView(id = R.id.guju_list, inView = "rootView")
	XListView mListView;
	/**
	 * Offset for the next request; grows by 5 per successful response.
	 */
	private int start = 0;
	/**
	 * Set only from the first response, so paging cannot start until the first page has arrived.
	 */
	private int total = 0;
	private NoticeLetterAdapter mAdapter;
	private NoticeTask mTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills rootView and mListView; it must precede onCreateView and onViewCreated, which both
		// use them.
		InjectUtil.inject(this);
		mTask = NoticeTask.getInstanceTask();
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
		// The adapter is attached to the list only once the first page arrives.
		mAdapter = new NoticeLetterAdapter();
		start = 0;
		refreshUrl(start);
	}

	@Override
	public void onRefresh() {
		// Example with total=7: offsets 0 and 5 are fetched, then start becomes 10 and pulls only
		// stop the spinner.
		if (start < total)
			refreshUrl(start);
		else
			mListView.stopRefresh();
	}

	private void refreshUrl(int start) {
		// The query carries stored credentials, a fresh datestamp, the offset and a fixed count of
		// 5; results return through onSucceedLetterCallBack or onErrorLetterCallBack.
		mTask.getLetterTask(
				mActivity,
				"http://api.elsatra.com.cn/v2/personal/message?key="
						+ mSharedUtil.getSpfKey(spf)
						+ "&secret=" + mSharedUtil.getSecret(spf) + "&datestamp=" + UnixUtil.CreateSessionID()
						+ "&start=" + start + "&count=5", this);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onSucceedLetterCallBack(MessageBean bean) {
		onLoad();
		mListView.stopRefresh();
		// Messages are appended to those already shown.
		mAdapter.addItems(bean.getMessages());
		// The first page installs the swing-in wrapper around mAdapter and reads the total; if
		// that total is 0, the view_stub placeholder is shown.
		if (start == 0) {
			AnimationAdapter animAdapter = new SwingLeftInAnimationAdapter(mAdapter);
			animAdapter.setAbsListView(mListView);
			mListView.setAdapter(animAdapter);
			total = bean.getTotal();
			if(total == 0){
				rootView.findViewById(R.id.view_stub).setVisibility(View.VISIBLE);
			}
		}
		// Advances by the page size even if fewer messages came back.
		start += 5;
	}

	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// Header label with the current local date and time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		mListView.setRefreshTime(str);
		mListView.stopRefresh();
	}

	@Override
	public void onErrorLetterCallBack(String json) {
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Converts the list position to an adapter index by skipping the single leading row.
		int pos = position - 1;
		// 修改已读未读状态
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("key", mSharedUtil.getSpfKey(spf));
		values.put("secret", mSharedUtil.getSecret(spf));
		values.put("datestamp", UnixUtil.CreateSessionID());
		values.put("type", "message");
		// Unlike the notification fragments, the id is sent as a string.
		values.put("id", String.valueOf(mAdapter.getItem(pos).getId()));

		DhNet dhNet = new DhNet();
		dhNet.addParams(values);
		dhNet.setUrl("http://api.elsatra.com.cn/v2/personal/notification/read");
		// Only failures are handled, by showing the NetErrorBean message; the activity below
		// starts without waiting.
		dhNet.doPost(new NetTask(mActivity) {
			@Override
			public void doInUI(Response arg0, Integer arg1) {
			}
			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				Toast.makeText(NoticeLetterFragment.this.mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		});
		// 修改已读未读状态end
		Intent intent = new Intent(mActivity, LetterActivity.class);
		// LetterActivity receives only the other user's name; getUser() must be non-null for this
		// row.
		intent.putExtra("letter_name", mAdapter.getItem(pos).getUser().getUserName());
		// The unread badge is cleared locally before the server confirms, then the list is
		// redrawn.
		mAdapter.getItem(pos).setUnReadNum(0);
		mAdapter.notifyDataSetChanged();
		startActivity(intent);
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause for analytics page timing.
		MobclickAgent.onPageStart("NoticeLetterFragment"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NoticeLetterFragment");
	}

}

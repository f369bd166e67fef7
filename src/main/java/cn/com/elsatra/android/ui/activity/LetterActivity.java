/*
 * Shows a private message conversation with the user named by the "letter_name" intent extra, and
 * lets the signed-in user send new messages to them. init asks NoticeTask for the first page of
 * five messages. The reply lands in onSucceedSendMessageCallBack, which merges the messages into
 * SendLetterViewAdapter and moves the start offset that onRefresh uses for the next page. A
 * message sent through OnClick and sendLetter comes back through onSucceedPostMessageCallBack into
 * the same adapter. The adapter keeps every message sorted by date and draws the user's own
 * messages on the right and the other side's on the left.
 */
package cn.com.elsatra.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.domain.expand.Message;
import cn.com.elsatra.android.common.domain.expand.SendMessageBean;
import cn.com.elsatra.android.common.network.callback.MessageCallBack;
import cn.com.elsatra.android.common.network.callback.SendMessageCallBack;
import cn.com.elsatra.android.common.network.task.NoticeTask;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.widget.xListView.XListView;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 私信
 * 
 */
public class LetterActivity extends BaseActivity implements
		SendMessageCallBack, MessageCallBack,
		XListView.XListViewListener {

	/**
	 * These views are filled by InjectUtil.inject in onCreate and stay null until then; the click
	 * attribute names the method OnClick as a string, so renaming that method breaks the close and
	 * send buttons.
	 */
	@InjectView(id = R.id.guju_title_tag)
	TextView titleView;
	@InjectView(id = R.id.guju_list)
	XListView mListView;
	@InjectView(id = R.id.guju_close, click = "OnClick")
	TextView closeView;
	@InjectView(id = R.id.btn_comment, click = "OnClick")
	TextView sendView;
	@InjectView(id = R.id.editText_comment)
	EditText mEditText;

	private NoticeTask mTask;
	/**
	 * start is the paging offset sent with each fetch and grows by 5 per page; total comes only
	 * with the first page. With total 12, fetches run at 0, 5 and 10, then start is 15 and
	 * onRefresh stops.
	 */
	private int start = 0, total = 0;
	/**
	 * encodedSendName is the URL-encoded sendName used as a path segment in both fetch and post,
	 * while the raw sendName is shown as the title and compared with the signed-in name.
	 */
	private String encodedSendName = null;
	private String sendName = null;
	SendLetterViewAdapter mAdapter;
	/**
	 * One map is reused for every post, and each send overwrites the same four keys.
	 */
	private Map<String, Object> values = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_letter);
		// Injection must follow setContentView because the views are looked up in the inflated
		// layout.
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		mTask = NoticeTask.getInstance();
		sendView.setText("发送");
		sendName = getIntent().getStringExtra("letter_name");// 用户名
		titleView.setText(sendName);
		// Only pull-to-refresh triggers paging; pull-load is off and the footer is hidden, which
		// is why onLoadMore is left empty.
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.getmFooterView().hide();
		try {
			encodedSendName = URLEncoder.encode(sendName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The adapter exists from here, but it is attached to the list only when the first page or
		// a first posted message arrives.
		mAdapter = new SendLetterViewAdapter();
		refreshUrl(start);
	}

	@Override
	public void onRefresh() {
		// Before the first reply total is 0, so a pull at that point only stops the indicator and
		// fetches nothing.
		if (start < total) {
			refreshUrl(start);
		} else {
			mListView.stopLoad();
		}
	}

	/**
	 * The parameter shadows the field, and callers pass the field's current value; the requested
	 * count of 5 matches the step added after each page.
	 */
	private void refreshUrl(int start) {
		mTask.request(
				LetterActivity.this,
				"http://api.site.example/v2/personal/message/" + encodedSendName + "?key="
						+ spf.getUserKey() + "&secret="
						+ spf.getUserSecret() + "&datestamp="
						+ TimeUtils.getCurrentTimestamp() + "&start=" + start
						+ "&count=5", this);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onSucceedSendMessageCallBack(SendMessageBean sendMessageBean) {
		// onLoad stamps the refresh time on the header and stops the indicator, and the adapter
		// then re-sorts with the new messages.
		onLoad();
		mListView.stopLoad();
		mAdapter.addAll(sendMessageBean.getMessages());
		// Only on the first page is the adapter attached, the view scrolled to the last row (the
		// latest date, since sorting is ascending) and total recorded. The zero-delay post waits
		// until the list has taken the new adapter.
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			mListView.postDelayed(new Runnable() {
				public void run() {
					mListView.setSelection(mAdapter.getCount());
				}
			}, 0);
			total = sendMessageBean.getTotal();
		}
		// The offset grows by the page size however many messages actually came back.
		start += 5;
	}

	@Override
	public void onErrorSendMessageCallBack(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSucceedPostMessageCallBack(Message message) {
		// If no page has arrived yet, start is still 0 and the list has no adapter, so it is
		// attached here too.
		mAdapter.addItem(message);
		if (start == 0) {
			mListView.setAdapter(mAdapter);
		}
	}

	@Override
	public void onErrorPostMessageCallBack(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		String time = format.format(new Date(System.currentTimeMillis()));
		mListView.setRefreshTime(time);
		mListView.stopLoad();
	}

	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:
			finish();
			break;
		case R.id.btn_comment:
			// A signed-out user is sent to LoginActivity. Sending to one's own name shows a toast.
			// Empty text breaks out early, which skips closeKey so the keyboard stays open;
			// otherwise an analytics event is logged and the message posted.
			if (is_Login) {
				if (sendName.equals(spf.getUserName())) {
					Toast.makeText(this, "不能给自己发送私信哦", Toast.LENGTH_SHORT)
							.show();
				} else if (mEditText.getText().toString().length() == 0) {
					break;
				} else {
					MobclickAgent.onEvent(this, "sendLetter");
					sendLetter();
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			// This runs after sendLetter has read the text. It runs even after the self-send toast
			// or the login redirect, clearing the box in those cases too.
			closeKey();
			break;
		}
	}

	/**
	 * Hides the keyboard through the window token of the focused view, then empties the input and
	 * restores its hint.
	 */
	void closeKey() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		mEditText.setText("");
		mEditText.setHint("我也说一句:");
	}

	/**
	 * The content is trimmed here, and the server's reply arrives in onSucceedPostMessageCallBack
	 * or onErrorPostMessageCallBack.
	 */
	private void sendLetter() {
		values.put("key", spf.getUserKey());
		values.put("secret", spf.getUserSecret());
		values.put("datestamp", TimeUtils.getCurrentTimestamp());
		values.put("content", mEditText.getText().toString().trim());
		mTask.request(this, "http://api.site.example/v2/personal/message/"
				+ encodedSendName, values, this);
	}

	/**
	 * Holds every loaded and sent message in one list and re-sorts it after each addition, so
	 * display order depends on dates and not on arrival order.
	 */
	class SendLetterViewAdapter extends BaseAdapter {
		private LinkedList<Message> maLetterMsgs = new LinkedList<Message>();

		public SendLetterViewAdapter() {
		}

		public void addAll(LinkedList<Message> aLetterMsgs) {
			maLetterMsgs.addAll(aLetterMsgs);
			Collections.sort(maLetterMsgs, new Comparator<Message>() {
				@Override
				public int compare(Message object1, Message object2) {
					// Earlier dates sort first: dates 100 and 160 give -60, so the message dated
					// 100 comes first.
					return object1.getDate() - object2.getDate();
				}
			});
			notifyDataSetChanged();
		}

		public void addItem(Message item) {
			maLetterMsgs.add(item);
			Collections.sort(maLetterMsgs, new Comparator<Message>() {
				@Override
				public int compare(Message object1, Message object2) {
					return object1.getDate() - object2.getDate();
				}
			});
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return maLetterMsgs.size();
		}

		@Override
		public Message getItem(int position) {
			return maLetterMsgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A single row layout carries both the left and right halves. The holder is built once per
		 * inflated view and kept in its tag, so recycled rows skip findViewById.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.guju_send_letter_left_item, parent, false);
				ViewHoder hoder = new ViewHoder();
				hoder.tvDate = (TextView) view.findViewById(R.id.tv_date);
				hoder.tvContentLeft = (TextView) view
						.findViewById(R.id.tv_chatcontent_left);
				hoder.tvContentRigth = (TextView) view
						.findViewById(R.id.tv_chatcontent_rigth);
				hoder.iconLeft = (ImageView) view
						.findViewById(R.id.iv_userhead_left);
				hoder.iconRigth = (ImageView) view
						.findViewById(R.id.iv_userhead_right);
				view.setTag(hoder);
			}
			ViewHoder hoder = (ViewHoder) view.getTag();
			hoder.tvDate.setText(TimeUtils.formatTimestamp(maLetterMsgs.get(
					position).getDate()));
			// Both branches set the visibility of all four views because a recycled row may last
			// have shown the other side. Own messages use the signed-in user's icon; others use
			// the sender's large image.
			if (maLetterMsgs.get(position).isCurrent()) {
				hoder.iconRigth.setVisibility(View.VISIBLE);
				hoder.tvContentRigth.setVisibility(View.VISIBLE);
				hoder.iconLeft.setVisibility(View.GONE);
				hoder.tvContentLeft.setVisibility(View.GONE);
				hoder.tvContentRigth.setText(maLetterMsgs.get(position)
						.getContent());
				mLoader.displayImage(spf.getUserIcon(), hoder.iconRigth,
						options);
			} else {
				hoder.iconLeft.setVisibility(View.VISIBLE);
				hoder.tvContentLeft.setVisibility(View.VISIBLE);
				hoder.iconRigth.setVisibility(View.GONE);
				hoder.tvContentRigth.setVisibility(View.GONE);
				hoder.tvContentLeft.setText(maLetterMsgs.get(position)
						.getContent());
				mLoader.displayImage(maLetterMsgs.get(position).getUser().getUserImage()
						.getLarge(), hoder.iconLeft, options);
			}

			return view;
		}
	}

	/**
	 * Caches the five views of one conversation row.
	 */
	public static class ViewHoder {
		public ImageView iconLeft, iconRigth;
		public TextView tvContentLeft, tvContentRigth, tvDate;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause bracket each visible period of this screen for
		// analytics.
		MobclickAgent.onPageStart("LetterActivity"); //统计页面
		MobclickAgent.onResume(this);  // 友盟BOSS
	}
	
	@Override
	protected void onPause() {
		super.onPause(); 
		MobclickAgent.onPageEnd("LetterActivity");  //保持和onPageStart在一个类中
		MobclickAgent.onPause(this); 	   // 友盟BOSS
	}
}

/*
 * Lists the comments on a photo whose id comes from the "Id" argument, and posts new comments or
 * replies. ListViewComponent drives paging: pull-down calls getNetDatas(true) and load-more calls
 * getNetDatas(false). Both send the offset in start, and resetLoadData appends each page and
 * advances that offset. Tapping a row stores its id in replyId, so the next post is a reply.
 * replyId is cleared after a successful post, or when the list is dragged while the input box is
 * empty. Posting requires login; otherwise the login screen opens.
 */
package cn.com.elsatra.android.ui.fragment.photolibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyComment;
import cn.com.elsatra.android.common.domain.strategy.StrategyCommentItem;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PhotoApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.photolibrary.adapter.PhotoCommentAdapter;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 评论列表
 * 
 */
public class PhotoCommentFragment extends GujuBaseFragment implements
		AdapterView.OnItemClickListener, StrategyAdapter.ChildViewListener {

	@InjectView(layout = R.layout.guju_v2_fragment_strategy_comment_layout)
	View rootView = null;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	@InjectView(id = R.id.guju_comment_btn, click = "toClick", inView = "rootView")
	private Button guju_comment_btn;

	/**
	 * Holds the comment text and, through its hint, shows whether the next post is a reply.
	 */
	@InjectView(id = R.id.guju_comment_reply_edit, inView = "rootView", click = "toClick")
	EditText guju_comment_reply_edit;

	PhotoCommentAdapter mAdapter;
	/**
	 * Photo id from the "Id" argument, used both to load and to post comments.
	 */
	private String Id;

	/**
	 * Row last tapped; only its id and user name are used.
	 */
	private StrategyCommentItem item = null;

	/**
	 * Null until an item is clicked, and "" after clearReplyIfInputEmpty clears it; it is sent unchanged with
	 * every post.
	 */
	private String replyId;// 回复的id

	/**
	 * The input box is also bound to this handler but matches no case.
	 */
	public void toClick(View v) {
		switch (v.getId()) {
		// 发布
		case R.id.guju_comment_btn:
			toggleSoftInput(v);
			// Only exactly empty text is rejected, so text made only of spaces is still posted.
			if (guju_comment_reply_edit.getText().toString().equals("")) {
				ToastUtil.showToast(mActivity, "内容不能为空");
			} else {
				sendCommentContent();
			}
			break;
		}
	}

	/**
	 * 发表评论方法
	 */
	private void sendCommentContent() {
		// is_Login comes from the base class. When it is false, the typed text stays in the box
		// while the login screen opens.
		if (is_Login) {
			addComment(Id);
		} else {
			ActivityLauncher.startLoginActivity(mActivity, new Bundle());
		}
	}

	/**
	 * 添加评论，replyId 为回复内容ID
	 */
	public void addComment(String itemId) {
		// replyId may be null (no row tapped yet), "" (cleared) or a row id, and it is sent as it
		// stands.
		PhotoApi.postPhotoComment(itemId, spf.getUserKey(), spf.getUserSecret(),
				guju_comment_reply_edit.getText().toString(), replyId,
				mActivity, new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {
						ToastUtil.showToast(mActivity, "评论成功");
						eventBus.fireEvent("event_photo_comment_comment");
						// The box must be cleared before clearReplyIfInputEmpty, or clearReplyIfInputEmpty sees text and keeps
						// the old replyId for the next comment.
						guju_comment_reply_edit.setText("");
						clearReplyIfInputEmpty();
						listViewComponent.refreshWithDelay(true);
					}

					@Override
					public void onNetWorkError() {
						ToastUtil.showToast(mActivity, "评论失败");

					}

				});

	}

	public static PhotoCommentFragment getInstance(Bundle bundle) {
		PhotoCommentFragment fragment = new PhotoCommentFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		Id = bundle.getString("Id");

	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MessageCenter.setTitle("评论列表");
		initComponent();
		return rootView;
	}

	/**
	 * Offset of the next page, equal to the number of comments appended since the last pull-down.
	 */
	private int start = 0;

	/**
	 * 初始化列表组件
	 * */
	private void initComponent() {

		mAdapter = new PhotoCommentAdapter(this);

		listViewComponent.setAdapter(mAdapter);

		listViewComponent.setOnItemClickListener(this);

		// On every move event the keyboard is hidden and an empty box leaves reply mode. Returning
		// false lets the list still scroll.
		listViewComponent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent ev) {

				switch (ev.getAction()) {

				case MotionEvent.ACTION_MOVE:

					hideSoftInput();

					clearReplyIfInputEmpty();

					break;
				}

				return false;
			}
		});

		listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {

			@Override
			public void onLoadMore() {
				getNetDatas(false);
			}

			@Override
			public void onDownRefresh() {
				getNetDatas(true);
			}
		});

		// Starts the first load once the adapter and listeners are in place.
		listViewComponent.refreshWithDelay(false);
	}

	/**
	 * 评论框为空时取消回复状态
	 */
	final void clearReplyIfInputEmpty() {
		if (TextUtils.isEmpty(guju_comment_reply_edit.getText().toString())) {
			replyId = "";// 当评论为空的时候，设置为空值
			guju_comment_reply_edit.setHint("我要评论...");
		}
	}

	@Override
	protected void onAsyncLoadData() {

	}

	/**
	 * 获得评论列表
	 */
	final void getNetDatas(final boolean isPullDown) {

		// A pull-down restarts from offset 0 before the request is sent.
		if (isPullDown)
			start = 0;

		PhotoApi.loadPhotoComments(mActivity,
				TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), start, Id,
				new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {
						if (isPullDown) {
							// Old rows are cleared only when the refresh succeeds, so a failed
							// refresh keeps the current list.
							mAdapter.clearItems();
						}

						// The callback's data is cast to StrategyComment without a check.
						resetLoadData((StrategyComment) data);

						if (isPullDown)
							listViewComponent.getRefreshableView()
									.setSelection(0);
					}

					@Override
					public void onNetWorkError() {
						listViewComponent.completeWithError();
					}
				});
	}

	/*
	 * 根据返回的值判断当前列表是否加载完毕
	 */
	final void resetLoadData(StrategyComment c) {
		// A page shorter than 10 marks the end. For example, pages of 10, 10 and 4 move start to
		// 10, 20 and 24, and the third page calls completeWithNoMore.
		start += c.getCommentList().size();
		if (c.getCommentList().size() == 0 || c.getCommentList().size() < 10) {
			mAdapter.addItems(c.getCommentList());
			listViewComponent.completeWithNoMore();
		} else {
			mAdapter.addItems(c.getCommentList());
			listViewComponent.refreshDone();
		}
	}

	@Override
	public boolean onChildViewListener(Object data, int position) {
		return false;
	}

	/**
	 * 点击回复评论人的内容
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One is subtracted, so list position 1 maps to adapter item 0.
		item = mAdapter.getItem(position - 1);
		// A numeric id such as 42 becomes the string "42" for the post request.
		replyId = item.getId() + "";// 回复内容ID
		guju_comment_reply_edit.setHint("回复:" + item.getUser().getUserName());
		guju_comment_reply_edit.requestFocus();
		toggleSoftInput(view);
	}

}

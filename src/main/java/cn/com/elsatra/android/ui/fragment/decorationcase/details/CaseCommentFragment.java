/*
 * Shows a paged list of comments for the item whose id arrives as the "Id" argument, and lets the
 * user post a comment, reply to a tapped comment, or like and unlike one. initComponent wires the
 * list to the adapter and routes pull-down and load-more through getNetDatas, which passes the
 * running offset start to the comment API. resetLoadData then adds the page and advances start.
 * The field replyId is shared by onItemClick, which sets it, clearReplyIfInputEmpty, which clears
 * it, and addComment, which sends it with the text. Posting and liking both need is_Login, and
 * otherwise open the login screen.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.details;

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
import cn.com.elsatra.android.common.network.ProjectApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyAdapter;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyCommentAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/***
 * 评论列表
 * 
 */
public class CaseCommentFragment extends GujuBaseFragment implements AdapterView.OnItemClickListener,
		StrategyAdapter.ChildViewListener {

	/** 评论内容 */
	@InjectView(id = R.id.guju_comment_reply_edit, inView = "rootView", click = "toClick")
	EditText guju_comment_reply_edit;
	/** 提交评论 */
	@InjectView(id = R.id.guju_comment_btn, inView = "rootView", click = "toClick")
	private Button guju_comment_btn;

	@InjectView(layout = R.layout.guju_v2_fragment_strategy_comment_layout)
	View rootView = null;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	/** 列表适配器 */
	StrategyCommentAdapter mAdapter;

	/** 被回复item的评论id */
	private String replyId;

	/** 列表每一项 实体 */
	private StrategyCommentItem item = null;
	/** 详情ID */
	private String Id;
	private int start = 0;

	/**
	 * Wired through the click attribute of the injection annotations above, and only the send
	 * button has a case here. The check compares the exact text with "", so text made only of
	 * spaces is still sent.
	 */
	public void toClick(View view) {
		switch (view.getId()) {
		case R.id.guju_comment_btn:// 发送评论
			toggleSoftInput(view);
			if (guju_comment_reply_edit.getText().toString().equals("")) {
				ToastUtil.show(mActivity, "内容不能为空");
			} else {
				sendCommentContent();
			}
			break;
		}
	}

	/**
	 * 发布评论
	 */
	private void sendCommentContent() {
		// When not logged in, the login screen opens and the typed text and any reply target stay
		// as they are.
		if (is_Login) {
			addComment(Id);
		} else {
			ActivityLauncher.startLoginActivity(mActivity, new Bundle());
		}
	}

	/**
	 * Sends the field's current text with replyId, which is "" or null for a plain comment. On
	 * success it fires the case-comment event, empties the field and refreshes the list.
	 */
	public void addComment(String caseId) {
		ProjectApi.addComment(caseId, spf.getUserKey(), spf.getUserSecret(),
				guju_comment_reply_edit.getText().toString(), replyId,
				mActivity, new NetCallback() {
					@Override
					public <T> void onNetWorkSuccess(T object) {
						ToastUtil.show(mActivity, "评论成功");
						eventBus.fireEvent("event_case_comment_comment");
						// The field is cleared before clearReplyIfInputEmpty() so that clearReplyIfInputEmpty() sees it empty,
						// drops replyId and restores the default hint. A later comment is then not
						// sent as a reply.
						guju_comment_reply_edit.setText("");
						clearReplyIfInputEmpty();
						listViewComponent.refreshWithDelay(true);
					}

					@Override
					public void onNetWorkError() {
						ToastUtil.show(mActivity, "评论失败");
					}
				});
	}

	/**
	 * The bundle must carry an "Id" string, because onCreate reads it through getArguments().
	 */
	public static CaseCommentFragment getInstance(Bundle bundle) {
		CaseCommentFragment commentListFragment = new CaseCommentFragment();
		commentListFragment.setArguments(bundle);
		return commentListFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() has a value only when the fragment was built through getInstance or given
		// arguments some other way.
		Id = getArguments().getString("Id");

	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MessageCenter.setTitle("评论列表");
		initComponent();
		return rootView;
	}

	private void initComponent() {

		mAdapter = new StrategyCommentAdapter(this);
		listViewComponent.setAdapter(mAdapter);
		listViewComponent.setOnItemClickListener(this);

		// Dragging the list hides the keyboard and, if nothing is typed, drops the pending reply
		// target. Returning false leaves the touch to the list, so it still scrolls.
		listViewComponent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					hideSoftInput();
					clearReplyIfInputEmpty();
					break;
				}
				return false;
			}
		});
		// Pull-down calls getNetDatas(true) and load-more calls getNetDatas(false).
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
		listViewComponent.refreshWithDelay(false);
	}

	/**
	 * 判断当前输入框是否有回复 ，没有的话表示 没有选中list 需要重置输入框的提示信息
	 */
	final void clearReplyIfInputEmpty() {
		// A reply target chosen in onItemClick stays in place as long as the field holds any text.
		if (TextUtils.isEmpty(guju_comment_reply_edit.getText().toString())) {
			replyId = "";
			guju_comment_reply_edit.setHint("我要评论...");
		}

	}

	@Override
	protected void onAsyncLoadData() {

	}

	/**
	 * 请求接口
	 * 
	 * @param isPullDown
	 * 
	 */
	final void getNetDatas(final boolean isPullDown) {
		// start is the offset sent to the server. A pull-down restarts it at 0, and load-more
		// continues from the number of comments loaded so far.
		if (isPullDown) {
			start = 0;
		}
		ProjectApi.getCommentList(mActivity, TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), start, Id,
				new NetCallback() {
			@Override
			public <T> void onNetWorkSuccess(T object) {
				// The old items are cleared only once the new page has arrived, so a failed
				// refresh keeps the current list on screen.
				if (isPullDown) {
					mAdapter.clearItems();
				}
				resetLoadData((StrategyComment) object);
				if (isPullDown) {
					listViewComponent.getRefreshableView().setSelection(0);
				}

			}

			@Override
			public void onNetWorkError() {
				listViewComponent.completeWithError();
			}
		});

	}

	final void resetLoadData(StrategyComment strategyComment) {
		// A page of fewer than 10 comments ends paging. For example, pages of 10 and then 7 move
		// start to 10 and then to 17, and the 7 triggers completeWithNoMore.
		start += strategyComment.getCommentList().size();
		if (strategyComment.getCommentList().size() == 0) {
			mAdapter.addItems(strategyComment.getCommentList());
			listViewComponent.completeWithNoMore();
		} else if (strategyComment.getCommentList().size() < 10) {
			mAdapter.addItems(strategyComment.getCommentList());
			listViewComponent.completeWithNoMore();
		} else {
			mAdapter.addItems(strategyComment.getCommentList());
			listViewComponent.refreshDone();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is shifted down by one before the adapter lookup, so list row 1
		// maps to adapter item 0.
		item = mAdapter.getItem(position - 1);
		// This id is sent as the reply target until clearReplyIfInputEmpty() clears it.
		replyId = item.getId() + "";
		guju_comment_reply_edit.setHint("回复:" + item.getUser().getUserName());
		guju_comment_reply_edit.requestFocus();
		toggleSoftInput(view);
	}

	/**
	 * 列表子控件监听器 点赞 or 取消点赞
	 */
	@Override
	public boolean onChildViewListener(Object data, int position) {
		// A like state of 0 sends 1 (like), and any other state sends 0 (unlike). Neither callback
		// changes the item here. The method returns false only when the user is not logged in and
		// the login screen was opened.
		StrategyCommentItem item = (StrategyCommentItem) data;
		boolean isLogin = true;
		if (is_Login) {
			if (item.getLikeState() == 0) {
				// 没点过赞了，再点表示点赞
				ProjectApi.likeComment((item.getId() + ""), spf.getUserKey(), spf.getUserSecret(), mActivity, 1,
						new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T object) {

					}

					@Override
					public void onNetWorkError() {

					}
				});
			} else {
				// 点过赞了，再点表示取消点赞
				ProjectApi.likeComment((item.getId() + ""), spf.getUserKey(), spf.getUserSecret(), mActivity, 0,
						new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T object) {
					}

					@Override
					public void onNetWorkError() {

					}
				});
			}
		} else {
			isLogin = false;
			ActivityLauncher.startLoginActivity(mActivity, new Bundle());
		}
		return isLogin;
	}
}

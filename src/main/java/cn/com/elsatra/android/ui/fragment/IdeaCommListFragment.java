/*
 * Shows an idea book's comments in a paged list and lets the logged-in user post, reply to or
 * delete comments. Pages of 10 are requested through refreshUrl, and onGetHttp appends each
 * response and advances start. Tapping a card stores that comment in commId, comUserName and
 * mComment, which onClick later reads to choose between a delete request and a reply dialog.
 * Posting goes through postCommTask and deleting through a background thread. Both adjust total,
 * which is broadcast as "comment_idea_num" whenever it changes and again in onPause.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.HttpUtils;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.util.DateUtils;
import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.CommentBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.SuccessIdBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.base.BaseZrcCommListFragment;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.CommentListViewHolder;
import cn.com.elsatra.android.ui.dialog.DeleteIdeaBookDialog;
import cn.com.elsatra.android.ui.dialog.GoCommentDialog;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.toast.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 灵感集评论列表
 * 
 */
public class IdeaCommListFragment extends BaseZrcCommListFragment implements
		OnClickListener {
	@Inject
	EventBus bus;
	/**
	 * Idea book id read from the "idea_id" argument and put into every request URL.
	 */
	private long id;
	ZrcDeleterIdeaComAdapter mAdapter;
	EditText mGoEditText;
	GoCommentDialog mGoFlowCommentDialog;
	private TextView mGoTextView;
	DeleteIdeaBookDialog mDeleIdeabookDialog;
	private TextView okView;
	/**
	 * Reply target sent as replyId and used as the delete target; 0 means a new top-level comment.
	 */
	long commId = 0;
	/**
	 * Offset of the next page to request; 0 means no page has been handled yet.
	 */
	private int start = 0;
	/**
	 * Server total taken from the first page, then kept current by +1 on post and -1 on delete.
	 */
	int total = 0;
	private String comUserName = "";// 评论人用户名
	/**
	 * Comment last tapped; the delete handler removes this object from the adapter.
	 */
	Comment mComment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCreat();
	}

	private void initCreat() {
		InjectUtil.inject(this);
		// Bundle.getLong returns 0 when the key is absent.
		id = getArguments().getLong("idea_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		goComView.setOnClickListener(this);
		mAdapter = new ZrcDeleterIdeaComAdapter(mActivity,1);
		// The comment dialog is built once, and its send button is routed to this fragment's
		// onClick.
		if (mGoFlowCommentDialog == null) {
			mGoFlowCommentDialog = GoCommentDialog.getInstance(mActivity);
			mGoEditText = (EditText) mGoFlowCommentDialog
					.findViewById(R.id.guju_comment_ed);
			mGoFlowCommentDialog.findViewById(R.id.guju_sif)
					.setOnClickListener(this);
			mGoTextView = (TextView) mGoFlowCommentDialog
					.findViewById(R.id.guju_title);
		}
		// A progress dialog is shown only while the activity is alive, then the first page is
		// requested.
		if (!mActivity.isFinishing())
			mDialog.show();
		refreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Re-sends the current count on pause so listeners hold the latest value.
		bus.fireEvent("comment_idea_num", total);
		

	}

	@SuppressLint("InflateParams")
	@Override
	@SuppressWarnings("unchecked")
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		CommentBean commentBean = (CommentBean) t;
		if (start == 0) {
			mAdapter.addItemsInGrid(commentBean.getComments());
		}else{
			mAdapter.addItemsInGrid(commentBean.getComments());
		}
		// First page only: end the refresh, enable load-more, record total, attach the adapter and
		// show the empty view when total is 0.
		if (start == 0) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			total = commentBean.getTotal();
			bus.fireEvent("comment_idea_num", total);
			mListView.setAdapter(mAdapter);
			if (total == 0) {
				mListView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			}
		}
		// The offset of the page just handled is compared before start advances; with total 0, the
		// first response (start 0) stops load-more at once and adds the footer.
		if (start >= total) {
			mListView.stopLoadMore();
			noLoadView.setBackgroundDrawable(null);
			mListView.addFooterView(noLoadView);
		}

		// The step of 10 must match count=10 in refreshUrl, or pages would overlap or skip items.
		start = start + 10;

	}

	@Override
	protected void refreshUrl(int skip) {
		super.refreshUrl(skip);
		// skip becomes the start query value, and this fragment is passed as the listener for the
		// response.
		String url = "http://api.homedecor.example/v2/ideabook/" + id + "/comments"+ "?start="
				+ skip + "&count=10";
		IdeabookApi.loadTags(mActivity, url, this);
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Pull-to-refresh refetches only before any page has loaded; otherwise it is reported as
		// failed and the list is kept.
		if (start == 0) {
			refreshUrl(start);
		} else {// 刷新失败
			mListView.setRefreshFail("");
		}
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}


	public class ZrcDeleterIdeaComAdapter extends
			ListGridAdapter<Comment, CommentListViewHolder> {

		/**
		 * Click id under which the avatar is registered; onChildViewClicked ignores it.
		 */
		private final int TEXT_VIEW_CLICK_ID = 0;

		public ZrcDeleterIdeaComAdapter(Context context,int orientation) {
			super(context,orientation);
		}

		@Override
		@SuppressLint("InflateParams")
		protected Card<CommentListViewHolder> getNewCard(int position) {
			// Each card inflates the item layout without a parent, and the holder keeps its four
			// child views for setCardView.
			LayoutInflater mInflater = getLayoutInflater();
			View inflate = mInflater
					.inflate(R.layout.guju_comment_item, null);
			CommentListViewHolder commentListViewHolder = new CommentListViewHolder();
			commentListViewHolder.icon = (ImageView) inflate
					.findViewById(R.id.icon);
			commentListViewHolder.tvName = (TextView) inflate
					.findViewById(R.id.tv_userName);
			commentListViewHolder.tvTime = (TextView) inflate
					.findViewById(R.id.tv_time);
			commentListViewHolder.tvComment = (TextView) inflate
					.findViewById(R.id.tv_comment);
			return new Card<CommentListViewHolder>(inflate,
					commentListViewHolder);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void setCardView(CardDataHolder<Comment> data,
				CommentListViewHolder holder) {
			// This final local shadows the fragment field, so the avatar listener captures this
			// row's comment.
			final Comment mComment = data.getData();

			Glide.with(mActivity).load(mComment.getUser().getUserImage().getLarge())
					.asBitmap().centerCrop().into(holder.icon);
			holder.icon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ActivityLauncher.startDesignerHomeActivity(mActivity, mComment.getUser().getUserName());
				}
			});
			holder.tvName.setText(mComment.getUser().getUserName());
			// If the date fails to parse, the trace is printed and tvTime keeps its previous text.
			try {
				holder.tvTime.setText(DateUtils
						.normalizeDate(mComment.getDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (mComment.isReply()) {
				String text = "回复" + mComment.getReplyUserName() + ":"
						+ mComment.getContent();
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// The span starts after the two-character prefix and ends at name length + 3,
				// covering the name and colon; for name "Ann" the text is 回复Ann:… and the span
				// covers indices 2 to 6, "Ann:".
				style.setSpan(
						new ForegroundColorSpan(Color.BLACK),
						2,
						mComment.getReplyUserName().length() + 3,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.tvComment.setText(style);
			} else {
				holder.tvComment.setText(mComment.getContent());
			}
		}

		@Override
		protected void onCardClicked(Comment data) {
			// The action dialog is built lazily once, and its confirm view is routed to the
			// fragment's onClick.
			if (mDeleIdeabookDialog == null) {
				mDeleIdeabookDialog = DeleteIdeaBookDialog
						.getInstance(getContext());
				((TextView) mDeleIdeabookDialog
						.findViewById(R.id.guju_cancel)).setText("返回");
				okView = (TextView) mDeleIdeabookDialog
						.findViewById(R.id.guju_remove_ideabook);
				okView.setOnClickListener(IdeaCommListFragment.this);
			}
			// The tapped comment's state is stored even when not logged in, but the dialog is
			// shown only after login.
			if (is_Login)
				mDeleIdeabookDialog.show();
			mComment = data;
			comUserName = data.getUser().getUserName();
			commId = data.getId();
			if (is_Login) {
				// The confirm label follows authorship: the user's own comment offers delete,
				// anyone else's offers reply.
				if (lgName.equals(comUserName)) {
					okView.setText("删除评论");
				} else {
					okView.setText("回复");
				}
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}

		}

		@Override
		protected void onChildViewClicked(View v, Comment data,
				int clickId) {
		}

		@Override
		protected void registerChildrenViewClickEvents(
				CommentListViewHolder holder,
				ChildViewsClickHandler clickHandler) {
			clickHandler.registerChildViewForClickEvent(holder.icon,
					TEXT_VIEW_CLICK_ID);
		}

		@Override
		public int getCardSpacing() {
			return 0;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_tag:
			// Starts a new top-level comment: replyId is reset to 0 and the title shows the user's
			// own name.
			commId = 0;
			mGoTextView.setText(lgName);
			mGoFlowCommentDialog.show();
			break;
		case R.id.guju_sif:
			if (is_Login) {
				// Whitespace-only input is rejected with a toast before any request.
				if (mGoEditText.getText().toString().trim().equals("")) {
					ToastUtil.showToast(mActivity, "请输入评论内容");
					return;
				}
				mDialog.show();
				// Auth key and secret from shared preferences plus a timestamp; replyId is commId,
				// so 0 posts at top level.
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("key", mSharedUtil.getUserKey(spf));
				params.put("secret", mSharedUtil.getUserSecret(spf));
				params.put("datestamp", TimeUtils.getCurrentTimestamp());
				params.put("replyId", commId);
				params.put("comment", mGoEditText.getText().toString().trim());
				String url = "https://api.homedecor.example/v2/ideabook/" + id
						+ "/comments";
				postCommTask(mActivity, url, params);
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}
			break;

		case R.id.guju_remove_ideabook:
			// The same button deletes for the author and opens the reply dialog for anyone else.
			if (lgName.equals(comUserName)) {
				final HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("key", mSharedUtil.getUserKey(spf));
				params.put("secret", mSharedUtil.getUserSecret(spf));
				params.put("datestamp", TimeUtils.getCurrentTimestamp());
				// HttpUtils.deleteForm returns the response body directly, so it runs on a new
				// thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							String json = HttpUtils.deleteForm(
									"https://api.homedecor.example/v2/ideabook/comment/"
											+ commId, params);
							SuccessIdBean idBean = SuccessIdBean
									.getSuccessIdBean(json);
							System.out.println("json=" + idBean.toString());
							mDeleIdeabookDialog.dismiss();
							// The adapter and views are touched only through the main looper; if
							// any step above throws, the trace is printed and the list is left
							// unchanged.
							new Handler(mActivity.getMainLooper())
							.post(new Runnable() {

								@Override
								public void run() {
									mAdapter.deleteItemFromList(mComment);
									// Total drops by one, the empty view appears at 0, and the new
									// count is broadcast.
									total = total - 1;
									if (total == 0) {
										noDataView.setVisibility(View.VISIBLE);
										mListView.setVisibility(View.GONE);
									}
									bus.fireEvent("comment_idea_num", total);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}else{
				mDeleIdeabookDialog.dismiss();
				mGoFlowCommentDialog.show();
				// The title shows only the name when commId is 0 and adds the reply prefix when it
				// targets a comment.
				if (commId == 0) {
					mGoTextView.setText(comUserName);
				} else {
					mGoTextView.setText("回复" + comUserName);
				}
			}
			break;
		}
	}

	@Override
	public <T> void onDeleteHttp(T t) {
		super.onDeleteHttp(t);
	}

	/**
	 * Posts the form with DhNet, which uses its cache only on network error, and handles the
	 * result in the NetTask callbacks on the UI thread.
	 */
	public void postCommTask(Context context, final String url,
			final Map<String, Object> params) {
		final DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(url);
		net.addParams(params);
		net.doPost(new NetTask(context) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				// On success the returned comment is added to the adapter, both dialogs close and
				// the input is cleared.
				Comment commentBean = response.model(Comment.class);
				net.clean();
				mDialog.dismiss();
				mGoFlowCommentDialog.dismiss();
				mGoEditText.setText("");
				mAdapter.addItemComInGrid(commentBean);
				// Checked before the increment so the first comment hides the empty view and shows
				// the list.
				if (total == 0) {
					noDataView.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				}
				total = total + 1;
				bus.fireEvent("comment_idea_num", total);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean errorBean = response.model(NetErrorBean.class);
				net.clean();
				mDialog.dismiss();
				ToastUtil.showToast(mActivity, errorBean.getMsg());
			}
		});
	}
}

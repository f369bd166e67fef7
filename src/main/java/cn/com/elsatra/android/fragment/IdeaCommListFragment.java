/*
 * Shows the paged comments of one ideabook and lets a logged-in user post a comment, reply to a
 * comment or delete their own comment. onViewCreated shows the progress dialog and asks for the
 * first page. Each onGetHttp response appends up to 10 comments and moves the offset on, and
 * loadMore asks for the next page. onCardClicked stores the tapped comment in mComment,
 * comUserName and commId, and onClick reads those fields to reply or delete, so a card must be
 * tapped before the action button is used. The running total is sent on the event bus as
 * "comment_idea_num" after a load, post or delete, and on pause.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.LoginActivity;
import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.adapter.viewholder.CommentListViewHolder;
import cn.com.elsatra.android.base.BaseZrcCommListFragment;
import cn.com.elsatra.android.dialog.DeleIdeabookDialog;
import cn.com.elsatra.android.dialog.GoFlowCommentDialog;
import cn.com.elsatra.android.domain.Comment;
import cn.com.elsatra.android.domain.CommentBean;
import cn.com.elsatra.android.domain.NetErrorBean;
import cn.com.elsatra.android.domain.SuccessIdBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.utils.FormatDateUtil;
import cn.com.elsatra.android.utils.NetworkUtil;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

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

public class IdeaCommListFragment extends BaseZrcCommListFragment  implements OnClickListener{
	/**
	 * Ideabook id read from the arguments in onCreate and built into every request URL.
	 */
	private long id;
	private ZrcDeleterIdeaComAdapter mAdapter;
	private GoFlowCommentDialog mGoFlowCommentDialog;
	private EditText mGoEditText;
	private TextView okView,mGoTextView;
	private DeleIdeabookDialog mDeleIdeabookDialog;
	/**
	 * Id of the comment to reply to or delete, sent as replyId; guju_tag resets it to 0 for a
	 * top-level comment.
	 */
	private long commId=0;
	@Inject
	EventBus bus;
	/**
	 * Offset of the next page to request; it grows by 10 per response, so 0 means no page has
	 * arrived yet.
	 */
	private int start=0;
	/**
	 * Count from the first page's response, then changed locally by one on each post or delete.
	 */
	private int total=0;
	private String comUserName="";
	private Comment mComment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCreat();
	}
	private void initCreat() {
		InjectUtil.inject(this);
		// Bundle.getLong returns 0 when "idea_id" is absent, so the arguments must carry it.
		id=getArguments().getLong("idea_id");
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
		// One card per row; the adapter is attached to the list only when the first page arrives.
		mAdapter = new ZrcDeleterIdeaComAdapter(mActivity, 1);
		 // The comment dialog is built once, its input and title views are cached, and its send
		 // button is routed to this fragment's onClick.
		 if(mGoFlowCommentDialog==null){
		 	mGoFlowCommentDialog = GoFlowCommentDialog.getInstance(mActivity);
		 	mGoEditText=(EditText) mGoFlowCommentDialog.findViewById(R.id.guju_comment_ed);
		 	TextView fitView=(TextView) mGoFlowCommentDialog.findViewById(R.id.guju_sif);
		 	fitView.setOnClickListener(this);
		 	mGoTextView=(TextView) mGoFlowCommentDialog.findViewById(R.id.guju_title);
		 }
		 if (!mActivity.isFinishing()) {
				mDialog.show();
			}
		refreshUrl(start);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("IdeaCommListFragment");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("IdeaCommListFragment");
		// Sends the latest count on leaving, so listeners also see changes made by posts and
		// deletes.
		bus.fireEvent("comment_idea_num", total);
	}
	@SuppressLint("InflateParams")
	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		CommentBean json=(CommentBean) t;
		mAdapter.addItemsInGrid(json.getComments());
		
		// Only the first page sets the total, attaches the adapter and, for zero comments, swaps
		// in the empty view.
		if(start==0){
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			total=json.getTotal();
			bus.fireEvent("comment_idea_num", total);
			mListView.setAdapter(mAdapter);
			if(total==0){
				mListView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			}
		}
		// The check runs before the offset grows. With a total of 23, responses at offsets 0, 10
		// and 20 pass, start becomes 30, and the next request at 30 stops loading and adds the
		// footer. A total of 0 stops on the first response.
		if(start>=total){
			mListView.stopLoadMore();
			noLoadView.setBackgroundDrawable(null);
			mListView.addFooterView(noLoadView);
		}
		start+=10;
	}

	

	@Override
	protected void refreshUrl(int start) {
		super.refreshUrl(start);
		NetWorkTask.getIdeaComTask(mActivity, "http://api.elsatra.com.cn/v2/ideabook/"+id+"/comments?start="+start+"&count=10", this);
	}

	@Override
	protected void refresh() {
		super.refresh();
		
			// Pull-to-refresh only requests when nothing has loaded yet; after that it reports
			// failure and the list is not reloaded.
			if(start==0){
				refreshUrl(start);
			}else{
				mListView.setRefreshFail("");
			}
		
		
		
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}

	@Override
	public void onClick(View v) {
			switch(v.getId()){
			case R.id.guju_sif:
				if(is_Login){
					// Empty or whitespace-only text is refused with a toast and nothing is sent.
					if(mGoEditText.getText().toString().trim().equals("")){
 						Toast.makeText(mActivity, "请输入评论内容", Toast.LENGTH_SHORT).show();
 						return ;
 					}
 					mDialog.show();
 				 	Map<String, Object> values = new HashMap<String, Object>();
 					values.put("key", mSharedUtil.getSpfKey(spf));
 					values.put("secret", mSharedUtil.getSecret(spf));
 					values.put("datestamp", UnixUtil.CreateSessionID());
 					// 0 posts a top-level comment; otherwise it is the id recorded by the last
 					// card tap.
 					values.put("replyId", commId);
 					
 					values.put("comment", mGoEditText.getText().toString().trim());
 					String url="https://api.elsatra.com.cn/v2/ideabook/"+id+"/comments";
 					postCommTask(mActivity, url, values);
				}else{
					Intent intent=new Intent(mActivity, LoginActivity.class);
 					startActivity(intent);
				}
				
				break;
			// Starts a top-level comment: clears the reply target and titles the dialog with the
			// user's own name.
			case R.id.guju_tag:
				commId=0;
 		 		mGoTextView.setText(lgName);
	 		 	mGoFlowCommentDialog.show();
	 		 	
				break;
			case R.id.guju_remove_ideabook:
				// Deletion is offered only when the logged-in name equals the comment author's
				// name; any other user gets the reply path.
				if(lgName.equals(comUserName)){
					final HashMap<String, String> params = new HashMap<String, String>();
					params.put("key", mSharedUtil.getSpfKey(spf));
					params.put("secret", mSharedUtil.getSecret(spf));
					params.put("datestamp", UnixUtil.CreateSessionID());
					// DeleteRequest is a blocking call, so it runs on a new thread; on any
					// exception the stack trace is printed and the list is left as it was.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							String json;
							try {
								json = NetworkUtil.DeleteRequest("https://api.elsatra.com.cn/v2/ideabook/comment/"+commId, params);
								final SuccessIdBean successIdBean=SuccessIdBean.getSuccessIdBean(json);
								System.out.println("json="+successIdBean.toString());
								mDeleIdeabookDialog.dismiss();
								// List and view changes are posted to the main looper, because
								// views may only be touched on the UI thread.
								Handler handler1=new Handler(mActivity.getMainLooper());
								handler1.post(new Runnable() {
									
									@Override
									public void run() {
										mAdapter.deleteItemFromList(mComment);
										// When the count reaches 0, the list is hidden and the
										// empty view is shown.
										total--;
										if(total==0){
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
					// The title is the bare author name when commId is 0 and "回复" plus the name
					// otherwise.
					if(commId==0){
						mGoTextView.setText(comUserName);
					}else{
						mGoTextView.setText("回复"+comUserName);
					}
				}
				
				break;
			default:break;
			}
	}
	@Override
	public <T> void onDeleteHttp(T t) {
		super.onDeleteHttp(t);
	}
	/**
	 * 提交评论，成功后加入列表
	 * 
	 * @param mContext
	 * @param url
	 * @param values
	 */
	public void postCommTask(final Context mContext, String url,
			Map<String, Object> values) {
		// A new DhNet is made for each post, uses the cache only on network error, and is cleaned
		// in both callbacks.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.addParams(values);

		mDhNet. doPost(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				Comment comment=response.model(Comment.class);
				mDhNet.clean();
				mDialog.dismiss();
				mGoFlowCommentDialog.dismiss();
				mGoEditText.setText("");
				mAdapter.addItemComInGrid(comment);
				// The empty view is swapped out while the total is still 0, that is, before the
				// increment for the new comment.
				if(total==0){
					noDataView.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				}
				total++;
				bus.fireEvent("comment_idea_num", total);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				// The error body is parsed as NetErrorBean and its message is toasted; the comment
				// dialog stays open, so the typed text is kept.
				NetErrorBean netErrorBean = response
						.model(NetErrorBean.class);
				mDhNet.clean();
				mDialog.dismiss();
				Toast.makeText(mContext, netErrorBean.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

		});
	}
	
	/**
	 * Inner, non-static adapter that reads and writes the fragment's fields and dialogs.
	 */
	public class ZrcDeleterIdeaComAdapter extends ListGridAdapter<Comment,CommentListViewHolder> {
		//创建一个常数用来区分截取子视图的点击事件
		private final int TEXT_VIEW_CLICK_ID = 0;
		public ZrcDeleterIdeaComAdapter(Context context, int cardCountInRow) {
			super(context, cardCountInRow);
		}
		@SuppressLint("InflateParams")
		@Override
		protected Card<CommentListViewHolder> getNewCard(int cardwidth) {
			// Each card inflates the comment item layout and caches its four views in a holder for
			// reuse.
			View cardView = getLayoutInflater().inflate(R.layout.guju_comment_item, null);
			CommentListViewHolder holder = new CommentListViewHolder();
			holder.icon = (ImageView) cardView
					.findViewById(R.id.icon);
			holder.tvName = (TextView) cardView
					.findViewById(R.id.tv_userName);
			holder.tvTime = (TextView) cardView
					.findViewById(R.id.tv_time);
			holder.tvComment = (TextView) cardView
					.findViewById(R.id.tv_comment);

			return new Card<CommentListViewHolder>(cardView, holder);
		}

		@Override
		protected void setCardView(CardDataHolder<Comment> cardDataHolder,
				final CommentListViewHolder cardViewHolder) {
			final Comment comment = cardDataHolder.getData();
			mImageLoader.displayImage(comment.getUser().getUserImage().getLarge(), cardViewHolder.icon, options);
			cardViewHolder.icon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(getContext(), ProfesActivity.class);
					intent.putExtra("profes_name", comment.getUser().getUserName());
					// NEW_TASK is set because the profile is started from the adapter's context,
					// not directly from the fragment.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
				}
			});
			cardViewHolder.tvName.setText(comment.getUser().getUserName());
			try {
				// If the date cannot be parsed, the time view keeps whatever text it had before.
				cardViewHolder.tvTime.setText(FormatDateUtil.fotmat(comment.getDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(comment.isReply()){
				String replyString="回复"+comment.getReplyUserName()+":"+comment.getContent();
				// The span starts after the two-character "回复" prefix and ends after the colon.
				// For the reply name "ab", the text is "回复ab:…" and indices 2 to 5 cover "ab:".
				SpannableStringBuilder roomStyle=new SpannableStringBuilder(replyString);
				//设置指定位置textview的样式
				roomStyle.setSpan(new ForegroundColorSpan(Color.BLACK), 2, comment.getReplyUserName().length()+3,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				cardViewHolder.tvComment.setText(roomStyle);
			}else{
			cardViewHolder.tvComment.setText(comment.getContent());}
		}

		/**
		 * 点击事件（弹出dialog,如果点击的是作者，则弹出删除按钮，如果是注册用户则为回复按钮，其他用户点击回复则跳转到登陆）
		 */
		@Override
		protected void onCardClicked(final Comment cardData) {
			// The action dialog is built once; its cancel text is replaced and its action button
			// is routed to the fragment's onClick.
			if(mDeleIdeabookDialog==null){
			mDeleIdeabookDialog= DeleIdeabookDialog.getInstance(getContext());
			TextView cancleTextView=(TextView) mDeleIdeabookDialog.findViewById(R.id.guju_cancel);
 			cancleTextView.setText("返回");
			 okView=(TextView) mDeleIdeabookDialog.findViewById(R.id.guju_remove_ideabook);
 			okView.setOnClickListener(IdeaCommListFragment.this);}
			if(is_Login){mDeleIdeabookDialog.show();}
			// These fields are recorded on every tap, even when not logged in, and the delete or
			// reply branch of onClick reads them.
			mComment=cardData;
	    	comUserName=cardData.getUser().getUserName();
	    	commId=cardData.getId();
	    	if(is_Login){
	    	// Uses the same name comparison as onClick, so the label matches the action that will
	    	// run.
	    	if(lgName.equals(comUserName)){
	    		okView.setText("删除评论");
	    	}else{
	    		okView.setText("回复");
	    	}}else{
	    		Intent intent=new Intent(getContext(), LoginActivity.class);
	    		getContext().startActivity(intent);
	    	}
		}
		@Override
		protected void registerChildrenViewClickEvents(
				CommentListViewHolder cardViewHolder,
				ChildViewsClickHandler childViewsClickHandler) {
			// 注册头像的点击事件处理
			childViewsClickHandler.registerChildViewForClickEvent(
					cardViewHolder.icon, TEXT_VIEW_CLICK_ID);

		}

		@Override
		public int getCardSpacing() {

			// Cards are laid out with no spacing between them.
			return 0;
		}
		@Override
		protected void onChildViewClicked(View clickedChildView,
				Comment cardData, int eventId) {
	
			
		}

	}
}

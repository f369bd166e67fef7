/*
 * Shows an ideabook's comments as cards with the author's avatar, name, formatted time and text,
 * colouring the target name in replies. Tapping a card sends a user who is not logged in to the
 * login screen. For a logged-in user it opens one shared dialog whose action button reads "delete
 * comment" for the user's own comment and "reply" otherwise. onCardClicked stores the tapped
 * comment, its author and id in fields, and the dialog's button handler onClick reads them. So
 * onClick must follow an onCardClicked call. Deleting sends a DELETE request on a background
 * thread and then posts "event_dele_com"; replying posts "event_reply_idea" with the comment id
 * and author.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.LoginPreferences;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.util.DateUtils;
import cn.com.elsatra.android.util.HttpUtils;
import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.SuccessIdBean;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.CommentListViewHolder;
import cn.com.elsatra.android.ui.dialog.DeleteIdeaBookDialog;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.HashMap;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcDELIdeaComAdapter extends
	ListGridAdapter<Comment, CommentListViewHolder> implements View.OnClickListener{
/**
 * Filled by InjectUtil.inject in the constructor; used to post the delete and reply events.
 */
@Inject
EventBus bus;
/**
 * Created on the first card tap and reused for every later tap.
 */
DeleteIdeaBookDialog mDeleIdeabookDialog ;
Comment mComment;
	private TextView okView;
private String userName = "";
/**
 * Id of the comment last tapped; stays 0 until onCardClicked runs.
 */
long commId = 0l;
private final int TEXT_VIEW_CLICK_ID = 0;
// SharedPreferences是一个轻量级的存储类
private LoginPreferences mSharedUtil;
private SharedPreferences spf;
public ZrcDELIdeaComAdapter(Context context, int cardPerRow) {
	super(context, cardPerRow);
	// Injection must run before bus is used in onClick.
	InjectUtil.inject(this);
	if (mSharedUtil == null) {
		mSharedUtil = LoginPreferences.getInstance();
	}
	if (spf == null) {
		// Login state, user name, key and secret are all read from these preferences.
		spf = mSharedUtil.getPreferences(getContext());
	}
}

@Override
@SuppressLint("InflateParams")
protected Card<CommentListViewHolder> getNewCard(int position) {
	View view = getLayoutInflater().inflate(R.layout.guju_comment_item, null);
	CommentListViewHolder viewHolder = new CommentListViewHolder();
	viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
	viewHolder.tvName = (TextView) view.findViewById(R.id.tv_userName);
	viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
	viewHolder.tvComment = (TextView) view.findViewById(R.id.tv_comment);
	Card<CommentListViewHolder> card = new Card<CommentListViewHolder>(view,
			viewHolder);
	return card;
}

@Override
protected void setCardView(final CardDataHolder<Comment> cardHolder,
		CommentListViewHolder ViewHoler) {
	final Comment comment = cardHolder.getData();
	// The avatar is loaded as a plain bitmap from the author's large image address.
	Glide.with(getContext()).load(comment.getUser().getUserImage().getLarge()).asBitmap().into(ViewHoler.icon);
	// Tapping the avatar opens the author's designer home page by user name.
	ViewHoler.icon.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ActivityLauncher.startDesignerHomeActivity(getContext(), comment.getUser().getUserName());
			
		}
	});
	ViewHoler.tvName.setText(comment.getUser().getUserName());
	// If the date cannot be parsed, the time text is left unchanged, so a recycled card keeps its
	// previous time.
	try {
		ViewHoler.tvTime.setText(DateUtils.normalizeDate(comment.getDate()));
	} catch (ParseException e) {
		e.printStackTrace();
	}
	if(comment.isReply()){
		String text = "回复" +comment.getReplyUserName()+":"+comment.getContent();
		SpannableStringBuilder style=new SpannableStringBuilder(text);
		// The span starts after the two-character reply prefix and covers the name plus the colon;
		// e.g. name "Ann" gives text "回复Ann:…" and span 2..6, colouring "Ann:".
		style.setSpan(new ForegroundColorSpan(Color.BLACK),2,3+comment.getReplyUserName().length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ViewHoler.tvComment.setText(style);
	}else{
		ViewHoler.tvComment.setText(comment.getContent());
	}

}

@Override
protected void onCardClicked(Comment cardData) {
	// The cancel label and the action button's listener are set only once, when the dialog is
	// built.
	if(mDeleIdeabookDialog == null){
		mDeleIdeabookDialog = DeleteIdeaBookDialog.getInstance(getContext());
		((TextView) mDeleIdeabookDialog.findViewById(R.id.guju_cancel)).setText("返回");
		okView = (TextView)mDeleIdeabookDialog.findViewById(R.id.guju_remove_ideabook);
        okView.setOnClickListener(this);
	}
	// These fields carry the tapped comment to onClick, which runs later from the dialog button.
	this.mComment = cardData;
	this.userName = mComment.getUser().getUserName();
	this.commId = mComment.getId();
	// A user who is not logged in never sees the dialog; they are sent to login with an empty
	// bundle.
	if(mSharedUtil.isLoggedIn(spf)){
		// Comparing the logged-in name with the comment author decides whether the action is
		// delete or reply.
		if(mSharedUtil.getUserName(spf).equals(userName)){
			okView.setText("删除评论");
		}else{
			okView.setText("回复");
		}
		mDeleIdeabookDialog.show();
	}else{
		ActivityLauncher.startLoginActivity(getContext(), new Bundle());
	}
}

@Override
protected void registerChildrenViewClickEvents(CommentListViewHolder ViewHoler,
		ChildViewsClickHandler childViewsClickHandler) {
	// The avatar is registered as a child view, but onChildViewClicked ignores these clicks.
	childViewsClickHandler.registerChildViewForClickEvent(
			ViewHoler.icon, TEXT_VIEW_CLICK_ID);
}

@Override
protected void onChildViewClicked(View view, Comment cardData, int childViewId) {

}

@Override
public int getCardSpacing() {
	return 0;
}

@Override
public void onClick(View v) {
	// Only the dialog's action button is handled; any other id falls to default and does nothing.
	switch (v.getId()) {
	case R.id.guju_remove_ideabook:
		// Repeats the ownership test from onCardClicked, so the action always matches the button
		// label.
		if(mSharedUtil.getUserName(spf).equals(userName)){
			// The request carries the user's key, secret and a current timestamp as form fields.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("key", mSharedUtil.getUserKey(spf));
			params.put("secret", mSharedUtil.getUserSecret(spf));
			params.put("datestamp", TimeUtils.getCurrentTimestamp());
			// The request runs on a new thread so network I/O stays off the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String response = HttpUtils.deleteForm("https://api.homeideas.example/v2/ideabook/comment/" + commId,
								params);
						SuccessIdBean result = SuccessIdBean.getSuccessIdBean(response);
						System.out.println("json="+result.toString());
						// The dialog is dismissed and the event posted only after a response has
						// been parsed.
						mDeleIdeabookDialog.dismiss();
						bus.fireEvent("event_dele_com", mComment);

					} catch (Exception e) {
						// On any failure the stack trace is printed and no event is posted.
						e.printStackTrace();
					}
				}
			}).start();
		}else{
			mDeleIdeabookDialog.dismiss();
			// Posts the comment id and the author's name so a listener can start a reply to that
			// comment.
			bus.fireEvent("event_reply_idea", commId, userName);
		}
		break;
	default:
		break;
	}
	
}
}

/*
 * Shows an ideabook's comments as cards with avatar, user name, formatted time and text. Replies
 * get the replied-to name coloured in. Tapping a card prompts a logged-out user to log in. For a
 * logged-in user it opens one shared dialog whose action button deletes the comment if the user
 * wrote it, or replies to it otherwise. onCardClicked records the tapped comment in fields that
 * the dialog's onClick later reads. So the dialog must always be opened from a card click before
 * its button acts. Outcomes are published on the injected EventBus as "event_dele_com" or
 * "event_reply_idea" for other screens to handle.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.LoginActivity;
import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.adapter.viewholder.CommentListViewHolder;
import cn.com.elsatra.android.dialog.DeleIdeabookDialog;
import cn.com.elsatra.android.domain.Comment;
import cn.com.elsatra.android.domain.SuccessIdBean;
import cn.com.elsatra.android.utils.FormatDateUtil;
import cn.com.elsatra.android.utils.NetworkUtil;
import cn.com.elsatra.android.utils.SharedUtil;
import cn.com.elsatra.android.utils.UnixUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.util.HashMap;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcDELIdeaComAdapter extends
		ListGridAdapter<Comment, CommentListViewHolder> implements
		View.OnClickListener {

	/**
	 * userName, commId and mComment hold the comment last tapped in onCardClicked. onClick uses
	 * them to decide between deleting and replying, and to build the request.
	 */
	private String userName = "";
	private long commId = 0;
	/**
	 * Created on the first card click and reused for every later one, so okView's listener is
	 * attached only once.
	 */
	private DeleIdeabookDialog mDeleIdeabookDialog;
	private TextView okView;
	/**
	 * Filled by InjectUtil.inject in the constructor, which must run before any event is fired.
	 */
	@Inject
	EventBus bus;
	private ImageLoader mLoader;
	private DisplayImageOptions options;
	private  Comment mComment;
	private SharedUtil mSharedUtil ;
	private SharedPreferences spf ;

	public ZrcDELIdeaComAdapter(Context context, int totalCardsInRow) {
		super(context, totalCardsInRow);
		InjectUtil.inject(this);
		mLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(false)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		// The preferences are looked up once here and later used for the login check, the stored
		// user name and the request credentials.
		if(mSharedUtil==null){
			mSharedUtil=SharedUtil.getSpfInstance();
		}
		if(spf==null){
			spf=mSharedUtil.getPreferences(getContext());
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<CommentListViewHolder> getNewCard(int cardwidth) {
		// Inflate the card layout file
		View cardView = getLayoutInflater().inflate(
				R.layout.guju_comment_item, null);


		CommentListViewHolder holder = new CommentListViewHolder();
		holder.icon = (ImageView) cardView.findViewById(R.id.icon);
		holder.tvName = (TextView) cardView.findViewById(R.id.tv_userName);
		holder.tvTime = (TextView) cardView.findViewById(R.id.tv_time);
		holder.tvComment = (TextView) cardView.findViewById(R.id.tv_comment);

		return new Card<CommentListViewHolder>(cardView, holder);
	}

	@Override
	protected void setCardView(CardDataHolder<Comment> cardDataHolder,
			CommentListViewHolder cardViewHolder) {
		final Comment comment = cardDataHolder.getData();
		// The avatar is loaded from the comment author's large image URL. Caching is on disk only,
		// and the view is not reset, so a recycled card keeps its old avatar until the new one
		// arrives.
		mLoader.displayImage(comment.getUser().getUserImage().getLarge(),
				cardViewHolder.icon, options);
		cardViewHolder.icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), ProfesActivity.class);
				intent.putExtra("profes_name", comment.getUser().getUserName());

				// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when getContext() is not
				// an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);

			}
		});
		cardViewHolder.tvName.setText(comment.getUser().getUserName());
		// If the date cannot be parsed, the exception is only logged, and the time view keeps the
		// text from its previous binding.
		try {
			cardViewHolder.tvTime.setText(FormatDateUtil.fotmat(comment
					.getDate()));
		} catch (ParseException e) {

			e.printStackTrace();
		}
		if(comment.isReply()){
			String name=comment.getReplyUserName();
			// The span starts after the two-character "回复" prefix and ends at 3 + name length, so
			// it covers the name and the colon. For the name "Li" it covers indices 2 to 5, that
			// is "Li:".
			String reply="回复"+name+":"+comment.getContent();
			SpannableStringBuilder roomStyle=new SpannableStringBuilder(reply);
			// Colour the replied-to user's name
			roomStyle.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3+name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			cardViewHolder.tvComment.setText(roomStyle);
		}
		else{
			cardViewHolder.tvComment.setText(comment.getContent());
		}
	}

	@Override
	protected void onCardClicked(final Comment cardData) {

		// The cancel button's text and the action button's listener are set only when the dialog
		// is first created.
		if (mDeleIdeabookDialog == null) {
			mDeleIdeabookDialog = DeleIdeabookDialog.getInstance(getContext());
			((TextView) mDeleIdeabookDialog.findViewById(R.id.guju_cancel))
					.setText("返回");
			okView = ((TextView) mDeleIdeabookDialog
					.findViewById(R.id.guju_remove_ideabook));
			okView.setOnClickListener(this);
		}

		mComment = cardData;
		userName = cardData.getUser().getUserName();
		commId = cardData.getId();
		
		// A logged-out user goes straight to LoginActivity and never sees the dialog.
		if (mSharedUtil.isLogin(spf)) {
			// The same name comparison is repeated in onClick, so the button label always matches
			// the action taken.
			if (mSharedUtil.getSpfName(spf).equals(userName)) {
				okView.setText("删除评论");
			} else {
				okView.setText("回复");
			}
			mDeleIdeabookDialog.show();
		} else {
			Intent intent = new Intent(getContext(), LoginActivity.class);
			getContext().startActivity(intent);
		}

	}

	private final int TEXT_VIEW_CLICK_ID = 0;

	@Override
	protected void registerChildrenViewClickEvents(
			CommentListViewHolder cardViewHolder,
			ChildViewsClickHandler childViewsClickHandler) {

		childViewsClickHandler.registerChildViewForClickEvent(
				cardViewHolder.icon, TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedChildView,
			Comment cardData, int eventId) {

	}

	@Override
	public int getCardSpacing() {
		// Comments are laid out with no gap between cards.
		return 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_remove_ideabook:

			// Own comment: deletes it on the server. Anyone else's: asks for a reply.
			if (mSharedUtil.getSpfName(spf).equals(userName)) {

					// The request carries the stored key and secret plus a fresh datestamp from
					// UnixUtil.CreateSessionID.
					HashMap<String, String> values = new HashMap<String, String>();
					values.put("key",mSharedUtil.getSpfKey(spf));
					values.put("secret",mSharedUtil.getSecret(spf));
					values.put("datestamp", UnixUtil.CreateSessionID());
					// The DELETE request runs on a new thread so the network call does not block
					// the UI thread.
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {

								String url = "https://api.example/v2/ideabook/comment/"+commId;
								String json = NetworkUtil.DeleteRequest(url,
										values);

								SuccessIdBean bean = SuccessIdBean
										.getSuccessIdBean(json);
								System.out.println("json"+"=" + bean.toString());

								// The dialog is dismissed and the deleted comment is published
								// only after the response has been parsed. If the request or
								// parsing throws, the exception is only logged, the dialog stays
								// open and no event is fired.
								mDeleIdeabookDialog.dismiss();
								bus.fireEvent("event_dele_com", mComment);
							} catch (Exception e) {

								e.printStackTrace();

							}
						}
					}).start();

			} else {
				// Replying is handed to whoever listens for "event_reply_idea", passing the
				// comment id and the author's name.
				mDeleIdeabookDialog.dismiss();
				bus.fireEvent("event_reply_idea", commId, userName);

			}
			break;

		}

	}


	
}

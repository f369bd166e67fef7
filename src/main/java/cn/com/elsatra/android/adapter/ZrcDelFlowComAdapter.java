/*
 * Shows a list of comments as cards in a ListGridAdapter grid and lets the signed-in user act on
 * one of them. setCardView binds each card's avatar, name, formatted date and text, and puts the
 * replied user's name in front of a reply; tapping the avatar opens ProfesActivity for that
 * comment's author. Tapping a card stores that comment in mComment, userName and commId, then
 * shows a single shared dialog whose action button reads as delete for the user's own comment and
 * as reply for anyone else's. onClick reads those stored fields, so it relies on onCardClicked
 * having run first; delete sends a DELETE request on a worker thread and then fires an EventBus
 * event, while reply fires its event at once.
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

public class ZrcDelFlowComAdapter extends ListGridAdapter<Comment, CommentListViewHolder>
		implements View.OnClickListener {

	/**
	 * Filled by InjectUtil.inject(this) in the constructor, so it is only usable after
	 * construction has finished.
	 */
	@Inject
	EventBus bus;
	/**
	 * userName, commId and mComment always describe the card that was clicked last, even when
	 * login failed and the dialog was never shown; onClick acts on these values, not on the view
	 * that was tapped.
	 */
	private String userName = "";
	private long commId = 0;
	private DeleIdeabookDialog mDeleIdeabookDialog;
	private Comment mComment;
	/**
	 * Taken from the dialog on the first card click; its text is rewritten on every click to match
	 * the owner check.
	 */
	private TextView okView;

	/**
	 * The event id registered for the avatar view; onChildViewClicked receives it but does nothing
	 * with it.
	 */
	private final int TEXT_VIEW_CLICK_ID = 0;
	private ImageLoader mLoader;
	private DisplayImageOptions options;

	private SharedUtil mSharedUtil;
	private SharedPreferences spf;

	public ZrcDelFlowComAdapter(Context context, int totalCardsInRow) {
		super(context, totalCardsInRow);
		InjectUtil.inject(this);
		mLoader = ImageLoader.getInstance();
		// The second imageScaleType call replaces the first, so EXACTLY is the scale type that
		// takes effect; images are cached on disk only and decoded as RGB_565.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// Both fields are null when the constructor runs, so these always load the shared
		// preferences that the login and owner checks read later.
		if (mSharedUtil == null) {
			mSharedUtil = SharedUtil.getSpfInstance();
		}
		if (spf == null) {
			spf = mSharedUtil.getPreferences(getContext());
		}
	}

	@SuppressLint("InflateParams") 
	@Override
	protected Card<CommentListViewHolder> getNewCard(int cardwidth) {

		// Inflated with a null parent, which is why the InflateParams lint warning is suppressed
		// above.
		View cardView = getLayoutInflater().inflate(R.layout.guju_comment_item, null);
		CommentListViewHolder holder = new CommentListViewHolder();
		holder.icon = (ImageView) cardView.findViewById(R.id.icon);
		holder.tvName = ((TextView) cardView.findViewById(R.id.tv_userName));
		holder.tvTime = ((TextView) cardView.findViewById(R.id.tv_time));
		holder.tvComment = ((TextView) cardView.findViewById(R.id.tv_comment));
		return new Card<CommentListViewHolder>(cardView, holder);
	}

	@Override
	protected void setCardView(final CardDataHolder<Comment> cardDataHolder,
			CommentListViewHolder cardViewHolder) {

		final Comment comment = cardDataHolder.getData();
		// Loads the author's large avatar; the comment must have a non-null user and user image,
		// or binding throws.
		mLoader.displayImage(comment.getUser().getUserImage().getLarge(),
				cardViewHolder.icon, options);
		// A new listener is made on every bind because cards are recycled, and it has to capture
		// the comment now shown on this card.
		cardViewHolder.icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), ProfesActivity.class);
				intent.putExtra("profes_name", comment.getUser().getUserName());
				// NEW_TASK lets startActivity work even when the adapter's context is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
		});
		cardViewHolder.tvName.setText(comment.getUser().getUserName());
		// If parsing fails, the exception is only printed and a recycled card keeps the time text
		// of the comment it showed before.
		try {
			cardViewHolder.tvTime.setText(FormatDateUtil.fotmat(comment.getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (comment.isReply()) {
			StringBuilder sb = new StringBuilder().append("回复");
			sb.append(comment.getReplyUserName());
			sb.append(":");
			sb.append(comment.getContent());
			// The span starts after the two-character prefix and ends one past the name. For reply
			// user "Tom" the text is "回复Tom:hi" and the span is 2 to 6, which covers "Tom:".
			SpannableStringBuilder roomStyle = new SpannableStringBuilder(
					sb.toString());
			// Highlight the replied user's name together with the colon
			roomStyle.setSpan(new ForegroundColorSpan(Color.BLACK),
					2,
					3 + comment.getReplyUserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			cardViewHolder.tvComment.setText(roomStyle);

		} else {
			cardViewHolder.tvComment.setText(comment.getContent());
		}
	}

	@Override
	protected void onCardClicked(Comment cardData) {
		// The dialog and its buttons are set up only once; later clicks reuse them and just change
		// okView's text.
		if (mDeleIdeabookDialog == null) {
			mDeleIdeabookDialog = DeleIdeabookDialog.getInstance(getContext());
			TextView cancelView = (TextView) mDeleIdeabookDialog
					.findViewById(R.id.guju_cancel);
			cancelView.setText("返回");
			okView = (TextView) mDeleIdeabookDialog
					.findViewById(R.id.guju_remove_ideabook);
			okView.setOnClickListener(this);
		}
		mComment = cardData;
		userName = cardData.getUser().getUserName();
		commId = cardData.getId();
		// 判斷登錄
		if (mSharedUtil.isLogin(spf)) {
			// Compares the stored login name with the comment author's name, so only the author's
			// own comment offers deletion.
			if (mSharedUtil.getSpfName(spf).equals(userName)) {
				okView.setText("删除评论");
			} else {
				okView.setText("回复");
			}
			mDeleIdeabookDialog.show();
		} else {
			// When not logged in, the user is sent to LoginActivity and the dialog is not shown.
			Intent intent = new Intent(getContext(), LoginActivity.class);
			getContext().startActivity(intent);
		}

	}

	@Override
	protected void registerChildrenViewClickEvents(CommentListViewHolder cardViewHolder,
			ChildViewsClickHandler childViewsClickHandler) {
		// Passes the avatar to the base class as a child click target under TEXT_VIEW_CLICK_ID.
		childViewsClickHandler.registerChildViewForClickEvent(cardViewHolder.icon,
				TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedChildView, Comment cardData, int eventId) {

	}

	@Override
	public int getCardSpacing() {
		// No spacing is added between cards in a row.
		return 0;
	}

	@Override
	public void onClick(View v) {
		// Only the dialog's action button is handled; other ids fall through the switch with no
		// effect.
		switch (v.getId()) {
			case R.id.guju_remove_ideabook:
				// Runs the owner check again using the name stored at the last card click, because
				// the button text alone does not choose the branch.
				if (mSharedUtil.getSpfName(spf).equals(userName)) {
					// Builds the request parameters from the stored credentials, plus a datestamp
					// from UnixUtil.CreateSessionID.
					HashMap<String, String> values = new HashMap<>();
					values.put("key", mSharedUtil.getSpfKey(spf));
					values.put("secret", mSharedUtil.getSecret(spf));
					values.put("datestamp", UnixUtil.CreateSessionID());
					// The request runs on its own thread, because Android does not allow network
					// calls on the main thread.
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								String json = NetworkUtil
										.DeleteRequest("http://api.homeapp.example/v2/photo/comment/" + commId,
												values);
								SuccessIdBean bean = SuccessIdBean.getSuccessIdBean(json);
								System.out.println("json=" + bean.toString());
								mDeleIdeabookDialog.dismiss();
								// The "event_dele_com_flow" event carries the deleted Comment
								// object. It fires only after the response parses; any exception
								// only gets printed, and then no event fires.
								bus.fireEvent("event_dele_com_flow", mComment);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else {
					// For someone else's comment, the dialog closes and the comment id and author
					// name go out with "event_reply_idea_flow".
					mDeleIdeabookDialog.dismiss();
					bus.fireEvent("event_reply_idea_flow",
							commId, userName);
				}
				break;
		}
	}
}

/*
 * Shows Comment objects as cards in the row-based grid of ListGridAdapter. Each card shows the
 * avatar, user name, formatted date and text, and the reply name of a reply is colored. getNewCard
 * inflates a card and caches its child views in a CommentListViewHolder, and setCardView fills it
 * from one comment. The avatar is also registered with the base class for child clicks. Avatars
 * load through the shared ImageLoader, cached on disk but not in memory.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.adapter.viewholder.CommentListViewHolder;
import cn.com.elsatra.android.domain.Comment;
import cn.com.elsatra.android.utils.FormatDateUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class CommentListAdapter extends ListGridAdapter<Comment, CommentListViewHolder> {

	@Inject
	EventBus bus;
	private final int TEXT_VIEW_CLICK_ID = 0;
	private ImageLoader mLoader;
	private DisplayImageOptions options;

	public CommentListAdapter(Context context, int totalCardsInRow) {
		super(context, totalCardsInRow);
		// Fills the @Inject field bus before the rest of the constructor runs.
		InjectUtil.inject(this);
		this.mLoader = ImageLoader.getInstance();
		// imageScaleType is set twice, and the builder keeps the later value, EXACTLY. RGB_565
		// halves bitmap memory compared with ARGB_8888.
		this.options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<CommentListViewHolder> getNewCard(int cardwidth) {
		// Inflates with no parent, so the root's layout attributes from the XML are not applied.
		// The suppressed lint warning is about this.
		View cardView = getLayoutInflater().inflate(R.layout.guju_comment_item, null);
		CommentListViewHolder holder = new CommentListViewHolder();
		holder.icon = (ImageView) cardView.findViewById(R.id.icon);
		holder.tvName = (TextView) cardView.findViewById(R.id.tv_userName);
		holder.tvTime = (TextView) cardView.findViewById(R.id.tv_time);
		holder.tvComment = (TextView) cardView.findViewById(R.id.tv_comment);
		return new Card<CommentListViewHolder>(cardView, holder);
	}

	@Override
	protected void setCardView(CardDataHolder<Comment> cardDataHolder, CommentListViewHolder cardViewHolder) {
		final Comment comment = cardDataHolder.getData();
		mLoader.displayImage(comment.getUser().getUserImage().getLarge(), cardViewHolder.icon, options);
		// A new listener is made on each bind and captures this comment, so a reused card opens
		// the user it currently shows.
		cardViewHolder.icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommentListAdapter.this.getContext(), ProfesActivity.class);
				intent.putExtra("profes_name", comment.getUser().getUserName());
				// NEW_TASK is needed because the adapter's context need not be an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				CommentListAdapter.this.getContext().startActivity(intent);
			}
		});
		cardViewHolder.tvName.setText(comment.getUser().getUserName());
		try {
			cardViewHolder.tvTime.setText(FormatDateUtil.fotmat(comment.getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (comment.isReply()) {
			String replyString = "回复" + comment.getReplyUserName() + ":" + comment.getContent();
			SpannableStringBuilder roomStyle = new SpannableStringBuilder(replyString);
			// The colored range starts at index 2, after 回复, and ends after the colon. For the
			// name Ann the text starts 回复Ann:, and indexes 2 to 6 cover Ann:.
			roomStyle.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3 + comment.getReplyUserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			cardViewHolder.tvComment.setText(roomStyle);
		} else {
			cardViewHolder.tvComment.setText(comment.getContent());
		}
	}

	@Override
	protected void onCardClicked(Comment cardData) {
	}

	@Override
	protected void registerChildrenViewClickEvents(CommentListViewHolder cardViewHolder, ChildViewsClickHandler childViewsClickHandler) {
		childViewsClickHandler.registerChildViewForClickEvent(cardViewHolder.icon, TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedChildView, Comment cardData, int eventId) {
	}

	@Override
	public int getCardSpacing() {
		return 0;
	}
}

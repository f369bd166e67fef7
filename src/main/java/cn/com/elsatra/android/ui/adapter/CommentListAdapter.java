/*
 * A ListGridAdapter that lays out comments as cards. getNewCard inflates a comment row and fills a
 * CommentListViewHolder, and setCardView binds one Comment to it. The avatar is loaded with Glide
 * as a centre-cropped bitmap, and clicking it opens the designer home for that user name. The icon
 * is also registered with the parent's child-click handler under id 0, but onChildViewClicked and
 * onCardClicked are empty. The constructor runs dhroid injection so that the bus field is filled,
 * and cards are placed with no spacing.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.util.DateUtils;
import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.CommentListViewHolder;

import com.bumptech.glide.Glide;

import java.text.ParseException;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class CommentListAdapter extends ListGridAdapter<Comment, CommentListViewHolder> {

	/**
	 * Set by InjectUtil.inject in the constructor.
	 */
	@Inject
	EventBus bus;
	
	/**
	 * The id the icon is registered under for child-view click events.
	 */
	private final int TEXT_VIEW_CLICK_ID = 0;
	
	public CommentListAdapter(Context context, int col) {
		super(context, col);
		// Injection runs after the base constructor, so the injected fields are set once
		// construction finishes.
		InjectUtil.inject(this);
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected Card<CommentListViewHolder> getNewCard(int position) {
		// Inflating with a null parent means the root's layout_* attributes are not applied; the
		// lint warning is suppressed for this.
		View layoutView = getLayoutInflater().inflate(R.layout.guju_comment_item,
				null);
		CommentListViewHolder holder = new CommentListViewHolder();
		holder.icon = (ImageView) layoutView.findViewById(R.id.icon);
		holder.tvName = (TextView) layoutView.findViewById(R.id.tv_userName);
		holder.tvTime = (TextView) layoutView.findViewById(R.id.tv_time);
		holder.tvComment = (TextView) layoutView.findViewById(R.id.tv_comment);
		Card<CommentListViewHolder> card = new Card<CommentListViewHolder>(
				layoutView, holder);
		return card;
	}

	@Override
	protected void setCardView(CardDataHolder<Comment> cardHolder,
			CommentListViewHolder viewHolder) {
		final Comment data = cardHolder.getData();

		// Reloaded on every bind, so a reused card shows the current comment's avatar.
		Glide.with(getContext())
		.load(data.getUser().getUserImage().getLarge())
		.asBitmap()
		.centerCrop()
		.into(viewHolder.icon);

		// A new listener is set on each bind, capturing this card's comment and replacing the one
		// from its previous data.
		viewHolder.icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityLauncher.startDesignerHomeActivity(getContext(), data
						.getUser().getUserName());
			}
		});
		viewHolder.tvName.setText(data.getUser().getUserName());
		// If the date fails to parse, the stack trace is printed and the time view keeps its
		// earlier text.
		try {
			viewHolder.tvTime.setText(DateUtils.normalizeDate(data
					.getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(data.isReply()){
			String reelay = "回复"+data.getReplyUserName()+":"+data.getContent();
			SpannableStringBuilder style=new SpannableStringBuilder(reelay);   
	        // Colours the reply name and its colon: with name "Bo", the text "回复Bo:x" is black
	        // over indices 2 to 4.
	        style.setSpan(new ForegroundColorSpan(Color.BLACK),2,data.getReplyUserName().length()+3,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	        viewHolder.tvComment.setText(style);
		}else{
			viewHolder.tvComment.setText(data.getContent());
		}
	}

	@Override
	protected void onCardClicked(Comment item) {
		
	}

	@Override
	protected void registerChildrenViewClickEvents(
			CommentListViewHolder viewHolder,
			ChildViewsClickHandler parentActivity) {
		// Routes the icon's clicks through the parent handler to onChildViewClicked with id 0.
		parentActivity.registerChildViewForClickEvent(viewHolder.icon,
				TEXT_VIEW_CLICK_ID);
	}
	
	@Override
	protected void onChildViewClicked(View clickedView, Comment comment,
			int cardPosition) {
	}

	/**
	 * Zero puts the cards directly next to each other.
	 */
	@Override
	public int getCardSpacing() {//多个小方块之间的距离
		return 0;
	}
}

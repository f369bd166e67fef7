/*
 * A grid of idea-photo cards built on ListGridAdapter. It supplies how each card is inflated, how
 * its image and title are bound, and which child view is registered for clicks. setCardView sizes
 * each image's height to keep the photo's aspect ratio at a width of the screen width minus 40.
 * The card-level and child-level click hooks have empty bodies here.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.IdeaPhoto;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.IdeaBookArticleViewHolder;

import com.bumptech.glide.Glide;

public class IdeaBookArticleAdapter extends
		ListGridAdapter<IdeaPhoto, IdeaBookArticleViewHolder> {

	public IdeaBookArticleAdapter(Context context, int columnCount) {
		super(context, columnCount);
	}

	@Override
	@SuppressLint("InflateParams")
	protected Card<IdeaBookArticleViewHolder> getNewCard(int itemViewType) {

		// Inflated with a null parent, so the layout's root layout params aren't applied here.
		View view = getLayoutInflater().inflate(
				R.layout.item_fragment_idea_aticle, null);
		IdeaBookArticleViewHolder holder = new IdeaBookArticleViewHolder();
		holder.bigView = (ImageView) view.findViewById(R.id.guju_idea_big_view);
		holder.titleView = (TextView) view.findViewById(R.id.guju_idea_title);
		Card<IdeaBookArticleViewHolder> card = new Card<IdeaBookArticleViewHolder>(
				view, holder);
		return card;
	}

	/**
	 * The id under which the big image view is registered with the click handler.
	 */
	private final int TEXT_VIEW_CLICK_ID = 0;

	@Override
	protected void setCardView(CardDataHolder<IdeaPhoto> cardDataHolder,
			IdeaBookArticleViewHolder holder) {
		IdeaPhoto ip = cardDataHolder.getData();
		ViewGroup.LayoutParams param = holder.bigView.getLayoutParams();
		// Multiplying before dividing keeps integer precision; for an 800x600 photo on a 1080
		// screen, 600 * 1040 / 800 = 780. A width of 0 would throw ArithmeticException.
		param.height = ip.getHeight() * (GujuApplication.screenWidth - 40)
				/ ip.getWidth();
		holder.bigView.setLayoutParams(param);

		// The URL is built from the photo id alone, with fixed size parts.
		Glide.with(getContext())
				.load("http://img.homedesign.example/simages/" + ip.getId() + "_0_9-.jpg")
				.into(holder.bigView);

		holder.titleView.setText(ip.getTitle());
	}

	@Override
	protected void onCardClicked(IdeaPhoto sampleData) {

	}

	/**
	 * Only the big image view is registered for clicks, under TEXT_VIEW_CLICK_ID.
	 */
	@Override
	protected void registerChildrenViewClickEvents(
			IdeaBookArticleViewHolder holder, ChildViewsClickHandler handler) {
		handler.registerChildViewForClickEvent(holder.bigView,
				TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedView,
			IdeaPhoto cardDataItem, int childViewId) {

	}

	/**
	 * Returns a fixed spacing of 20 between cards.
	 */
	@Override
	public int getCardSpacing() {

		return 20;

	}

}

package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.adapter.viewholder.IdeaBookArticleViewHolder;
import cn.com.elsatra.android.domain.IdeaPhoto;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Lays out ideabook photos as cards in a grid built by ListGridAdapter, with the number of cards
 * per row given at construction and 20 between cards. Each card holds a large image and a title,
 * and setCardView sizes the image to keep the photo's aspect ratio before loading it by photo id.
 * Only the big image is registered for child click events, and both click hooks are empty here.
 */
public class IdeaBookArticleAdapter extends ListGridAdapter<IdeaPhoto, IdeaBookArticleViewHolder> {

	/**
	 * This is the event id passed to onChildViewClicked when the big image is tapped.
	 */
	private final int TEXT_VIEW_CLICK_ID = 0;
	private ImageLoader mLoader = ImageLoader.getInstance();
	
	/**
	 * Uses the disk cache only, with no memory cache, and keeps the old bitmap visible while a new
	 * one loads. EXACTLY replaces the earlier EXACTLY_STRETCHED.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
		.imageScaleType(ImageScaleType.EXACTLY).build();

	public IdeaBookArticleAdapter(Context context, int totalCardsInRow) {
		super(context, totalCardsInRow);
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<IdeaBookArticleViewHolder> getNewCard(int cardwidth) {
		View cardView = getLayoutInflater().inflate(R.layout.item_fragment_idea_aticle, null);
		// The holder's views are looked up once per card and reused by setCardView on every later
		// bind.
		IdeaBookArticleViewHolder holder = new IdeaBookArticleViewHolder();
		holder.bigView = (ImageView) cardView.findViewById(R.id.guju_idea_big_view);
		holder.titleView = (TextView) cardView.findViewById(R.id.guju_idea_title);
		return new Card<IdeaBookArticleViewHolder>(cardView, holder);
	}

	@Override
	protected void setCardView(CardDataHolder<IdeaPhoto> cardDataHolder, IdeaBookArticleViewHolder cardViewHolder) {
		IdeaPhoto mIdeaPhoto = cardDataHolder.getData();
		ViewGroup.LayoutParams mParams = cardViewHolder.bigView.getLayoutParams();
		// Scales the photo to the screen width minus 40 while keeping its aspect ratio; the
		// multiplication comes first so that integer division loses little. Example: a photo 800
		// wide and 600 high on a 1080 screen gives 600*1040/800 = 780.
		mParams.height = mIdeaPhoto.getHeight()*(MyApp.screenWidth-40)/mIdeaPhoto.getWidth();
		cardViewHolder.bigView.setLayoutParams(mParams);
		
		// The image URL is built from the photo id alone.
		mLoader.displayImage("http://photos.example/simages/" + mIdeaPhoto.getId() + "_0_9-.jpg",
				cardViewHolder.bigView, options);
		cardViewHolder.titleView.setText(mIdeaPhoto.getTitle());
	}

	@Override
	protected void onCardClicked(IdeaPhoto cardData) {
	}

	@Override
	protected void registerChildrenViewClickEvents(IdeaBookArticleViewHolder cardViewHolder, ChildViewsClickHandler childViewsClickHandler) {
		childViewsClickHandler.registerChildViewForClickEvent(cardViewHolder.bigView, TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedChildView, IdeaPhoto cardData, int eventId) {
	}
	
	@Override
	public int getCardSpacing() {
		return 20;
	}
}

/*
 * Shows a user's ideabooks as cards in a grid, one card per Ideabook. A card whose Ideabook has a
 * user shows the first photo, the title and the photo and like counts. A card whose Ideabook has
 * no user becomes a "创建灵感集" placeholder with a background drawable and no counts. Binding runs
 * through getNewCard, which builds the views and their holder, and setCardView, which fills them.
 * Only the image view is registered for clicks, and onChildViewClicked opens either the book or
 * the new-ideabook screen depending on the same user check.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.AddNewIdeabookActivity;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.SingleIdeaBookActivity;
import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.adapter.viewholder.UserIdeaViewHolder;
import cn.com.elsatra.android.domain.IdeaPhoto;
import cn.com.elsatra.android.domain.Ideabook;
import cn.com.elsatra.android.utils.DisplayUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class UserIdeaAdapter extends ListGridAdapter<Ideabook, UserIdeaViewHolder> {
	protected ImageLoader mLoader;
	protected DisplayImageOptions options;
	public UserIdeaAdapter(
			Context context,int totalCardsInRow) {
		super(context,totalCardsInRow);
		
		if (mLoader == null) {
			mLoader = ImageLoader.getInstance();
		}
		if (options == null) {
			// Images are cached on disk only and decoded as RGB_565. resetViewBeforeLoading(true)
			// clears a recycled card's image first, so it does not show the previous book's photo
			// while the new one loads.
			options = new DisplayImageOptions.Builder().cacheInMemory(false)
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
					.imageScaleType(ImageScaleType.EXACTLY).build();

		}
	
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<UserIdeaViewHolder> getNewCard(int cardwidth) {
		// Inflate the card layout file
		View cardView = getLayoutInflater().inflate(R.layout.item_guju_ideabook, null);
		
		// Set minimum height for the card.

		cardView.setMinimumHeight(cardwidth);

		// Create a ViewHolder and store references to the image view
		// and the two TextViews.
		UserIdeaViewHolder holder = new UserIdeaViewHolder();
		holder.ideaImageView = (ImageView) cardView.findViewById(R.id.idea_image);
		ViewGroup.LayoutParams mParams = holder.ideaImageView.getLayoutParams();
		// Makes the image square with the card. For example, with screenWidth 1080 and dip2px
		// returning 30, the height is 1080/2 - 30 = 510 px.
		mParams.height=MyApp.screenWidth/2-DisplayUtil.dip2px(getContext(), 10);
		holder.ideaImageView.setLayoutParams(mParams);
		holder.titleView = (TextView) cardView.findViewById(R.id.idea_title);
		holder.numView=(TextView) cardView.findViewById(R.id.idea_num);

		// Finally create the Card object from the root cardView,
		// and the viewholder object and return it.
		return new Card<UserIdeaViewHolder>(cardView, holder);
	}

	@Override
	protected void setCardView(CardDataHolder<Ideabook> cardDataHolder,
			UserIdeaViewHolder cardViewHolder) {
		Ideabook mIdeabook = cardDataHolder.getData();
		// A null user marks the placeholder card that leads to creating a new ideabook, not a real
		// book.
		if(mIdeabook.getUser()!=null)
		{
			// The counts view is made visible again because a recycled placeholder card may have
			// hidden it.
			cardViewHolder.numView.setVisibility(View.VISIBLE);
			if(mIdeabook.getPhotos().size()!=0){
			int higth = MyApp.screenWidth / 2 - DisplayUtil.dip2px(getContext(), 10);
			// Requests the server image at the same size as the view. With a height of 510 and a
			// first photo id of 42, the URL ends in "42_0_w510_h510_m0.jpg".
			String url = "http://images.example/dimages/" + ((IdeaPhoto) mIdeabook.getPhotos().get(0)).getId() + "_0_w" + higth + "_h" + higth + "_m0.jpg";
			mLoader.displayImage(url, cardViewHolder.ideaImageView, options);
			cardViewHolder.titleView.setText(mIdeabook.getTitle());
			cardViewHolder.numView.setText(mIdeabook.getPhotos().size() + "个收集 ." + mIdeabook.getBookmarkNum() + "个喜欢");}
			else{
				// Options are built per bind here because each branch needs a different empty-URI
				// drawable.
				DisplayImageOptions option = new DisplayImageOptions.Builder()
				   .showImageForEmptyUri(R.drawable.guju_ideabook_default)
				   .cacheInMemory(false)
			       .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
			       .imageScaleType(ImageScaleType.EXACTLY)
			       .build(); 
				// Passing an empty URI makes the loader show the showImageForEmptyUri drawable,
				// the default ideabook image, instead of downloading anything.
				mLoader.displayImage("", cardViewHolder.ideaImageView, option);
				cardViewHolder.titleView.setText(mIdeabook.getTitle());
				cardViewHolder.numView.setText(mIdeabook.getPhotos().size() + "个收集 ." + mIdeabook.getBookmarkNum() + "个喜欢");
			}
		}
		else
		{
			// The same background drawable is used for the loading, failed and empty states, so
			// the placeholder card always shows it.
			DisplayImageOptions opti = new DisplayImageOptions.Builder()
			   .showImageForEmptyUri(R.drawable.guju_ideabook_background)
			   .showImageOnFail(R.drawable.guju_ideabook_background)
			   .showImageOnLoading(R.drawable.guju_ideabook_background)
			   .cacheInMemory(false)
		       .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
		       .imageScaleType(ImageScaleType.EXACTLY)
		       .build(); 
			mLoader.displayImage("", cardViewHolder.ideaImageView, opti);
			cardViewHolder.titleView.setText("创建灵感集");
			// INVISIBLE rather than GONE keeps the card the same height as the real cards.
			cardViewHolder.numView.setVisibility(View.INVISIBLE);
		}
	



	}

	/**
	 * Left empty because the whole click behaviour goes through the image view registered below.
	 */
	@Override
	protected void onCardClicked(Ideabook cardData) {
	}

	private final int TEXT_VIEW_CLICK_ID=0;

	@Override
	protected void registerChildrenViewClickEvents(UserIdeaViewHolder cardViewHolder,
			ChildViewsClickHandler childViewsClickHandler) {

		// Only the image view raises click events. Taps elsewhere on the card reach onCardClicked,
		// which does nothing.
		childViewsClickHandler.registerChildViewForClickEvent(
				cardViewHolder.ideaImageView, TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedChildView,
			Ideabook cardData, int eventId) {

		        Intent intent = new Intent();
		        // Uses the same user check as setCardView, so a placeholder card opens
		        // AddNewIdeabookActivity with no id, and a real card passes its id as
		        // "ideabook_id".
		        if(cardData.getUser()!=null){
				intent.setClass(getContext(), SingleIdeaBookActivity.class);
				intent.putExtra("ideabook_id", cardData.getId());}
				else{
					intent.setClass(getContext(), AddNewIdeabookActivity.class);
				}
				getContext().startActivity(intent);
	}

	

	@Override
	public int getCardSpacing() {

		// The spacing matches the 10 dp subtracted from the image height in getNewCard and
		// setCardView.
		return  DisplayUtil.dip2px(getContext(), 10);
	}
}

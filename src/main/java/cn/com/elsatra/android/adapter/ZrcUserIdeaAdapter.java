/*
 * Binds Ideabook items into grid cards. getNewCard inflates each card and sizes its image to half
 * the screen width minus 10dp in pixels. setCardView fills in the title, the photo and bookmark
 * counts, and an image loaded through the shared ImageLoader. Tapping the image opens
 * SingleIdeaBookActivity with the ideabook id, and getCardSpacing returns the same 10dp so the
 * gaps match the image size.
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

public class ZrcUserIdeaAdapter extends ListGridAdapter<Ideabook, UserIdeaViewHolder> {
	/**
	 * Event id registered for the image view and handed back as eventId to onChildViewClicked.
	 */
	private final int TEXT_VIEW_CLICK_ID = 0;
	
	private ImageLoader mLoader;
	private DisplayImageOptions options;

	public ZrcUserIdeaAdapter(Context context, int totalCardsInRow) {
		super(context, totalCardsInRow);
		
		if (mLoader == null)
			mLoader = ImageLoader.getInstance();
		if (options == null) {
			// Images are cached on disk only, not in memory, and decoded as RGB_565, which uses
			// two bytes per pixel instead of four for ARGB_8888.
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(false)
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(false)
					.imageScaleType(ImageScaleType.EXACTLY).build();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<UserIdeaViewHolder> getNewCard(int cardwidth) {
		View mView = getLayoutInflater().inflate(R.layout.item_guju_ideabook, null);
		// A minimum height equal to the card width makes the card at least as tall as it is wide.
		mView.setMinimumHeight(cardwidth);
		UserIdeaViewHolder holder = new UserIdeaViewHolder();
		holder.ideaImageView = (ImageView) mView.findViewById(R.id.idea_image);
		ViewGroup.LayoutParams mParams = holder.ideaImageView.getLayoutParams();
		// For example, a screen 1080 pixels wide and a dip2px result of 30 give an image height of
		// 540 - 30 = 510 pixels.
		mParams.height = ( MyApp.screenWidth / 2) - DisplayUtil.dip2px(getContext(), 10);
		holder.ideaImageView.setLayoutParams(mParams);
		holder.titleView = (TextView) mView.findViewById(R.id.idea_title);
		holder.numView = (TextView) mView.findViewById(R.id.idea_num);
		return new Card<UserIdeaViewHolder>(mView, holder);
	}

	@Override
	protected void onCardClicked(Ideabook cardData) {
		
	}

	@Override
	protected void setCardView(CardDataHolder<Ideabook> cardDataHolder,UserIdeaViewHolder cardViewHolder) {
		Ideabook mIdeabook = cardDataHolder.getData();
		if (mIdeabook.getPhotos().size() != 0) {
			int higth = ( MyApp.screenWidth / 2 ) - DisplayUtil.dip2px(getContext(), 10);
			// The first photo's id and the height from getNewCard, used for both width and height,
			// form the image request, so the server is asked for a square picture matching the
			// view.
			String url = "http://images.example/dimages/" + ((IdeaPhoto) mIdeabook.getPhotos().get(0)).getId() + "_0_w" + higth + "_h"+ higth + "_m0.jpg";
			mLoader.displayImage(url, cardViewHolder.ideaImageView,options);
			cardViewHolder.titleView.setText(mIdeabook.getTitle());
			cardViewHolder.numView.setText(mIdeabook.getPhotos().size()+ "个收集 ."+ mIdeabook.getBookmarkNum() + "个喜欢");
		} else {
			// Both branches set the title and counts the same way; only the image source differs
			// when the ideabook has no photos.
			mLoader.displayImage("",cardViewHolder.ideaImageView, options);
			cardViewHolder.titleView.setText(mIdeabook.getTitle());
			cardViewHolder.numView.setText(mIdeabook.getPhotos().size()+ "个收集 ."+ mIdeabook.getBookmarkNum() + "个喜欢");
		}
	}

	@Override
	protected void registerChildrenViewClickEvents(UserIdeaViewHolder cardViewHolder, ChildViewsClickHandler childViewsClickHandler) {
		// Only the image view is registered, so taps on the title or count text don't reach
		// onChildViewClicked.
		childViewsClickHandler.registerChildViewForClickEvent(cardViewHolder.ideaImageView, TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedChildView, Ideabook cardData, int eventId) {
		// eventId is not checked because the image view is the only registered child.
		Intent mIntent = new Intent(getContext(), SingleIdeaBookActivity.class);
		mIntent.putExtra("ideabook_id", cardData.getId());
		getContext().startActivity(mIntent);
	}
	
	/*
	 * 在Adapter中直接重写这个方法来控制item的间距.
	 */
		@Override
		public int getCardSpacing() {
			// The same 10dp is subtracted from the image height in getNewCard and setCardView.
			return DisplayUtil.dip2px(getContext(), 10);
		}
}

/*
 * Base grid adapter over ListGridAdapter that supplies the shared image loader and display options
 * for subclasses to use when loading card images. The card hooks below are left for subclasses to
 * fill in.
 */
package cn.com.elsatra.android.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Type parameters are declared as card view holder first and data second, the reverse of the order
 * passed to ListGridAdapter.
 */
public class BaseListGridAdapter<CVH,T> extends ListGridAdapter<T, CVH> {

	protected ImageLoader mLoader;
	protected DisplayImageOptions options;
	
	public BaseListGridAdapter(Context context, int totalCardsInRow) {
		super(context, totalCardsInRow);
		// Filled only after super returns, so any code in the superclass constructor sees both
		// fields as null.
		if (mLoader == null) {
			mLoader = ImageLoader.getInstance();
		}
		if (options == null) {
			// resetViewBeforeLoading is true here, unlike the activity and fragment, so a recycled
			// card's image is cleared before a new one loads. The later EXACTLY call decides the
			// scale type.
			options = new DisplayImageOptions.Builder().cacheInMemory(false)
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(true)
					.imageScaleType(ImageScaleType.EXACTLY).build();

		}
	}
	
	

	@Override
	protected Card<CVH> getNewCard(int cardwidth) {
		return null;
	}

	@Override
	protected void setCardView(CardDataHolder<T> cardDataHolder,
			CVH cardViewHolder) {
		
		
	}

	@Override
	protected void onCardClicked(T cardData) {
		
		
	}

	@Override
	protected void registerChildrenViewClickEvents(CVH cardViewHolder,
			ChildViewsClickHandler childViewsClickHandler) {
	
		
	}

	@Override
	protected void onChildViewClicked(View clickedChildView, T cardData,
			int eventId) {
		
		
	}
	
	

}

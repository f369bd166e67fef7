/*
 * Base grid adapter that sets up a shared ImageLoader and one DisplayImageOptions for card images,
 * and fills every ListGridAdapter hook with a no-op default so a subclass overrides only what it
 * needs.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Type parameters are declared as view holder first and data second, but handed to ListGridAdapter
 * in the reverse order, so CVH and T must be matched by name, not by position.
 */
public class BaseListGridAdapter<CVH,T>
		extends ListGridAdapter<T,CVH> {
	protected ImageLoader mLoader;
	protected DisplayImageOptions options;

	public BaseListGridAdapter(Context context, int columns) {
		super(context, columns);
		if (mLoader == null) {
			mLoader = ImageLoader.getInstance();
		}
		// Images are cached on disk but not in memory and decoded as RGB_565, and the target view
		// is cleared before each load.
		if (options == null) {
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.build();
		}
	}

	@Override
	protected Card<CVH> getNewCard(int type) {
		return null;
	}

	@Override
	protected void setCardView(CardDataHolder<T> data, CVH vh) {
	}
	@Override
	protected void onCardClicked(T t) {
	}

	@Override
	protected void registerChildrenViewClickEvents(CVH vh, ChildViewsClickHandler handler) {
	}

	@Override
	protected void onChildViewClicked(View v, T data, int pos) {
	}
}

/*
 * Supplies the product cards for a multi-column grid built on ListGridAdapter. getNewCard inflates
 * one card and sizes its image, setCardView fills in the title and the first product image, and
 * onCardClicked opens SingleProductActivity with the product id. Images go through the Universal
 * Image Loader singleton, using the DisplayImageOptions built once in the constructor. The nested
 * AnimateFirstDisplayListener fades an image in the first time its URI finishes loading, using a
 * static list of URIs that all its instances share.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleProductActivity;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.ProductListViewHolder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ZrcPriceProductAdapter extends ListGridAdapter<Product, ProductListViewHolder> {

	protected ImageLoader mLoader;
	protected DisplayImageOptions options;

	public ZrcPriceProductAdapter(Context context, int columCount) {
		super(context, columCount);
		// Both fields are filled here so that setCardView can call mLoader.displayImage with
		// options without a null check.
		if (mLoader == null) {
			mLoader = ImageLoader.getInstance();
		}

		if (options == null) {
			// Images are cached on disk but not in memory, and are decoded as RGB_565 (2 bytes per
			// pixel instead of 4). resetViewBeforeLoading clears a recycled card's ImageView so it
			// does not show the previous product while loading. Each builder call assigns the
			// setting, so the later EXACTLY is the scale type in effect.
			options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY).build();
		}
	}

	@Override
	@SuppressLint("InflateParams")
	protected Card<ProductListViewHolder> getNewCard(int cardHeight) {
		// The view is inflated with a null parent, which is why InflateParams is suppressed;
		// layout params on the XML root are therefore not applied.
		View view = getLayoutInflater().inflate(R.layout.item_no_price_product,
				null);
		view.setMinimumHeight(cardHeight);
		final ProductListViewHolder holder = new ProductListViewHolder();
		holder.bigView = (ImageView) view.findViewById(R.id.big_view);
		ViewGroup.LayoutParams params = holder.bigView.getLayoutParams();
        // The image is half the screen width minus 20dp tall, for example 1080px at density 3: 540
        // - 60 = 480px.
        params.height = GujuApplication.screenWidth / 2 -DisplayUtils.dpToPx(getContext(), 20.0F);
        holder.bigView.setLayoutParams(params);
		holder.titleView = (TextView) view.findViewById(R.id.tv_title);
		return new Card<ProductListViewHolder>(view, holder);
	}

	@Override
	protected void setCardView(CardDataHolder<Product> dataHolder, ProductListViewHolder holder) {
		Product product = dataHolder.getData();
		// A null title would throw here, so each product needs a title.
		holder.titleView.setText(product.getTitle().trim());
		// Only the first image is shown, and get(0) throws if the product has no images.
		mLoader.displayImage(product.getImages().get(0), holder.bigView,options);
	}

	@Override
	protected void onCardClicked(Product product) {
		Intent intent = new Intent(getContext(), SingleProductActivity.class);
		intent.putExtra("product_id", product.getId());
		// NEW_TASK is set because getContext() need not be an Activity, and starting an activity
		// from a non-Activity context requires this flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	/**
	 * Child views get no click handling; only onCardClicked reacts to a tap on the card.
	 */
	@Override
	protected void onChildViewClicked(View childView, Product data,
			int indexInRowList) {

	}

	@Override
	protected void registerChildrenViewClickEvents(ProductListViewHolder childViewHolder,
			ChildViewsClickHandler childViewsClickHandler) {
	}

	public static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so every listener instance shares this one record of displayed URIs. It is
		 * synchronized for concurrent access, and it only ever grows, by one entry per distinct
		 * URI.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI fades in over 500 ms only on its first completed load; a later load of the
				// same URI is shown without animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}

	}
}

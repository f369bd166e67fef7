/*
 * Shows products as grid cards with a title and a large image. Tapping a card opens
 * SingleProductActivity with that product's id. The image loader and display options are set up
 * once per adapter and shared by every card. Cards register no child click targets, so the card
 * click is the only action. A nested image-loading listener fades an image in the first time its
 * URI finishes loading.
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
import cn.com.elsatra.android.activity.SingleProductActivity;
import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.adapter.viewholder.ProductListViewHolder;
import cn.com.elsatra.android.domain.Product;
import cn.com.elsatra.android.utils.DisplayUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ZrcPriceProductAdapter extends ListGridAdapter<Product, ProductListViewHolder>  {

	protected ImageLoader mLoader = null;
	protected DisplayImageOptions options =null;
	
	public ZrcPriceProductAdapter(Context context, int totalCardsInRow) {
		super(context, totalCardsInRow);
		if(mLoader == null){
			mLoader = ImageLoader.getInstance();
		}
		// The later imageScaleType call wins, so EXACTLY takes effect;
		// resetViewBeforeLoading(true) clears a recycled card's old image before the new one
		// loads.
		if(options == null)
			options = new DisplayImageOptions.Builder().cacheInMemory(false)
					.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY).build();
	}
	
	@SuppressLint("InflateParams") 
	@Override
	protected Card<ProductListViewHolder> getNewCard(int cardwidth) {
		View cardView = getLayoutInflater().inflate(R.layout.item_no_price_product, null);
		// The card is never shorter than its own width.
		cardView.setMinimumHeight(cardwidth);
		ProductListViewHolder holder = new ProductListViewHolder();
		holder.bigView = (ImageView) cardView.findViewById(R.id.big_view);
		ViewGroup.LayoutParams mParams = holder.bigView.getLayoutParams();
		// The image height is half the screen width minus 20 dp converted to pixels by
		// DisplayUtil.dip2px. On a 1080 px screen, that is 540 px less the converted margin.
		mParams.height = MyApp.screenWidth/2-DisplayUtil.dip2px(getContext(), 20);
		holder.bigView.setLayoutParams(mParams);
		holder.titleView = (TextView) cardView.findViewById(R.id.tv_title);
		return new Card<ProductListViewHolder>(cardView, holder);
	}
	

	/**
	 * Bind the cardData to the view
	 */
	@Override
	protected void setCardView(CardDataHolder<Product> cardDataHolder,
			ProductListViewHolder cardViewHolder) {
		final Product product = cardDataHolder.getData();
		// The title must not be null, since it is trimmed before being shown.
		cardViewHolder.titleView.setText(product.getTitle().trim());
		// Only the first image is shown, so a product whose image list is empty throws here.
		mLoader.displayImage(product.getImages().get(0), cardViewHolder.bigView, options);
	}

	/**
	 * The card is clicked
	 */
	@Override
	protected void onCardClicked(Product cardData) {
		Intent intent = new Intent(getContext(),SingleProductActivity.class);
		// The product id is the only extra that SingleProductActivity receives; NEW_TASK allows
		// the start from a context that is not an Activity.
		intent.putExtra("product_id", cardData.getId());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	@Override
	protected void registerChildrenViewClickEvents(ProductListViewHolder cardViewHolder,
			ChildViewsClickHandler childViewsClickHandler) {
	}

	@Override
	protected void onChildViewClicked(View clickedChildView, Product cardData, int eventId) {
		
	}
	

	/**
	 * Fades in an image only on its first successful load in the process, and tracks URIs rather
	 * than views.
	 */
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * This list is static and shared by every listener instance; nothing in the shown code
		 * ever removes entries, and contains scans the whole list.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is ignored and its URI is not recorded, so the next successful load of
			// that URI still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// The fade lasts 500 ms, and the URI is recorded right after so that later
					// displays appear without animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}

/*
 * Lays out products as cards in a grid list, with the number of cards per row passed to the
 * ListGridAdapter base. getNewCard inflates one card and caches its views in a
 * ProductListViewHolder, and setCardView binds a Product to those views. The cost view shows
 * either the price or a tappable inquiry label that opens a service dialog with the stored phone
 * number. Tapping a card starts SingleProductActivity with the product id. Images load through the
 * shared ImageLoader singleton with disk caching and no memory caching.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import cn.com.elsatra.android.dialog.ServeCallBack;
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

public class ProductAdapter extends
		ListGridAdapter<Product, ProductListViewHolder> {
	protected ImageLoader mLoader;
	protected DisplayImageOptions options;
	/**
	 * 是否显示价格
	 * true 显示价格  else 不显示价格
	 */
	private boolean showPrice;
	private String phone;
	
	/**
	 * showPrice and phone are fixed for the adapter's lifetime, so every card uses the same price
	 * mode and the same inquiry number.
	 */
	public ProductAdapter(Context context, int totalCardsInRow,boolean isShowPrice,String phone) {
		super(context, totalCardsInRow);
		if (mLoader == null) {
			mLoader = ImageLoader.getInstance();
		}
		if (options == null) {
			// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. resetViewBeforeLoading
			// clears a recycled card's old image before the new one arrives.
			options = new DisplayImageOptions.Builder().cacheInMemory(false)
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(true)
					.imageScaleType(ImageScaleType.EXACTLY).build();
		}
		showPrice = isShowPrice;
		this.phone = phone;
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<ProductListViewHolder> getNewCard(int cardwidth) {
		View cardView = getLayoutInflater().inflate(
				R.layout.guju_product_list_item, null);
		// A minimum height equal to the card width keeps each card at least square.
		cardView.setMinimumHeight(cardwidth);
		ProductListViewHolder holder = new ProductListViewHolder();
		holder.bigView = (ImageView) cardView.findViewById(R.id.big_view);
		ViewGroup.LayoutParams mParams = holder.bigView.getLayoutParams();
		// Example: with screenWidth 1080 and dip2px returning 60 for 20dp, the image height is
		// 1080/2 - 60 = 480 pixels.
		mParams.height = MyApp.screenWidth/2-DisplayUtil.dip2px(getContext(), 20);
		holder.bigView.setLayoutParams(mParams);
		holder.titleView = (TextView) cardView.findViewById(R.id.tv_title);
		holder.costView = (TextView) cardView.findViewById(R.id.tv_cost);
		holder.commentView = (TextView) cardView
				.findViewById(R.id.tv_comment);
		return new Card<ProductListViewHolder>(cardView, holder);
	}

	@Override
	protected void setCardView(CardDataHolder<Product> cardDataHolder,
			ProductListViewHolder cardViewHolder) {

		Product product = cardDataHolder.getData();
		// When prices are shown, the text is "￥" followed by the price. Otherwise the view shows a
		// blue "询价" label that opens the service dialog for phone.
		if (showPrice) {
			cardViewHolder.costView.setText("￥"+product.getPrice());
		}else {
			cardViewHolder.costView.setTextColor(Color.parseColor("#2eb2fe"));
			cardViewHolder.costView.setText("询价");
			// The click listener is attached only in the inquiry mode; in price mode the cost view
			// gets no listener.
			cardViewHolder.costView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ServeCallBack.onServeNewDialog(getContext(), phone);
				}
			});
		}
		cardViewHolder.titleView.setText(product.getTitle().trim());
		cardViewHolder.commentView.setText(product.getCommentNum() + "");
		// Only the first image is shown, so each product needs at least one entry in getImages().
		mLoader.displayImage(product.getImages().get(0), cardViewHolder.bigView,options);
	}

	@Override
	protected void registerChildrenViewClickEvents(
			ProductListViewHolder cardViewHolder,
			ChildViewsClickHandler childViewsClickHandler) {

	}

	@Override
	protected void onChildViewClicked(View clickedChildView,
			Product cardData, int eventId) {

	}

	@Override
	protected void onCardClicked(Product cardData) {
		Intent intent = new Intent(getContext(), SingleProductActivity.class);
		intent.putExtra("product_id", cardData.getId());
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when getContext() is not an Activity
		// context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	/**
	 * Fades an image in over 500 ms only on the first completed load of each URI; later loads of
	 * the same URI appear without animation.
	 */
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * The list is static, so it is shared by every listener instance. It is wrapped in
		 * synchronizedList so that concurrent callbacks can add to it without corrupting it.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// contains on a LinkedList scans linearly, so each check grows with the number of
				// URIs already recorded.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}

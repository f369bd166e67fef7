/*
 * Feeds product cards into a multi-column grid list. getNewCard inflates and sizes a card once,
 * and setCardView binds a Product's title, comment count, first image and either its price or an
 * enquiry label. onCardClicked opens the product's detail screen. The constructor sets the image
 * loader, its display options, whether prices are shown and the phone number used for enquiries.
 * AnimateFirstDisplayListener is a separate loading callback that fades an image in only the first
 * time its URI finishes loading.
 */
package cn.com.elsatra.android.ui.adapter;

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
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleProductActivity;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.ProductListViewHolder;
import cn.com.elsatra.android.dialog.ServeCallBack;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ProductAdapter extends ListGridAdapter<Product, ProductListViewHolder> {
	protected DisplayImageOptions options;
	protected ImageLoader mLoader;
	private boolean showPrice;
	String phone;
	public ProductAdapter(Context context, int column,boolean showPrice,String phone) {
		super(context, column);
		if (mLoader == null) {
			mLoader = ImageLoader.getInstance();
		}
		if (options == null) {
			// Images are cached on disk only and decoded as RGB_565, which uses two bytes per
			// pixel. resetViewBeforeLoading clears a recycled card's old bitmap before the new one
			// arrives.
			options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(
							Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
					.imageScaleType(ImageScaleType.EXACTLY).build();
		}
		this.showPrice = showPrice;
		this.phone = phone;
	}

	
	@Override
	protected Card<ProductListViewHolder> getNewCard(int viewType) {
		@SuppressLint("InflateParams")
		View view = getLayoutInflater().inflate(R.layout.guju_product_list_item, null);
		
		// The viewType value itself is applied as the card's minimum height in pixels.
		view.setMinimumHeight(viewType);
		ProductListViewHolder holder = new ProductListViewHolder();
		holder.bigView = (ImageView) view.findViewById(R.id.big_view);
		ViewGroup.LayoutParams params = holder.bigView.getLayoutParams();
		// Image height is half the screen width minus 20dp. For example, on a 1080px screen where
		// 20dp is 60px, this gives 540 - 60 = 480px.
		params.height = GujuApplication.screenWidth / 2 - DisplayUtils.dpToPx(getContext(), 20.0F);
		holder.bigView.setLayoutParams(params);
		holder.titleView = (TextView) view.findViewById(R.id.tv_title);
		holder.costView = (TextView) view.findViewById(R.id.tv_cost);
		holder.commentView = (TextView) view.findViewById(R.id.tv_comment);
		return new Card<ProductListViewHolder>(view, holder);
	}

	
	@Override
	protected void setCardView(CardDataHolder<Product> context,
			ProductListViewHolder holder) {
			
		final Product product = context.getData();
		
		// With prices hidden, the cost line turns into a blue "询价" label whose tap opens the call
		// dialog for the phone passed to the constructor.
		if(showPrice ){
			holder.costView.setText("￥" + product.getPrice());
		}else{
			holder.costView.setTextColor(Color.parseColor("#2eb2fe"));
			holder.costView.setText("询价");
			holder.costView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ServeCallBack.onCallPhoneDialog(getContext(), phone);
				}
			});
		}
		holder.titleView.setText(product.getTitle().trim());
		holder.commentView.setText(product.getCommentNum()+"");
		// Only the first image is shown, so each product needs at least one image or get(0)
		// throws.
		mLoader.displayImage(product.getImages().get(0), holder.bigView,options);
	}

	@Override
	protected void registerChildrenViewClickEvents(ProductListViewHolder holder,
			ChildViewsClickHandler clickHandler) {

	}
	
	@Override
	protected void onChildViewClicked(View v, Product product, int position) {
	
		
	}

	@Override
	protected void onCardClicked(Product product) {
		Intent intent = new Intent(getContext(),SingleProductActivity.class);
		intent.putExtra("product_id", product.getId());
		// NEW_TASK lets the start succeed even when getContext() is not an Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
		
	}
	
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the record of already-shown URIs is shared by every listener
		 * and thread, and it grows with each distinct URI.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Null bitmaps are skipped. The fade runs for 500 ms and the URI is then recorded, so
			// later loads of the same image appear without animation.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}

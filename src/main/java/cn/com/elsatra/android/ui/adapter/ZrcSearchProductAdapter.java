/*
 * Binds SearchProduct search results to list rows, using the view-holder pattern stored in each
 * row's tag. For each position it loads a 100x100 thumbnail from the item's thumb path, sets the
 * HTML title and the price, and then styles the store tag and the price color by the item's type.
 * Type 1 is styled as an online store; every other value is styled as a physical store.
 */
package cn.com.elsatra.android.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.common.domain.expand.SearchProduct;

public class ZrcSearchProductAdapter extends GujuListAdapter<SearchProduct> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchProductViewHolder viewHolder = null;
		// Only a null convertView is inflated; otherwise the holder is read back from the recycled
		// view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_search_product_info, parent, false);
			viewHolder = new SearchProductViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_product1);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title_product1);
			viewHolder.tagView = (TextView) convertView
					.findViewById(R.id.product_shop_tag1);
			viewHolder.costView = (TextView) convertView
					.findViewById(R.id.cost_product1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchProductViewHolder) convertView.getTag();
		}
		// getThumb() is a path fragment, for example "a/b" gives ".../a/b_100x100.jpg".
		ImageLoader.displayImage("http://cdn.example/"
				+ items.get(position).getThumb() + "_100x100.jpg",
				viewHolder.imageView);
		// A null or empty title keeps whatever text the recycled row had.
		if (!TextUtils.isEmpty(items.get(position).getTitle())) {
			viewHolder.titleView.setText(Html.fromHtml(items.get(position)
					.getTitle()));
		}
		// getPriceShow() is shown as it is after the yuan sign; no formatting is applied here.
		viewHolder.costView.setText("￥" + items.get(position).getPriceShow());

		// TODO 商品颜色的改变
		if (items.get(position).getmType() == 1) {
			viewHolder.tagView.setText("网");
			viewHolder.tagView
					.setBackgroundResource(R.drawable.guju_online_store_bg);
			viewHolder.costView.setTextColor(parent.getContext()
					.getResources()
					.getColor(R.color.guju_search_cost_online_color));
		} else {
			viewHolder.tagView.setText("店");
			viewHolder.tagView
					.setBackgroundResource(R.drawable.guju_physical_store_bg);
			viewHolder.costView.setTextColor(parent.getContext()
					.getResources()
					.getColor(R.color.guju_search_cost_physical_color));
		}

		return convertView;
	}

	public static class SearchProductViewHolder {

		public ImageView imageView;
		public TextView titleView;
		public TextView tagView;
		public TextView costView;
	}
}

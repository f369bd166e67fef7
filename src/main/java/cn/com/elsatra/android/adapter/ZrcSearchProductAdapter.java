/*
 * Builds the rows of the product search results, showing a thumbnail, an HTML title, a price in
 * yuan, and a tag and price colour that depend on the product type. Views are cached in a
 * SearchProductViewHolder kept as the row's tag.
 */
package cn.com.elsatra.android.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;
import cn.com.elsatra.android.domain.SearchProduct;

public class ZrcSearchProductAdapter extends GujuListAdapter<SearchProduct> {

	public static class SearchProductViewHolder {
		public ImageView imageView;
		public TextView titleView;
		public TextView tagView;
		public TextView costView;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchProductViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_search_product_info, parent, false);
			holder = new SearchProductViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_product1);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_product1);
			holder.tagView = (TextView) convertView.findViewById(R.id.product_shop_tag1);
			holder.costView = (TextView) convertView.findViewById(R.id.cost_product1);
			convertView.setTag(holder);
		} else {
			holder = (SearchProductViewHolder) convertView.getTag();
		}

		// Unlike the other search adapters, this one builds the image URL from the thumb path with
		// a "_100x100.jpg" suffix.
		ImageLoadUtil.disPlayImage("http://img.homeapp.example/" + items.get(position).getThumb() + "_100x100.jpg", holder.imageView);
		// A null or empty title leaves a recycled row's earlier title in place.
		if (!TextUtils.isEmpty(items.get(position).getTitle()))
			holder.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
		// The displayed price is getPriceShow with a yuan sign in front.
		holder.costView.setText("￥" + items.get(position).getPriceShow());

		// Type 1 gets the "网" tag, the online background and the online price colour; every other
		// value, 0 included, gets the "店" style. Both branches set all three properties, so a
		// recycled row never keeps the other style.
		if (items.get(position).getmType() == 1) {
			holder.tagView.setText("网");
			holder.tagView.setBackgroundResource(R.drawable.guju_online_store_bg);
			holder.costView.setTextColor(parent.getContext().getResources().getColor(R.color.guju_search_cost_online_color));
		} else {
			holder.tagView.setText("店");
			holder.tagView.setBackgroundResource(R.drawable.guju_physical_store_bg);
			holder.costView.setTextColor(parent.getContext().getResources().getColor(R.color.guju_search_cost_physical_color));
		}
		return convertView;
	}

}

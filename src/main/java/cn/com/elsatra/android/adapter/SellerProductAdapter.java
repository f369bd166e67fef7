/*
 * Binds Product items to rows showing the first product image, the title, and the price after a
 * yuan sign. Rows are reused through a holder kept in the view's tag, and the image is loaded by
 * the mLoader inherited from GujuListAdapter.
 */
package cn.com.elsatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.common.domain.expand.Product;

public class SellerProductAdapter extends GujuListAdapter<Product> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_seller_product_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.nameView = (TextView) v.findViewById(R.id.product_name);
			holder.costView = (TextView) v.findViewById(R.id.product_cost);
			v.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) v.getTag();
		// getImages() must hold at least one URL; an empty list throws IndexOutOfBoundsException
		// here.
		mLoader.displayImage(items.get(position).getImages().get(0), holder.icon);
		holder.nameView.setText(items.get(position).getTitle());
		// The price is rendered by string concatenation; for example, a price of 99.5 shows as
		// "￥99.5".
		holder.costView.setText("￥" + items.get(position).getPrice());
		return v;
	}

	/**
	 * Caches the image, name and price views, so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView icon;
		public TextView nameView;
		public TextView costView;
	}
}

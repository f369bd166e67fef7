/*
 * Shows products in a list. Rows whose type is "online" have no address and a red price; every
 * other row shows an address and a yellow price. getView binds the price, title and first image
 * from the shared items list of GujuListAdapter. removeNonFirstItem deletes any row except the
 * first one.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.ui.activity.GujuApplication;

public class HopeListAdapter extends GujuListAdapter<Product> {

	@Override
	public View getView(int i, View view, ViewGroup group) {
		if (view == null) {
			view = LayoutInflater.from(group.getContext()).inflate(
					R.layout.guju_hope_item, group, false);
			ViewHolder holder = new ViewHolder();
			holder.coverView = (ImageView) view.findViewById(R.id.cover);
			holder.priceView = (TextView) view.findViewById(R.id.price);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.addressView = (TextView) view.findViewById(R.id.address);
			view.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		
		// Both branches set visibility and color, because recycled rows carry the previous
		// product's settings.
		if ("online".equals(items.get(i).getType())) {
			holder.addressView.setVisibility(View.GONE);
			holder.priceView.setTextColor(GujuApplication.resources.getColor(R.color.guju_hope_list_price_red));
		} else {
			holder.addressView.setVisibility(View.VISIBLE);
			holder.priceView.setTextColor(GujuApplication.resources.getColor(R.color.guju_hope_list_price_yellow));
			// The address is shown after a fixed label prefix.
			holder.addressView.setText("地址：" + items.get(i).getAddress());
		}
		// The price is shown after a yuan sign, so a price of 99 appears as "￥99".
		holder.priceView.setText("￥"+items.get(i).getPrice());
		holder.nameView.setText(items.get(i).getTitle());
		// Only the first image is used, so each product needs at least one image or get(0) throws.
		loadImage(group.getContext(), items.get(i).getImages().get(0), holder.coverView);

		return view;
	}
	
	/**
	 * Position 0 is never removed: pos 0 does nothing, while pos 2 removes the third row and
	 * redraws.
	 */
	public void removeNonFirstItem(int pos) {
		if (pos != 0) {
			items.remove(pos);
			notifyDataSetChanged();
		}
	}
	

	public static class ViewHolder {
		public ImageView coverView;
		public TextView priceView;
		public TextView nameView;
		public TextView addressView;
	}
}

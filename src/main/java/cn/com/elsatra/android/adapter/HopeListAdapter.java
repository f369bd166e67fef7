package cn.com.elsatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.domain.Product;

/**
 * Renders products with a cover image, title and price. Online products hide the address and show
 * a red price, while all other types show the address and a yellow price.
 */
public class HopeListAdapter extends GujuListAdapter<Product> {
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_hope_item, parent, false);
			holder = new ViewHolder();
			holder.coverView = (ImageView) v.findViewById(R.id.cover);
			holder.priceView = (TextView) v.findViewById(R.id.price);
			holder.nameView = (TextView) v.findViewById(R.id.name);
			holder.addressView = (TextView) v.findViewById(R.id.address);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Both branches set visibility and colour because rows are recycled and would otherwise
		// keep the previous product's look.
		if ("online".equals(items.get(position).getType())) {
			holder.addressView.setVisibility(View.GONE);
			holder.priceView.setTextColor(MyApp.resources.getColor(R.color.guju_hope_list_price_red));
		} else {
			holder.addressView.setVisibility(View.VISIBLE);
			holder.priceView.setTextColor(MyApp.resources.getColor(R.color.guju_hope_list_price_yellow));
			holder.addressView.setText("地址：" + items.get(position).getAddress());
		}

		holder.priceView.setText("￥" + items.get(position).getPrice());

		holder.nameView.setText(items.get(position).getTitle());

		// Only the first image of the product is used as the cover.
		mLoader.displayImage(items.get(position).getImages().get(0), holder.coverView, options, mLoadListener);
		return v;
	}

	/**
	 * Position 0 is never removed: removePosItem(0) does nothing, while removePosItem(2) drops the
	 * third item and refreshes the list.
	 */
	public void removePosItem(int pos) {
		if (pos != 0) {
			items.remove(pos);
			HopeListAdapter.this.notifyDataSetChanged();
		}
	}

	public static class ViewHolder {
		public ImageView coverView;
		public TextView priceView;
		public TextView nameView;
		public TextView addressView;
	}
}

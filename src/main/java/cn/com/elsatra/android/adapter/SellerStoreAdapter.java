/*
 * Binds Store items to rows showing the name, the address and an optional phone line. Rows are
 * reused through a holder kept in the view's tag. The phone line appears only when the store has a
 * non-empty phone, and only its label is coloured.
 */
package cn.com.elsatra.android.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.domain.Store;

public class SellerStoreAdapter extends GujuListAdapter<Store> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_seller_store_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.nameView = (TextView) v.findViewById(R.id.shop_name);
			holder.phoneView = (TextView) v.findViewById(R.id.shop_tel);
			holder.addressView = (TextView) v.findViewById(R.id.shop_addr);
			v.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) v.getTag();
		holder.nameView.setText(items.get(position).getName());
		holder.addressView.setText(items.get(position).getAddress());
		// A null phone and an empty phone both hide the line; VISIBLE is set in the other branch
		// because a recycled row may have been hidden.
		if (items.get(position).getPhone() != null && !"".equals(items.get(position).getPhone())) {
			String phoneString = "电话:" + items.get(position).getPhone();
			SpannableStringBuilder roomStyle = new SpannableStringBuilder(phoneString);
			// The span 0..3 covers exactly the 3-character label "电话:", so only the label is
			// coloured; e.g. "电话:12345" keeps the digits in the default colour.
			roomStyle.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_flow_name_color)), 0,
					3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.phoneView.setVisibility(View.VISIBLE);
			holder.phoneView.setText(roomStyle);
		} else {
			holder.phoneView.setVisibility(View.GONE);
		}
		return v;
	}

	public static class ViewHolder {
		public TextView nameView;
		public TextView addressView;
		public TextView phoneView;
	}
}

/*
 * Shows each Store in the inherited items list as a row with a name, an address and an optional
 * phone line, reusing recycled rows through a tag-held ViewHolder. The phone line is hidden when
 * the store has no phone; otherwise it is shown with a tinted label in front.
 */
package cn.com.elsatra.android.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Store;
import cn.com.elsatra.android.ui.activity.GujuApplication;

public class SellerStoreAdapter extends GujuListAdapter<Store> {
	public static class ViewHolder{
		public TextView nameView;
		public TextView addressView;
		public TextView phoneView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) { 
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_seller_store_item, parent, false);
			viewHolder = new ViewHolder();  
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.shop_name);
			viewHolder.phoneView = (TextView)convertView.findViewById(R.id.shop_tel);
			viewHolder.addressView = (TextView)convertView.findViewById(R.id.shop_addr);
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder)convertView.getTag();
		viewHolder.nameView.setText(items.get(position).getName());
		viewHolder.addressView.setText(items.get(position).getAddress());
		// A null or empty phone hides the view. The else branch sets VISIBLE again because a
		// recycled row may have been hidden for an earlier store.
		if (items.get(position).getPhone()==null ||  "".equals(items.get(position).getPhone())) {
			viewHolder.phoneView.setVisibility(View.GONE);
		} else {
			String phoneTemp = "电话:" + items.get(position).getPhone();
			SpannableStringBuilder ssb = new SpannableStringBuilder(phoneTemp);
			ForegroundColorSpan foreground = new ForegroundColorSpan(GujuApplication.resources.getColor(R.color.guju_flow_name_color));
			// The span [0, 3) covers only the three-character label "电话:" and tints it
			// guju_flow_name_color, leaving the number in the default color.
			ssb.setSpan(foreground, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			viewHolder.phoneView.setText(ssb);
			viewHolder.phoneView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	
}

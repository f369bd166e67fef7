/*
 * Lists Address entries as shop rows, each either an offline store with its name and address or an
 * online listing with a title. showPrice is fixed at construction and decides what the cost field
 * shows: the price, or a tappable inquiry text. Tapping the inquiry text opens a service dialog
 * for the stored phone. Items arrive through addItems, and getView reuses recycled rows via a
 * tag-held holder.
 */
package cn.com.elsatra.android.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Address;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.dialog.ServeCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends BaseAdapter {
	/**
	 * Grows only through addItems; nothing in this class clears it.
	 */
	private List<Address> items;
	private boolean showPrice;
	public String phone; 
	public static class ViewHoder {
		public TextView tvTitle;
		public TextView tvCost;
		public TextView tvDes;
	}
	
	public ShopAdapter(boolean showPrice,String phone)
	{
		this.showPrice = showPrice;
		this.phone = phone;
		items = new ArrayList<Address>();
	}
	
	/**
	 * Appends without calling notifyDataSetChanged, so the caller has to trigger the refresh.
	 */
	public void addItems(List<Address> list){
		items.addAll(list);
	}
	
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHoder viewHolder = null;
		if (convertView == null) { 
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_shop_item, parent, false);
			viewHolder = new ViewHoder();
			viewHolder.tvCost = (TextView)convertView.findViewById(R.id.guju_tv_cost);
			viewHolder.tvTitle = (TextView)convertView.findViewById(R.id.guju_tv_title);
			viewHolder.tvDes = (TextView)convertView.findViewById(R.id.guju_tv_address);
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHoder)convertView.getTag();
		// With showPrice the cost reads "￥" plus the price. Otherwise it reads the inquiry text in
		// #2eb2fe, and a tap calls ServeCallBack.onServeNewDialog with the parent's context and
		// phone.
		if (showPrice) {
			viewHolder.tvCost.setText("￥"+items.get(position).getPrice());
		} else {
			viewHolder.tvCost.setText("询价");
			viewHolder.tvCost.setTextColor(Color.parseColor("#2eb2fe"));
			viewHolder.tvCost.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					ServeCallBack.onServeNewDialog(parent.getContext(), phone);
				}
			});
		}
		
		// The type "offline" selects the store layout; any other type, including null, takes the
		// online branch. The price color depends on this type only when showPrice is set.
		if ("offline".equals(items.get(position).getType())) {
			if (showPrice) {
				viewHolder.tvCost.setTextColor(GujuApplication.resources.getColor(R.color.guju_product_wish_cost_color));
			}
			viewHolder.tvTitle.setText("门店 : "+items.get(position).getStore());
			// Store rows clamp the title to one line and show the address. Online rows allow two
			// lines for the title and hide the address view.
			viewHolder.tvTitle.setMaxLines(1);
			viewHolder.tvDes.setText("地址 : "+items.get(position).getAddress());
			viewHolder.tvDes.setVisibility(View.VISIBLE);
		} else {
			if (showPrice) {
				viewHolder.tvCost.setTextColor(GujuApplication.resources.getColor(R.color.guju_product_taobao_cost_color));
			}
			viewHolder.tvTitle.setText(items.get(position).getTitle());
			viewHolder.tvTitle.setMaxLines(2);
			viewHolder.tvDes.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Address getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
}

/*
 * Supplies list rows for a set of Address entries, showing either a price or a tappable
 * price-inquiry label depending on a flag fixed at construction. Callers append entries with
 * addItems, and the list widget then calls getCount and getView. getView inflates a row once,
 * caches its three text views in a ViewHoder tag and refills them for each position. Entries whose
 * type is "offline" show store and address lines; all others show a title of up to two lines with
 * the address line hidden.
 */
package cn.com.elsatra.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.domain.Address;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends BaseAdapter {
	private boolean showPrice;
	public String phone;
	private List<Address> items;

	public ShopAdapter(boolean showPrice, String phone) {
		super();
		this.showPrice = showPrice;
		this.phone = phone;
		items = new ArrayList<Address>();
	}

	/**
	 * Appends without clearing, so repeated calls accumulate; the method does not notify the list
	 * of the change.
	 */
	public void addItems(List<Address> items) {
		this.items.addAll(items);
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

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Only a fresh row is inflated and given a holder; a recycled convertView already carries
		// its holder in the tag, which the next line reads back.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_shop_item, parent, false);
			ViewHoder hoder = new ViewHoder();
			hoder.tvCost = (TextView) convertView.findViewById(R.id.guju_tv_cost);
			hoder.tvTitle = (TextView) convertView.findViewById(R.id.guju_tv_title);
			hoder.tvDes = (TextView) convertView.findViewById(R.id.guju_tv_address);
			convertView.setTag(hoder);
		}
		ViewHoder hoder = (ViewHoder) convertView.getTag();

		if (showPrice) {//显示价格
			hoder.tvCost.setText("￥" + items.get(position).getPrice());
		} else {//显示咨询
			hoder.tvCost.setText("询价");
			hoder.tvCost.setTextColor(Color.parseColor("#2eb2fe"));
			hoder.tvCost.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ServeCallBack.onServeNewDialog(parent.getContext(), phone);
				}
			});
		}
		// The constant comes first, so a null type falls to the else branch instead of throwing.
		if ("offline".equals(items.get(position).getType())) {
			if (showPrice) {
				hoder.tvCost.setTextColor(MyApp.resources.getColor(R.color.guju_product_wish_cost_color));
			}
			hoder.tvTitle.setText("门店 : " + items.get(position).getStore());
			hoder.tvTitle.setMaxLines(1);
			hoder.tvDes.setText("地址 : " + items.get(position).getAddress());
			hoder.tvDes.setVisibility(View.VISIBLE);
		} else {
			if (showPrice) {
				hoder.tvCost.setTextColor(MyApp.resources.getColor(R.color.guju_product_taobao_cost_color));
			}
			hoder.tvTitle.setText(items.get(position).getTitle());
			hoder.tvTitle.setMaxLines(2);
			hoder.tvDes.setVisibility(View.GONE);
		}

		return convertView;
	}

	public static class ViewHoder {
		public TextView tvCost;
		public TextView tvTitle;
		public TextView tvDes;
	}
}

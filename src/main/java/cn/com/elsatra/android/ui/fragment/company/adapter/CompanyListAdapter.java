/*
 * Lists companies in one of two row layouts, chosen for the whole adapter by isSearch. True gives
 * a detailed row with logo, name, sign, case count, sign-up count and address, and false gives a
 * row with only the company name. getView inflates and tags the matching holder for a new row or
 * reads it back from a recycled one, then binds fields from the inherited items. setIsSearch
 * switches every row's layout, and clearAdapter empties items without notifying observers.
 */
package cn.com.elsatra.android.ui.fragment.company.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.CompanyListBean;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import com.bumptech.glide.Glide;

public class CompanyListAdapter extends GujuListAdapter<CompanyListBean> {

	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	/**
	 * Defaults to true, so rows use the detailed layout until setIsSearch(false) is called.
	 */
	private Boolean isSearch = true;

	@Override
	public int getItemViewType(int position) {
		// The type depends only on the flag and never on position, so all rows share one type at
		// any moment.
		if (isSearch)
			return TYPE_1;
		else
			return TYPE_2;
	}

	@Override
	public int getViewTypeCount() {
		// Declaring two types makes the ListView keep a separate recycle pool per type. A recycled
		// view therefore matches the current type, which keeps the tag casts below valid.
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;

		int type = getItemViewType(position);

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			switch (type) {
			case TYPE_1:
				convertView = inflater.inflate(
						R.layout.guju_v2_fragment_company_item_layout, parent,
						false);
				holder1 = new ViewHolder1(convertView);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				convertView = inflater
						.inflate(
								R.layout.guju_v2_fragment_company_search_list_item_layout,
								parent, false);
				holder2 = new ViewHolder2(convertView);
				convertView.setTag(holder2);
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			}

		}

		switch (type) {
		case TYPE_1:
			// Only a null logo falls back to the bundled default drawable; any other value is
			// handed to Glide.
			if (items.get(position).getLogo() == null) {
				holder1.icon.setImageDrawable(holder1.icon.getResources()
						.getDrawable(R.drawable.company_logo_default));
			} else {
				Glide.with(parent.getContext()).load(items.get(position).getLogo())
						.into(holder1.icon);
			}
			holder1.titleView.setText(items.get(position).getCompanyName());
			// The sign shows only when getIsRelaCms returns 1. Both branches set visibility, so a
			// recycled row is always reset.
			if (items.get(position).getIsRelaCms() == 1) {
				holder1.showSign.setVisibility(View.VISIBLE);
			} else
				holder1.showSign.setVisibility(View.GONE);
			
			holder1.caseNum.setText("案例：  "+items.get(position).getProjectNum());
			holder1.applyNum.setText("报名人数：  "+items.get(position).getIndexFormNum());
			
			holder1.address.setText(items.get(position).getAddress());
			// The check reads the TextView's text after setting it, so both a null and an empty
			// address hide the field.
			if(TextUtils.isEmpty(holder1.address.getText().toString()))
				holder1.address.setVisibility(View.GONE);
			else
				holder1.address.setVisibility(View.VISIBLE);
			
			break;

		case TYPE_2:
			holder2.companyName.setText(items.get(position).getCompanyName());
			break;
		}

		return convertView;
	}

	public static class ViewHolder1 {
		public ImageView icon;
		public TextView caseNum;
		public TextView titleView;
		public TextView showSign;
		public TextView applyNum;
		public TextView address;

		public ViewHolder1(View view) {
			icon = (ImageView) view.findViewById(R.id.icon);
			showSign = (TextView) view.findViewById(R.id.showSign);
			titleView = (TextView) view.findViewById(R.id.title);
			caseNum = (TextView) view.findViewById(R.id.caseNum);
			applyNum = (TextView) view.findViewById(R.id.applyNum);
			address = (TextView) view.findViewById(R.id.address);
		}
	}

	public static class ViewHolder2 {
		public TextView companyName;

		public ViewHolder2(View view) {
			companyName = (TextView) view.findViewById(R.id.companyName);
		}
	}

	/**
	 * Removes all items but does not notify observers, so the list keeps showing old rows until
	 * something triggers a notify.
	 */
	public void clearAdapter() {
		items.clear();
	}

	/**
	 * Changing the flag changes the type of every row, and the change shows from the next getView
	 * calls.
	 */
	public void setIsSearch(Boolean b) {
		isSearch = b;
	}

}

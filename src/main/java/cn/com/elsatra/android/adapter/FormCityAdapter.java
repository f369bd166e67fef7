/*
 * Lists the city names of one province as single text rows, using the same popup row layout as the
 * province list.
 */
package cn.com.elsatra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.domain.FormProvinceBean;

public class FormCityAdapter extends BaseAdapter {

	private Context mContext;
	private FormProvinceBean.Province mProvince;

	public FormCityAdapter(Context context, FormProvinceBean.Province province) {
		super();
		mContext = context;
		mProvince = province;
	}

	@Override
	public int getCount() {
		// Reports one row when the province has no cities: zero cities gives a count of 1, and
		// three cities give 3.
		return mProvince.getCities().size() == 0 ? 1 : mProvince.getCities().size();
	}

	@Override
	public FormProvinceBean.City getItem(int position) {
		return mProvince.getCities().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CityViewholder holder;
		if (convertView == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.item_popup_window, parent, false);
			holder = new CityViewholder();
			holder.tagTextView = (TextView) v.findViewById(R.id.tag_view);
			v.setTag(holder);
		} else {
			holder = (CityViewholder) v.getTag();
		}
		// getView and getItem both index getCities() by position, so each position maps to the
		// city at that index.
		holder.tagTextView.setText(mProvince.getCities().get(position).getName());
		return v;

	}

	public static class CityViewholder {
		public TextView tagTextView;
	}

}

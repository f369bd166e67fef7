/*
 * A spinner-style adapter that lists the city names of one FormProvinceBean.Province. The province
 * is fixed at construction, and every method reads its city list directly, so count, item and row
 * all come from the same getCities() result. Rows are built from item_popup_window and reused
 * through a holder in the view's tag.
 */
package cn.com.elsatra.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.FormProvinceBean;

public class FormCityAdapter extends BaseAdapter {

	private FormProvinceBean.Province mProvince;
	
	private Context mContext;
	
	public FormCityAdapter(Context context, FormProvinceBean.Province province){
		this.mContext = context;
		this.mProvince = province;
	}

	// Reports one row even when the province has no cities
	@Override
	public int getCount() {
		
		// A province with three cities gives 3, and an empty list gives 1.
		return mProvince.getCities().size()==0 ? 1 : mProvince.getCities().size() ;
	}

	@Override
	public FormProvinceBean.City getItem(int position) {
		
		// Index straight into the province's city list, with no mapping or bounds adjustment.
		return mProvince.getCities().get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	/**
	 * Inflates with mContext, the context given to the constructor, not the parent's context. The
	 * holder is created once per new view and read back from the tag for recycled views.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewholder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_window, parent, false);
			holder = new CityViewholder();
			holder.tagTextView = (TextView)convertView.findViewById(R.id.tag_view);
			convertView.setTag(holder);
		}else {
			holder = (CityViewholder)convertView.getTag();
		}
		// Each bind overwrites the text, so a recycled row never keeps an old city name.
		holder.tagTextView.setText(mProvince.getCities().get(position).getName());
		return convertView;
	}
	
	public static class CityViewholder {
		 public TextView tagTextView;
	}

}

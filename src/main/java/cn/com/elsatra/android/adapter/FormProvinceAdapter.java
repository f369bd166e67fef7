/*
 * Lists province names parsed from an asset file. The data is loaded lazily by addItem, which must
 * run before the list asks for getCount, because mBean starts null and every other method reads
 * it. Each Province returned by getItem carries the city list that the city adapter displays.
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
import cn.com.elsatra.android.utils.FileSizeUtil;

public class FormProvinceAdapter extends BaseAdapter {

	private Context mContext;
	private FormProvinceBean mBean;

	public FormProvinceAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Loads only once: later calls find mBean already set and return without reloading or
	 * notifying the list.
	 */
	public void addItem() {
		if (mBean == null) {
			// The asset's text is passed to FormProvinceBean.getFormProvinceBean, which builds the
			// province and city tree.
			String json = FileSizeUtil.getAssetFile(mContext, "provinces.xml");
			mBean = FormProvinceBean.getFormProvinceBean(json);
		}
	}

	@Override
	public int getCount() {
		return mBean.getProvinces().size();
	}

	@Override
	public FormProvinceBean.Province getItem(int position) {
		return mBean.getProvinces().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CityViewHolder holder;
		if (convertView == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.item_popup_window, parent, false);
			holder = new CityViewHolder();
			holder.tagView = (TextView) v.findViewById(R.id.tag_view);
			v.setTag(holder);
		} else {
			holder = (CityViewHolder) v.getTag();
		}

		holder.tagView.setText(mBean.getProvinces().get(position).getName());
		return v;
	}

	public static class CityViewHolder {
		public TextView tagView;
	}

}

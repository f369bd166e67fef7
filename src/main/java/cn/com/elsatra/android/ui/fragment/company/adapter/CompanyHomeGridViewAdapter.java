/*
 * Grid adapter over Professional items: each cell shows the name and loads the large user image
 * into the avatar through the base adapter's loadImageAsBitmap. A null list in the constructor
 * leaves the grid empty.
 */
package cn.com.elsatra.android.ui.fragment.company.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Professional;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import java.util.List;

/**
 * Grid of a company's designers: avatar and name. Callers open the designer's page from
 * getItem(position).getUserName().
 */
public class CompanyHomeGridViewAdapter extends GujuListAdapter<Professional> {

	public CompanyHomeGridViewAdapter(List<Professional> professionals) {
		if (professionals != null) {
			items.addAll(professionals);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated, with its views cached in a ViewHoler tag, only when no recycled
		// view is given; recycled views reuse the cached lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.company_home_team_item_layout, parent, false);
			ViewHoler holder = new ViewHoler();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}
		ViewHoler holder = (ViewHoler) convertView.getTag();
		Professional professional = items.get(position);
		holder.name.setText(professional.getUserName());
		// A missing user image passes null as the address instead of throwing.
		String image = professional.getUserImage() == null ? null : professional.getUserImage().getLarge();
		loadImageAsBitmap(parent.getContext(), image, holder.icon);
		return convertView;
	}

	public static class ViewHoler {
		public ImageView icon;
		public TextView name;
	}
}

/*
 * Builds the rows of the project search results, showing a thumbnail, an HTML name, the publisher
 * line and the like count. Each row's views are held in a SearchProjectViewHolder stored as the
 * tag and rebound for the item at that position.
 */
package cn.com.elsatra.android.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;
import cn.com.elsatra.android.domain.SearchProject;

public class ZrcSearchProjectAdapter extends GujuListAdapter<SearchProject> {

	public static class SearchProjectViewHolder {
		public ImageView imageView;
		public TextView titleView;
		public TextView styleView;
		public TextView numView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchProjectViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_project_info, parent, false);
			holder = new SearchProjectViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_project1);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_project1);
			holder.styleView = (TextView) convertView.findViewById(R.id.style_project1);
			holder.numView = (TextView) convertView.findViewById(R.id.search_project_num1);
			convertView.setTag(holder);
		} else
			holder = (SearchProjectViewHolder) convertView.getTag();
		// The thumbnail URL is built from the project id with a fixed 100x100 size suffix.
		ImageLoadUtil.disPlayImage("http://img.homeapp.example/dimages/" + items.get(position).getId() + "_0_w100_h100_m0.jpg", holder.imageView);
		// A null name leaves a recycled row showing its earlier name.
		if (items.get(position).getName() != null)
			holder.titleView.setText(Html.fromHtml(items.get(position).getName()));
		// The publisher name and "发布" are joined by an ideographic space, U+3000.
		holder.styleView.setText(items.get(position).getUser().getmUserName() + "\u3000" + "发布");
		// The like count is converted to a string, because setText with an int would be read as a
		// resource id.
		holder.numView.setText(String.valueOf(items.get(position).getLikeNum()));
		return convertView;
	}

}

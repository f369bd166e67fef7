/*
 * Binds SearchProject search results to list rows, using the view-holder pattern stored in each
 * row's tag. For each position it loads a thumbnail built from the project id, sets the name as
 * HTML when it is non-null, and fills the publisher line and the like count.
 */
package cn.com.elsatra.android.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.common.domain.expand.SearchProject;

public class ZrcSearchProjectAdapter extends GujuListAdapter<SearchProject> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchProjectViewHolder viewHolder = null;
		// Only a null convertView is inflated; a recycled view already carries its
		// SearchProjectViewHolder.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_search_project_info, parent, false);
			viewHolder = new SearchProjectViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_project1);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title_project1);
			viewHolder.styleView = (TextView) convertView
					.findViewById(R.id.style_project1);
			viewHolder.numView = (TextView) convertView
					.findViewById(R.id.search_project_num1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchProjectViewHolder) convertView.getTag();
		}

		// Same thumbnail scheme as the other search adapters: id 15 gives
		// ".../dimages/15_0_w100_h100_m0.jpg".
		ImageLoader.displayImage("http://cdn.example/dimages/"
				+ items.get(position).getId() + "_0_w100_h100_m0.jpg",
				viewHolder.imageView);

		// A null name leaves the recycled row's previous title in place.
		if (items.get(position).getName() != null) {
			// TODO 富文本框
			viewHolder.titleView.setText(Html.fromHtml(items.get(position)
					.getName()));
		}

		// The publisher name and the published label are separated by a full-width space; a null
		// user would throw.
		viewHolder.styleView.setText(items.get(position).getUser().getmUserName()
				+ "　" + "发布");
		// String.valueOf keeps setText from treating the count as a resource id.
		viewHolder.numView.setText(String.valueOf(items.get(position).getLikeNum()));

		return convertView;
	}

	public static class SearchProjectViewHolder {

		public ImageView imageView;
		public TextView titleView;
		public TextView styleView;
		public TextView numView;
	}
}

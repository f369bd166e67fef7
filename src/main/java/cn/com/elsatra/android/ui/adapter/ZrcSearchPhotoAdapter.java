/*
 * Binds SearchPhoto search results to list rows, using the view-holder pattern stored in each
 * row's tag. For each position it loads a thumbnail built from the photo id, sets the title as
 * HTML when the title is non-empty, and lists the photo's tags as "#name" entries in the style
 * line.
 */
package cn.com.elsatra.android.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.common.domain.expand.SearchPhoto;

public class ZrcSearchPhotoAdapter extends GujuListAdapter<SearchPhoto> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchPhotoViewHolder viewHolder = null;
		// Only a null convertView is inflated; a recycled view brings back its
		// SearchPhotoViewHolder through getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_search_photo_info, parent, false);
			viewHolder = new SearchPhotoViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_photo1);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title_photo1);
			viewHolder.styleView = (TextView) convertView
					.findViewById(R.id.style_photo1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchPhotoViewHolder) convertView.getTag();
		}

		// Thumbnail URL pattern: id 7 gives ".../dimages/7_0_w100_h100_m0.jpg".
		ImageLoader.displayImage("http://cdn.example/dimages/"
				+ items.get(position).getId() + "_0_w100_h100_m0.jpg",
				viewHolder.imageView);

		// TextUtils.isEmpty is true for both null and "", so in either case the old title of a
		// recycled row stays.
		if (!TextUtils.isEmpty(items.get(position).getTitle())) {
			// TODO 富文本框
			viewHolder.titleView.setText(Html.fromHtml(items.get(position)
					.getTitle()));
		}
		// Tags "wood" and "loft" give "#wood  #loft  ", with two trailing spaces. No tags gives
		// "", which clears the previous row's text.
		String content = "";
		// A null tag list would throw here.
		for (int i = 0; i < items.get(position).getPhotoTagLists().size(); i++) {
			content += "#"
					+ items.get(position).getPhotoTagLists().get(i)
							.getName() + "  ";
		}
		viewHolder.styleView.setText(content);
		return convertView;
	}

	public static class SearchPhotoViewHolder {

		public ImageView imageView;
		public TextView titleView;
		public TextView styleView;
	}

}

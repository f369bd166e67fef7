/*
 * Builds the rows of the photo search results, showing a thumbnail, an HTML title and a line made
 * from the photo's tags. Views are cached in a SearchPhotoViewHolder held as the row's tag, and
 * each call rebinds them for the current position.
 */
package cn.com.elsatra.android.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;
import cn.com.elsatra.android.domain.SearchPhoto;

public class ZrcSearchPhotoAdapter extends GujuListAdapter<SearchPhoto> {

	public static class SearchPhotoViewHolder {
		public ImageView imageView;
		public TextView titleView;
		public TextView styleView;

	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchPhotoViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_photo_info, parent, false);
			holder = new SearchPhotoViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_photo1);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_photo1);
			holder.styleView = (TextView) convertView.findViewById(R.id.style_photo1);
			convertView.setTag(holder);
		} else {
			holder = (SearchPhotoViewHolder) convertView.getTag();
		}

		// The thumbnail URL is built from the photo id with a fixed 100x100 size suffix.
		ImageLoadUtil.disPlayImage("http://img.homeapp.example/dimages/" + items.get(position).getId() + "_0_w100_h100_m0.jpg", holder.imageView);
		// A null or empty title leaves a recycled row showing its earlier title.
		if (!TextUtils.isEmpty(items.get(position).getTitle()))
			holder.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
		// Every tag name gets a "#" in front and two spaces after. Tags "A" and "B" give "#A  #B
		// ", and an empty tag list gives "", which clears the line.
		String styleString = "";
		for (int i = 0; i < items.get(position).getPhotoTagLists().size(); i++) {
			styleString = styleString + "#" + items.get(position).getPhotoTagLists().get(i).getName() + "  ";
		}
		holder.styleView.setText(styleString);
		return convertView;
	}

}

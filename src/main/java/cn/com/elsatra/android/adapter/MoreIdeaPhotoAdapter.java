/*
 * Lists ideabooks by title and marks at most one of them with a tag icon: the row whose position
 * equals currentPostion.
 */
package cn.com.elsatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.domain.NewIdeabook;

public class MoreIdeaPhotoAdapter extends GujuListAdapter<NewIdeabook> {

	/**
	 * A value of -1 selects no row. Callers set the field directly, and the marker moves only on
	 * the next redraw, because setting it does not notify the list.
	 */
	public int currentPostion;

	public MoreIdeaPhotoAdapter() {
		currentPostion = -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_add_bookmark_ideabook, parent, false);
			holder = new ViewHolder();
			holder.tagView = (ImageView) v.findViewById(R.id.guju_ideabook_tag);
			holder.titleView = (TextView) v.findViewById(R.id.guju_ideabook_name);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		holder.titleView.setText(items.get(position).getTitle());

		// Example: with currentPostion set to 2, only the third row shows the tag. Every other row
		// hides it, which also clears the tag on recycled views.
		if (currentPostion == position) {
			holder.tagView.setVisibility(View.VISIBLE);
		} else {
			holder.tagView.setVisibility(View.GONE);
		}
		return v;
	}

	public static class ViewHolder {
		public ImageView tagView;
		public TextView titleView;
	}
}

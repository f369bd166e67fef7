/*
 * Lists idea books and shows a tag icon on each one whose isIn() is true. It also records those
 * ids in the public ideabookId set while rows are bound. Each id is stored with a trailing comma,
 * so id 17 becomes "17,". The set only reflects rows that getView has bound, and it changes each
 * time a row is rebound.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.NewIdeabook;

import java.util.HashSet;

public class NewIdeaBookAdapter extends GujuListAdapter<NewIdeabook> {

	/**
	 * A set, so rebinding the same row many times keeps a single entry per id.
	 */
	public HashSet<String> ideabookId;

	public NewIdeaBookAdapter() {

		if (ideabookId == null) {
			ideabookId = new HashSet<String>();
		}
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		if (view == null) {
			view = LayoutInflater.from(group.getContext()).inflate(
					R.layout.guju_add_bookmark_ideabook, group, false);
			ViewHolder holder = new ViewHolder();
			holder.tagView = (ImageView) view
					.findViewById(R.id.guju_ideabook_tag);
			holder.titleView = (TextView) view
					.findViewById(R.id.guju_ideabook_name);
			view.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.titleView.setText(items.get(i).getTitle());

		// Adding for true and removing for false keeps the set in line with each bound item's
		// current isIn() value.
		if (items.get(i).isIn()) {

			ideabookId.add(items.get(i).getId() + ",");

			holder.tagView.setVisibility(View.VISIBLE);

		} else {
			ideabookId.remove(items.get(i).getId() + ",");
			holder.tagView.setVisibility(View.GONE);
		}

		return view;
	}

	public static class ViewHolder {
		public ImageView tagView;
		public TextView titleView;
	}

}

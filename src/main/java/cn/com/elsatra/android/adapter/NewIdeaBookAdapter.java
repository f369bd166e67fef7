/*
 * Lists ideabooks by title, shows a tag icon on each one whose isIn flag is set, and gathers the
 * ids of those ideabooks into ideabookId as rows are drawn.
 */
package cn.com.elsatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.domain.NewIdeabook;

import java.util.HashSet;

public class NewIdeaBookAdapter extends GujuListAdapter<NewIdeabook> {

	/**
	 * Each entry is an id followed by a comma; for example, id 12 is stored as "12,". The set is
	 * filled only in getView, so it reflects only the rows rendered so far, and it ignores
	 * duplicate adds.
	 */
	public HashSet<String> ideabookId;

	public NewIdeaBookAdapter() {
		super();
		if (ideabookId == null) {
			ideabookId = new HashSet<String>();
		}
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

		// A row whose isIn has become false is removed from the set on its next bind, which keeps
		// the set and the icon in step.
		if (items.get(position).isIn()) {
			ideabookId.add(items.get(position).getId() + ",");
			holder.tagView.setVisibility(View.VISIBLE);
		} else {
			ideabookId.remove(items.get(position).getId() + ",");
			holder.tagView.setVisibility(View.GONE);
		}
		return v;
	}

	public static class ViewHolder {
		public ImageView tagView;
		public TextView titleView;
	}

}

/*
 * Shows a feed of photos, each row with a large image, the uploader's avatar and name, and the
 * ideabook count on a collect button. Beside the base list it keeps ids, the photo ids in the
 * order they were added, which callers read through getPhotoIds; resetAdapter clears both
 * together. Taps on the collect button or the avatar go to the callback with the row position and
 * that view's id, so the callback can tell the two apart.
 */
package cn.com.elsatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.domain.Photo;
import cn.com.elsatra.android.port.ListItemClickHelp;

import java.util.ArrayList;
import java.util.List;

public class FlowPhotoAdapter extends GujuListAdapter<Photo> {

	/**
	 * Stays parallel to items as long as rows enter through addItems and leave through
	 * resetAdapter.
	 */
	private ArrayList<Integer> ids;
	private ListItemClickHelp callback;

	public FlowPhotoAdapter(ListItemClickHelp callback) {
		super();
		this.callback = callback;
		ids = new ArrayList<Integer>();
	}

	@Override
	public void addItems(List<Photo> t) {
		super.addItems(t);
		for (int i = 0; i < t.size(); i++) {
			// Each id is cast to int before it is stored.
			ids.add((int) t.get(i).getId());
		}
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_flow_photo, parent, false);
			holder = new ViewHolder();
			holder.bigView = (ImageView) v.findViewById(R.id.guju_big_view);
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.nameView = (TextView) v.findViewById(R.id.name);
			holder.btnCollect = (TextView) v.findViewById(R.id.btn_collect_num);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// The screen width is passed as both the width and the height, so the large image is
		// requested as a square sized to the screen.
		mLoader.displayImage("http://photos.example/dimages/" + items.get(position).getId() + "_0_w" + MyApp.screenWidth + "_h"
				+ MyApp.screenWidth + "_m0.jpg", holder.bigView, options);
		mLoader.displayImage(items.get(position).getUser().getUserImage().getLarge(), holder.icon, options);
		holder.btnCollect.setText(items.get(position).getIdeabookNum() + "");
		holder.nameView.setText(items.get(position).getUser().getUserName());

		final int btnCollectId = holder.btnCollect.getId();
		final int p = position;
		holder.btnCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(v, parent, p, btnCollectId);
			}
		});
		final int iconId = holder.icon.getId();
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(v, parent, p, iconId);
			}
		});

		return v;
	}

	/**
	 * Returns the live list, not a copy, so later addItems calls show up in it.
	 */
	public ArrayList<Integer> getPhotoIds() {
		return ids;
	}

	public void resetAdapter() {
		items.clear();
		ids.clear();
		FlowPhotoAdapter.this.notifyDataSetChanged();
	}

	public static class ViewHolder {
		public ImageView bigView;
		public ImageView icon;
		public TextView nameView;
		public TextView btnCollect;
	}

}

/*
 * Shows users as a row of avatars only, loaded through the base adapter's image loader with its
 * shared options and listener.
 */
package cn.com.elsatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.domain.User;

public class LikePhotoAdapter extends GujuListAdapter<User> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		Viewholder holder;
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_horizontal_item, parent, false);
			holder = new Viewholder();
			holder.iconView = (ImageView) v.findViewById(R.id.icon);
			v.setTag(holder);
		} else {
			holder = (Viewholder) v.getTag();
		}
		// The avatar is reloaded on each bind so that a recycled view shows the current user's
		// image.
		mLoader.displayImage(items.get(position).getUserImage().getLarge(), holder.iconView, options, mLoadListener);
		return v;
	}

	public static class Viewholder {
		public ImageView iconView;
	}

}

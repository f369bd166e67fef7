/*
 * Shows each user in the list as a single avatar image in a guju_horizontal_item row, loaded as a
 * bitmap with a placeholder through GujuListAdapter's helper.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.User;

public class LikePhotoAdapter extends GujuListAdapter<User> {
	
	@Override
	public View getView(int i, View view, ViewGroup group) {
		if (view == null) {
			view = LayoutInflater.from(group.getContext()).inflate(
					R.layout.guju_horizontal_item, group, false);
			Viewholder holder=new Viewholder();
			holder.iconView = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		}
		
		Viewholder viewholder=(Viewholder) view.getTag();
		// Each user needs a non-null user image, because getLarge() is called on it without a
		// check.
		loadImageAsBitmap(group.getContext(), items.get(i).getUserImage().getLarge(), viewholder.iconView);

		return view;
	}

	public static class Viewholder {
		public ImageView iconView;
	}
}

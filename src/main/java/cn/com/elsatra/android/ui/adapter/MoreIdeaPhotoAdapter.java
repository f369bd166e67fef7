/*
 * Lists idea books by title and shows a tag icon on a single chosen row. That row is picked
 * through the public currentPostion field, and no row is marked while the field is -1.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.NewIdeabook;

public class MoreIdeaPhotoAdapter extends GujuListAdapter<NewIdeabook> {


	/**
	 * Setting this doesn't refresh the list; the mark moves only after notifyDataSetChanged or the
	 * next rebind.
	 */
	public int currentPostion = -1;

	@Override
	public View getView(int i, View view, ViewGroup group) {
		if (view == null) {
			view = LayoutInflater.from(group.getContext()).inflate(
					R.layout.guju_add_bookmark_ideabook, group, false);
			ViewHolder holder = new ViewHolder();
			holder.tagView = (ImageView) view.findViewById(R.id.guju_ideabook_tag);
			holder.titleView = (TextView) view.findViewById(R.id.guju_ideabook_name);
			view.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.titleView.setText(items.get(i).getTitle());

		
	   // Both branches set visibility so a recycled row doesn't keep the tag from another
	   // position.
	   if(currentPostion==i){
		holder.tagView.setVisibility(View.VISIBLE);
	   }else{
		   holder.tagView.setVisibility(View.GONE);
	   }
		
		return view;
	}


	public static class ViewHolder {
		public ImageView tagView;
		public TextView titleView;
	}
}

/*
 * A photo-feed adapter built on GujuListAdapter that shows a large photo, the uploader's avatar
 * and name, and a collect count. Every call to addItems also adds each photo's id, cast to int, to
 * a parallel ids list that getPhotoIds hands out. resetAdapter clears both lists together. Taps on
 * the collect count and the avatar go to the ItemClickListener, tagged with that child's view id.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.ui.activity.GujuApplication;

import java.util.ArrayList;
import java.util.List;

public class FlowPhotoAdapter extends GujuListAdapter<Photo> {

	ItemClickListener callback;
	
	/**
	 * Holds photo ids in the order of items. Only addItems and resetAdapter change it, so the
	 * inherited addItem, removeItem and clearItems leave it alone.
	 */
	private ArrayList<Integer> ids=new ArrayList<Integer>();

	public FlowPhotoAdapter( ItemClickListener callback) {

		this.callback = callback;

	}

	@Override
	public void addItems(List<Photo> items) {
		
		// The superclass appends the photos and notifies first; the id loop then runs over the
		// same argument list.
		super.addItems(items);
		
		for(int i = 0 ;i<items.size() ;i++){
			
			ids.add((int) items.get(i).getId());
			
		}
		
	}

	@Override
	public View getView(final int i, View view, final ViewGroup group) {
		if (view == null) {
			view = LayoutInflater.from(group.getContext()).inflate(
					R.layout.item_flow_photo, group, false);
			ViewHolder holder = new ViewHolder();
			holder.bigView = (ImageView) view.findViewById(R.id.guju_big_view);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.btnCollect = (TextView) view.findViewById(R.id.btn_collect_num);
			view.setTag(holder);
		}
		
		ViewHolder holder = (ViewHolder) view.getTag();
		
		// The image URL is built from the photo id and the screen width. The width fills both the
		// w and h parts, so with id 42 and width 1080 the name ends in "42_0_w1080_h1080_m0.jpg".
		loadImage(group.getContext(), "http://img.homedesign.example/dimages/"+items.get(i).getId()+"_0_w"+GujuApplication.screenWidth+"_h"+GujuApplication.screenWidth+"_m0.jpg", holder.bigView);
		loadImageAsBitmap(group.getContext(), items.get(i).getUser().getUserImage().getLarge(), holder.icon);
		
		holder.btnCollect.setText(items.get(i).getIdeabookNum()+"");
		
		holder.nameView.setText(items.get(i).getUser().getUserName());
		
		// The collect and avatar listeners each capture their own view id, so a single callback
		// method can tell the two taps apart.
		final int collectViewId = holder.btnCollect.getId();

		holder.btnCollect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onClick(v, group, i, collectViewId);
			}
		});
		
		final int iconViewId = holder.icon.getId();

		holder.icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onClick(v, group, i, iconViewId);
			}
		});
		
		
		return view;
	}
	
	/**
	 * Returns the live list rather than a copy, so a later resetAdapter or addItems shows up in
	 * whatever the caller holds.
	 */
	public ArrayList<Integer> getPhotoIds(){
		
		return ids;
		
	}
	
	/**
	 * Clears items and ids together so they stay parallel, then redraws.
	 */
	public void resetAdapter(){
		
		items.clear();
		ids.clear();
		notifyDataSetChanged();
		
	}

	public static class ViewHolder {
		public ImageView icon;
		public ImageView bigView;
		public TextView btnCollect;
		public TextView nameView;
		
	}
}

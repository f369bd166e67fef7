/*
 * Binds a list of strategy items into rows showing the title, category, comment count, like count
 * and icon, HTML description and cover image. The item list comes from GujuListAdapter. Each
 * mutator edits or removes an entry at a position and then calls notifyDataSetChanged so the list
 * redraws. A tap on the like count first asks the host's ChildViewListener. Only if the host
 * accepts does the adapter flip the like state and move the count by one through setLikeNumState.
 */
package cn.com.elsatra.android.ui.fragment.strategy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

public class StrategyAdapter extends GujuListAdapter<StrategyHomeItemBean>{

	/**
	 * Host callback set once in the constructor; when it is null, like taps change nothing.
	 */
	private ChildViewListener mChildViewListener;
	public interface ChildViewListener {
		/**
		 * Returns true when the host accepts the action for the item at that position; the adapter
		 * changes the row only on true.
		 */
		public boolean onChildViewListener(Object object, int position);
	}
	public StrategyAdapter(ChildViewListener mChildViewListener) {
		this.mChildViewListener=mChildViewListener;
	}
	

	/**
	 * Stores the caller's total and state as given without computing anything, so the caller
	 * decides the new count; position must index an existing item.
	 */
	public void setLikeNumState(int position, long total, int likeState) {
		StrategyHomeItemBean itemBean = items.get(position);
		itemBean.setLikeCount(total);
		itemBean.setLikeState(likeState);
		notifyDataSetChanged();
	}
	
	/**
	 * Adds one to the stored comment count, for example 4 becomes 5, and redraws.
	 */
	public void setCommentCount(int position) {
		items.get(position).setCommentCount(items.get(position).getCommentCount() + 1);
		notifyDataSetChanged();
	}
	
	
	/**
	 * Removes the row at position, so every later row moves down one index.
	 */
	public void setDelLike(int position){
		items.remove(position);
		notifyDataSetChanged();
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and has its child views cached in a holder; a recycled row
		// reuses the holder kept in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent
					.getContext()).inflate(R.layout.guju_v2_fragment_strategy_item_layout, parent, false);
			ViewHoler holer = new ViewHoler();
			holer.bigView = (ImageView) convertView.findViewById(R.id.icon);
			holer.titleView = (TextView) convertView.findViewById(R.id.guju_raiders_item_top);
			holer.description = (TextView) convertView.findViewById(R.id.guju_item_description);
			holer.likeNumView = (TextView) convertView.findViewById(R.id.guju_item_love);
			holer.nummassage = (TextView) convertView.findViewById(R.id.guju_item_nummassage);
			holer.tiemView = (TextView) convertView.findViewById(R.id.guju_item_label);
			convertView.setTag(holer);
		}
		ViewHoler tag = (ViewHoler) convertView.getTag();
		tag.titleView.setText(items.get(position).getTitle());
		tag.tiemView.setText(items.get(position).getCategoryName());
		tag.nummassage.setText(items.get(position).getCommentCount() + "");
		tag.likeNumView.setText(items.get(position).getLikeCount() + "");
		// State 1 shows the filled heart and any other value the hollow one; it is set on every
		// bind because a recycled row still carries its previous icon.
		tag.likeNumView.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getLikeState() == 1
				? R.drawable.guju_love_red : R.drawable.guju_love_hollow, 0, 0, 0);
		// The listener gets the row before the toggle, while it still holds the old like state; the
		// row flips only when it returns true.
		tag.likeNumView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StrategyHomeItemBean item = items.get(position);
				if (mChildViewListener != null && mChildViewListener.onChildViewListener(item, position)) {
					// Worked toggle: state 1 with count 10 becomes state 0 with count 9, and state
					// 0 with count 9 becomes state 1 with count 10.
					int liked = item.getLikeState() == 1 ? 0 : 1;
					setLikeNumState(position, item.getLikeCount() + (liked == 1 ? 1 : -1), liked);
				}
			}
		});
		tag.description.setText(Html.fromHtml(items.get(position).getDescription()));
		// The cover URL is built from the photo id plus a fixed size suffix; ids of zero or below
		// skip loading.
		if (items.get(position).getCovorPhotoId() > 0) {
			loadImage(parent.getContext(), "http://img.photo-host.example/dimages/"
					+ items.get(position).getCovorPhotoId() + "_0_w220_h200_m0.jpg", tag.bigView);
		}
		return convertView;
	}
	public static class ViewHoler {
		public ImageView bigView;
		public TextView titleView;
		public TextView description;
		public TextView likeNumView;
		public TextView nummassage;
		public TextView likeNum;
		public TextView tiemView;
		public LinearLayout nummassageLayout;
	}
	
	/**
	 * Opens the strategy search-or-tag screen in non-search mode, passing typeName in the bundle.
	 */
	public void startTagPage(Context context, String name, String typeName) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSearch", false);
		bundle.putString("typeName", typeName);
		ActivityLauncher.startContainerActivityWithTitle(context, UITagConstant.UITAG_STRATEGY_SEARCH_OR_TAG, bundle);
	}


	/**
	 * Empties the items without calling notifyDataSetChanged, so the list keeps showing old rows
	 * until something else redraws it.
	 */
	public void clearAdapter() {
		items.clear();
	}

}

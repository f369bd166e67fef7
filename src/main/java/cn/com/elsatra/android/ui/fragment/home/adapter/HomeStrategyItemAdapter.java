/*
 * Binds StrategyHomeItemBean items to list rows with a view holder kept in each row's tag.
 * updateLike and incrementCommentCount change the bean at a position in place, then call
 * notifyDataSetChanged so the rows read the new counts in getView. Each row shows a cover image
 * when the bean has a positive photo id, plus title, category name, like count and comment count.
 */
package cn.com.elsatra.android.ui.fragment.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

public class HomeStrategyItemAdapter extends GujuListAdapter<StrategyHomeItemBean> {

	/**
	 * Stores the new like count and state on the bean at pos and redraws; getView displays only
	 * the count, so likeState is just kept on the bean.
	 */
	public void updateLike(int pos, long likeCount, int likeState) {
		StrategyHomeItemBean bean = items.get(pos);
		bean.setLikeCount(likeCount);
		bean.setLikeState(likeState);
		notifyDataSetChanged();
	}
	
	/**
	 * Adds one to the stored comment count, so a bean at 7 becomes 8 and its row shows "8" after
	 * the redraw.
	 */
	public void incrementCommentCount(int pos) {
		items.get(pos).setCommentCount(items.get(pos).getCommentCount() + 1);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View contextView, ViewGroup parent) {
		// Inflation happens only for a new row; a recycled view already carries its holder as the
		// tag.
		if (contextView == null) {
			contextView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_v2_home_strategy_list_item_layout, parent, false);
			ViewHoler viewHoler = new ViewHoler();
			viewHoler.bigView = (ImageView) contextView
					.findViewById(R.id.icon);
			viewHoler.title = (TextView) contextView.findViewById(R.id.title);
			viewHoler.label = (TextView) contextView.findViewById(R.id.label);
			viewHoler.love = (TextView) contextView.findViewById(R.id.love);
			viewHoler.nummassage = (TextView) contextView.findViewById(R.id.nummassage);
			contextView.setTag(viewHoler);

		}
		ViewHoler viewHoler = (ViewHoler) contextView.getTag();
		
	
		// No load is started for a photo id of zero or less, and bigView is left as it is.
		if (items.get(pos).getCovorPhotoId()>0) {
			String imgUrl = "http://img.photos.example/dimages/"+items.get(pos).getCovorPhotoId()+"_0_w220_h200_m0.jpg";
			loadImageAsBitmap(parent.getContext(), imgUrl, viewHoler.bigView);
		}
		viewHoler.title.setText(items.get(pos).getTitle());
		viewHoler.label.setText(items.get(pos).getCategoryName());
		// Concatenating with an empty string turns the numeric count into the text passed to
		// setText.
		viewHoler.love.setText(items.get(pos).getLikeCount() + "");
		viewHoler.nummassage.setText(items.get(pos).getCommentCount() + "");
		
		return contextView;
	}

	/**
	 * Child views of one strategy row, cached so lookups run once per inflated view.
	 */
	public static class ViewHoler {
		public ImageView bigView;
		public TextView title;
		public TextView label;
		public TextView love;
		public TextView nummassage;
	}

}

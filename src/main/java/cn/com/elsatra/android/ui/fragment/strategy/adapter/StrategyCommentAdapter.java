/*
 * Binds comment rows: user name, date, like count and icon, comment text, an optional quoted reply
 * line and the user's avatar. It reuses StrategyAdapter.ChildViewListener. A tap on the like count
 * asks the listener first, and only on true swaps the icon and calls setFavourNum. setFavourNum
 * stores the new count and flips the like state. New comments are inserted at the top through
 * addFristItem.
 */
package cn.com.elsatra.android.ui.fragment.strategy.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyCommentItem;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

public class StrategyCommentAdapter extends GujuListAdapter<StrategyCommentItem>  {
	
	/**
	 * When this is null, like taps do nothing.
	 */
	StrategyAdapter.ChildViewListener mChildViewListener;

	public StrategyCommentAdapter(StrategyAdapter.ChildViewListener mChildViewListener) {
		this.mChildViewListener = mChildViewListener;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Only a new row is inflated and cached in a holder; recycled rows reuse the holder kept
		// in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_v2_fragment_strategy_comment_item_layout,
					parent, false);
			final ViewHoler holer = new ViewHoler();
			holer.iconView = (ImageView) convertView.findViewById(R.id.guju_top_round);
			holer.nameView = (TextView) convertView.findViewById(R.id.guju_comment_name);
			holer.goodView = (TextView) convertView.findViewById(R.id.guju_comment_good_number);
			holer.contentView = (TextView) convertView.findViewById(R.id.guju_comment_frame);
			holer.replyView = (TextView) convertView.findViewById(R.id.guju_comment_reply);
			holer.timeView = (TextView) convertView.findViewById(R.id.guju_comment_time);
			convertView.setTag(holer);
		}
		final ViewHoler tag = (ViewHoler) convertView.getTag();
		tag.nameView.setText(items.get(position).getUser().getUserName());
		tag.timeView.setText(items.get(position).getDate());
		tag.goodView.setText(items.get(position).getLikeCount()+"");
		tag.goodView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View goodView) {
				if((mChildViewListener != null)&&(mChildViewListener.onChildViewListener(items.get(position),position))){
					// The branch reads the state before setFavourNum flips it: liked rows lose one
					// like and get the plain icon, others gain one; for example count 7 with state
					// 0 becomes 8 with state 1.
					if(items.get(position).getLikeState() == 1){
						tag.goodView.setCompoundDrawablesWithIntrinsicBounds(parent.getResources().getDrawable(R.drawable.pic_good), null, null, null);
						setFavourNum(position,items.get(position).getLikeCount()-1);
					}else{
						tag.goodView.setCompoundDrawablesWithIntrinsicBounds(parent.getResources().getDrawable(R.drawable.pic_click_good), null, null, null);
						setFavourNum(position,items.get(position).getLikeCount()+1);
					}
				}
		}});
		// A reply id of 0 marks a plain comment, so the quote line is hidden and the text goes
		// into replyView; otherwise the quote line shows the reply user's name and reply content
		// joined by ": ", parsed as HTML.
		if (items.get(position).getReplyId() == 0) {
			tag.contentView.setVisibility(View.GONE);
			tag.replyView.setText(Html.fromHtml(items.get(position).getContent()));
		} else {
			tag.contentView.setVisibility(View.VISIBLE);
			tag.contentView.setText(Html.fromHtml(items.get(position).getReplyUser().getUserName() + ": "
					+ items.get(position).getReplyContent()));
			tag.replyView.setText(Html.fromHtml(items.get(position).getContent()));
		}
		// The icon is set on every bind because a recycled row keeps the previous row's drawable.
		if(items.get(position).getLikeState() == 1){
			tag.goodView.setCompoundDrawablesWithIntrinsicBounds(parent.getResources().getDrawable(R.drawable.pic_click_good), null, null, null);
		}else{
			tag.goodView.setCompoundDrawablesWithIntrinsicBounds(parent.getResources().getDrawable(R.drawable.pic_good), null, null, null);
		}
		loadImageAsBitmap(parent.getContext(), items.get(position).getUser().getUserImageLarge(), tag.iconView);
		return convertView;
	}

	public static class ViewHoler {
		public ImageView iconView;
		public TextView nameView;
		public TextView timeView;
		public TextView contentView;
		public TextView replyView;
		public TextView goodView;
	}

	/**
	 * Stores the count as given and flips the state (1 becomes 0, any other value becomes 1), so
	 * it must be called once per accepted toggle.
	 */
	public void setFavourNum(int position,long count){
		StrategyCommentItem itemBean = items.get(position);
		itemBean.setLikeCount(count);
		if(itemBean.getLikeState() == 1){
			itemBean.setLikeState(0);
		}else{
			itemBean.setLikeState(1);
		}
		items.set(position, itemBean);
		notifyDataSetChanged();
	}
	
	@Override
	public void addFristItem(StrategyCommentItem item) {
		items.add(0, item);
		notifyDataSetChanged();
	}
	
	
	/**
	 * Clears without notifying, so the list keeps its old rows until the next redraw.
	 */
	public void clearAdapter() {
		items.clear();
	}
}

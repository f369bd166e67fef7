/*
 * Binds comment items into rows showing the author's name, the date, an avatar and the comment
 * text. For replies it adds a quoted line with the replied-to user and text. Rows are recycled
 * through a holder stored as the view tag, and all values come from the base adapter's items list.
 * addFristItem puts new comments at the top.
 */
package cn.com.elsatra.android.ui.fragment.photolibrary.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyCommentItem;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyAdapter;

/**
 * The Class PhotoCommentAdapter.
 */
public class PhotoCommentAdapter extends GujuListAdapter<StrategyCommentItem> {



	private StrategyAdapter.ChildViewListener mChildViewListener;
	
	public PhotoCommentAdapter(StrategyAdapter.ChildViewListener mChildViewListener) {
		this.mChildViewListener = mChildViewListener;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_v2_fragment_strategy_comment_item_layout,
					parent, false);

			ViewHoler viewHoler = new ViewHoler();
			viewHoler.iconView = (ImageView) convertView
					.findViewById(R.id.guju_top_round);
			viewHoler.nameView = (TextView) convertView
					.findViewById(R.id.guju_comment_name);
			viewHoler.goodView = (TextView) convertView
					.findViewById(R.id.guju_comment_good_number);
			viewHoler.contentView = (TextView) convertView
					.findViewById(R.id.guju_comment_frame);
			viewHoler.replyView = (TextView) convertView
					.findViewById(R.id.guju_comment_reply);
			viewHoler.timeView = (TextView) convertView
					.findViewById(R.id.guju_comment_time);

			convertView.setTag(viewHoler);
		}
		ViewHoler viewHoler = (ViewHoler) convertView.getTag();

		viewHoler.nameView.setText(items.get(position).getUser().getUserName());
		viewHoler.timeView.setText(items.get(position).getDate());
		// The like-count view is hidden on every row.
		viewHoler.goodView.setVisibility(View.GONE);
		// With a reply id of 0, the quote line is hidden and only the comment's own content shows.
		// Any other id shows the reply user's name and reply content as "name: text" above it.
		// Visibility is set in both branches so a recycled row does not keep the other case's
		// state.
		if (items.get(position).getReplyId() == 0) {
			viewHoler.contentView.setVisibility(View.GONE);
			viewHoler.replyView.setText(Html.fromHtml(items.get(position).getContent()));
		} else {
			viewHoler.contentView.setVisibility(View.VISIBLE);
			viewHoler.contentView.setText(Html.fromHtml(items.get(position).getReplyUser().getUserName() + ": " + items.get(position).getReplyContent()));
			viewHoler.replyView.setText(Html.fromHtml(items.get(position).getContent()));
		}

		// 设置图像
		String url = items.get(position).getUser().getUserImageLarge();
		// The avatar comes from the author's large image URL and is loaded through the base
		// adapter's helper.
		loadImageAsBitmap(parent.getContext(), url, viewHoler.iconView);
		return convertView;
	}


	@Override
	public void addFristItem(StrategyCommentItem obj) {

		// Inserting at index 0 shifts every existing position by one. The notify call then redraws
		// the list with the new comment first.
		items.add(0, obj);
		this.notifyDataSetChanged();
	}

	/**
	 * Unlike addFristItem, this does not call notifyDataSetChanged, so the list keeps showing old
	 * rows until the caller triggers a refresh.
	 */
	public void clearAdapter() {

		items.clear();
	}

	public static class ViewHoler {
		public ImageView iconView;
		public TextView nameView;
		public TextView goodView;
		public TextView contentView;
		public TextView replyView;
		public TextView timeView;
	}
}

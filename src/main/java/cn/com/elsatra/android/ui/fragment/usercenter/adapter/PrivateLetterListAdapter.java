/*
 * Shows the list of private-letter conversations, one row per Message. Each row shows the other
 * user's avatar, name, latest content and date, plus an unread badge. markAsRead zeroes a row's
 * unread count and refreshes the view. getUserName returns the conversation partner for a
 * position. addFristItem forwards to prependItem.
 */
package cn.com.elsatra.android.ui.fragment.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Message;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

public class PrivateLetterListAdapter extends GujuListAdapter<Message> {
	
	public static class ViewHoler {
		public RelativeLayout letter;
		public ImageView bigView;
		public TextView unread;
		public TextView otherView;
		public TextView replyView;
		public TextView timeView;
	}
	
	
	/**
	 * The context argument is ignored; images load through parent.getContext() in getView.
	 */
	public PrivateLetterListAdapter(Context context) {
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater
					.from(parent.getContext())
					.inflate(
							R.layout.guju_v2_fragment_message_center_item_layout,
							parent, false);
			ViewHoler hoder = new ViewHoler();
			hoder.letter = (RelativeLayout) view.findViewById(R.id.letter_layout);
			hoder.bigView = (ImageView) view.findViewById(R.id.user_photo);
			hoder.unread = (TextView) view.findViewById(R.id.user_tag);
			hoder.otherView = (TextView) view.findViewById(R.id.other_user);
			hoder.replyView = (TextView) view.findViewById(R.id.reply);
			hoder.timeView = (TextView) view.findViewById(R.id.reply_time);
			view.setTag(hoder);
		}
		ViewHoler tag = (ViewHoler) view.getTag();

		loadImageAsBitmap(parent.getContext(), items.get(position).getUser()
				.getUserImage().getMedium(), tag.bigView);

		
		// The badge shows only for a count above zero; otherwise it is hidden, so a recycled row
		// does not keep an old count. A count of 3 shows "3".
		if (items.get(position).getUnReadNum() > 0) {
			tag.unread.setVisibility(View.VISIBLE);
			// The count is turned into a String because setText with an int would be read as a
			// resource id.
			tag.unread.setText(items.get(position).getUnReadNum() + "");
		} else {
			tag.unread.setVisibility(View.GONE);
		}
		
		tag.otherView.setText(items.get(position).getUser().getUserName());
		tag.replyView.setText(items.get(position).getContent());
		tag.timeView.setText(items.get(position).getMessageDate());
		return view;
	}

	/**
	 * Setting the count to 0 makes the next getView hide the badge for this row.
	 */
	public void markAsRead(int position) {
		items.get(position).setUnReadNum(0);
		notifyDataSetChanged();
	}
	public String getUserName(int position){
		return items.get(position).getUser().getUserName();
	}
	
	@Override
	public void addFristItem(Message fristItem) {
		this.prependItem(fristItem);
	}
	
	/**
	 * Inserts at index 0 and refreshes, so the newest conversation appears first.
	 */
	public void prependItem(Message item) {
		this.items.add(0, item);
		notifyDataSetChanged();
	}
}

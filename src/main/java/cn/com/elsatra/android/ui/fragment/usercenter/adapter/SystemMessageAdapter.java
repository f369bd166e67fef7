/*
 * Lists system messages, each row showing title, date and body. The title and detail text use a
 * mild colour when the status is 2 and the deepest colour otherwise. markAsRead sets the status to
 * 2 and refreshes, which switches a row to the mild colour. Only the colour of the detail view is
 * set here, not its text.
 */
package cn.com.elsatra.android.ui.fragment.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.SystemMessageItemBean;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

public class SystemMessageAdapter extends GujuListAdapter<SystemMessageItemBean> {

	public static class ViewHoler {
		public TextView titleView;
		public TextView timeView;
		public TextView contentView;
		public TextView detailView;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater
					.from(parent.getContext())
					.inflate(
							R.layout.guju_v2_fragment_system_messages_item_layout,
							parent, false);
			ViewHoler hoder = new ViewHoler();
			hoder.titleView = (TextView) view.findViewById(R.id.messages_title);
			hoder.timeView = (TextView) view.findViewById(R.id.messages_time);
			hoder.contentView = (TextView) view
					.findViewById(R.id.messages_content);
			hoder.detailView = (TextView) view
					.findViewById(R.id.messages_detail);
			view.setTag(hoder);
		}
		ViewHoler tag = (ViewHoler) view.getTag();
		tag.titleView.setText(items.get(position).getTitle());
		tag.timeView.setText(items.get(position).getDate());
		tag.contentView.setText(items.get(position).getBody());
		// Both branches set both colours because recycled rows would otherwise keep the colour of
		// their previous message.
		if (items.get(position).getStatus() == 2) {
			tag.titleView.setTextColor(view.getResources().getColor(
					R.color.guju_text_color_mild));
			tag.detailView.setTextColor(view.getResources().getColor(
					R.color.guju_text_color_mild));
		} else {
			tag.titleView.setTextColor(view.getResources().getColor(
					R.color.guju_text_color_deepest));
			tag.detailView.setTextColor(view.getResources().getColor(
					R.color.guju_text_color_deepest));
		}
		return view;
	}

	public void markAsRead(int position) {
		items.get(position).setStatus(2);
		notifyDataSetChanged();
	}
	/**
	 * Does not call notifyDataSetChanged, so the list stays stale until the caller refreshes.
	 */
	public void clearItems(){
		items.clear();
	}
}

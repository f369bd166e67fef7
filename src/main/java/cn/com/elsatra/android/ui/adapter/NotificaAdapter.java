/*
 * Renders notification list rows. Each row names up to three commenting users, gives the total
 * commenter count and a phrase chosen by the notification type, and shows the message underneath.
 * getView builds the headline from joinUserNames, colors the names part, and makes both lines bold
 * only while the status is "unread". markAsRead flips that status and refreshes the list so the
 * row is redrawn in normal weight. Row views are recycled through a ViewHolder stored as the view
 * tag, so each per-row style has to be set again on every call.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Notification;
import cn.com.elsatra.android.common.domain.expand.User;
import cn.com.elsatra.android.ui.activity.GujuApplication;

public class NotificaAdapter extends GujuListAdapter<Notification> {

	/**
	 * Reuses convertView when one is given; otherwise it inflates the row and caches its two text
	 * views in a ViewHolder tag. Unread and read rows build identical text and differ only in the
	 * fake-bold paint flag.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_notion_item, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.notice_name);
			holder.messageView = (TextView) convertView
					.findViewById(R.id.notice_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Computed once per row and used both as the headline prefix and as the end index of the
		// color span.
		String jionName = joinUserNames(items.get(position));
		// Any status string other than exactly "unread" falls through to the normal-weight branch
		// below.
		if (items.get(position).getStatus().equals("unread")) {
			if (items.get(position).getType().equals("ideabook")) {
				// Example: users A, B, C, D give "A,B,C  等4人评论了你的灵感集". The count is the full user
				// list size, while only the first three names are shown.
				String nameText = jionName + "  等" + items.get(position).getUsers().size()
						+ "人评论了你的灵感集";
				SpannableStringBuilder ssb = new SpannableStringBuilder(nameText);
				// Colors characters from 0 up to the end of the joined names.
				// SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the names take on the
				// same color.
				ssb.setSpan(new ForegroundColorSpan(GujuApplication.resources
						.getColor(R.color.guju_num_color)), 0,
						jionName.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(ssb);
				holder.messageView
						.setText(items.get(position).getMessage());
				// Bold is set on the view's TextPaint rather than through a span, so it stays on
				// the view after recycling. The read branch resets it.
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			} else if (items.get(position).getType().equals("project")) {
				String nameText = jionName + "  等" + items.get(position).getUsers().size()
						+ "人评论了你的案例";
				SpannableStringBuilder ssb = new SpannableStringBuilder(nameText);
				ssb.setSpan(new ForegroundColorSpan(GujuApplication.resources
						.getColor(R.color.guju_num_color)), 0,
						jionName.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(ssb);
				holder.messageView
						.setText(items.get(position).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			} else if (items.get(position).getType().equals("product")) {
				String nameText = jionName + "  等" + items.get(position).getUsers().size()
						+ "人评论了你的产品";
				// 设置颜色
				SpannableStringBuilder ssb = new SpannableStringBuilder(nameText);
				ssb.setSpan(new ForegroundColorSpan(GujuApplication.resources
						.getColor(R.color.guju_num_color)), 0,
						jionName.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(ssb);
				holder.messageView
						.setText(items.get(position).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			} else if (items.get(position).getType().equals("photo")) {
				String nameText = jionName + "  等" + items.get(position).getUsers().size()
						+ "人评论了你的图片";
				SpannableStringBuilder ssb = new SpannableStringBuilder(nameText);
				ssb.setSpan(new ForegroundColorSpan(GujuApplication.resources
						.getColor(R.color.guju_num_color)), 0,
						jionName.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(ssb);
				holder.messageView
						.setText(items.get(position).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}
		} else {
			// recycled views may still be bold from an unread item
			holder.nameView.getPaint().setFakeBoldText(false);
			holder.messageView.getPaint().setFakeBoldText(false);
			// Same four type cases as the unread branch, producing the same text without bold.
			if (items.get(position).getType().equals("ideabook")) {
				String nameText = jionName + "  等" + items.get(position).getUsers().size()
						+ "人评论了你的灵感集";
				SpannableStringBuilder ssb = new SpannableStringBuilder(nameText);
				ssb.setSpan(new ForegroundColorSpan(GujuApplication.resources
						.getColor(R.color.guju_num_color)), 0,
						jionName.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				holder.nameView.setText(ssb);
				holder.messageView
						.setText(items.get(position).getMessage());
			} else if (items.get(position).getType().equals("project")) {
				String nameText = jionName + "  等" + items.get(position).getUsers().size()
						+ "人评论了你的案例";
				SpannableStringBuilder ssb = new SpannableStringBuilder(nameText);
				ssb.setSpan(new ForegroundColorSpan(GujuApplication.resources
						.getColor(R.color.guju_num_color)), 0,
						jionName.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				holder.nameView.setText(ssb);
				holder.messageView
						.setText(items.get(position).getMessage());
			} else if (items.get(position).getType().equals("product")) {
				String nameText = jionName + "  等" + items.get(position).getUsers().size()
						+ "人评论了你的产品";
				SpannableStringBuilder ssb = new SpannableStringBuilder(nameText);
				ssb.setSpan(new ForegroundColorSpan(GujuApplication.resources
						.getColor(R.color.guju_num_color)), 0,
						jionName.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				holder.nameView.setText(ssb);
				holder.messageView
						.setText(items.get(position).getMessage());
			} else if (items.get(position).getType().equals("photo")) {
				String nameText = jionName + "  等" + items.get(position).getUsers().size()
						+ "人评论了你的图片";
				SpannableStringBuilder ssb = new SpannableStringBuilder(nameText);
				ssb.setSpan(new ForegroundColorSpan(GujuApplication.resources
						.getColor(R.color.guju_num_color)), 0,
						jionName.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				holder.nameView.setText(ssb);
				holder.messageView
						.setText(items.get(position).getMessage());
			}
		}

		return convertView;
	}

	/**
	 * Mutates the stored Notification in place and notifies observers, so visible rows rebind and
	 * lose their bold.
	 */
	public void markAsRead(int position) {
		items.get(position).setStatus("read");
		notifyDataSetChanged();
	}

	/**
	 * Appends each user's name followed by a comma, stops after the third name, then drops the
	 * final comma.
	 */
	private String joinUserNames(Notification notification) {
		int i = 0;
		StringBuilder userName = new StringBuilder();
		for(User user : notification.getUsers()){
			userName.append(user.getUserName()).append(",");
			i++;
			if (i>=3) {
				break;
			}
		}
		// Cutting one character removes the trailing comma: "A,B," becomes "A,B".
		return userName.substring(0, userName.length()-1);
	}

	/**
	 * Holds the two text views found once at inflation, so getView avoids repeated findViewById
	 * lookups on recycled rows.
	 */
	public static class ViewHolder {
		TextView nameView;
		TextView messageView;
	}

}

/*
 * Renders like notifications. Each row shows up to three liker names joined by commas and
 * highlighted in a theme color, then a fixed Chinese phrase with the full liker count and the
 * liked item kind (ideabook, project, product or photo), plus the notification's message. Rows
 * whose status is "unread" are drawn in fake bold, and any other status clears the bold. setStatus
 * marks a row "read" and refreshes the list, so the next getView pass redraws that row without
 * bold. View lookups are cached in a ViewHolder tag and reused for recycled rows.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.domain.Notification;
import cn.com.elsatra.android.domain.User;

import java.util.List;

public class NoticeLikeAdapter extends GujuListAdapter<Notification> {
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and findViewById happen only for a new view; a recycled convertView already
		// holds its ViewHolder as the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_notion_item, 
					parent, false);
			ViewHolder holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.notice_name);
			holder.messageView = (TextView) convertView.findViewById(R.id.notice_message);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// getNames needs a non-empty users list; the same list also supplies the total count shown
		// after the names.
		String userName = getNames(items.get(position));
		// Only the exact string "unread" takes this branch; every other status falls through to
		// the non-bold branch below.
		if (items.get(position).getStatus().equals("unread")) {
			if (items.get(position).getType().equals("ideabook")) {
				// Example: users A, B, C, D give "A,B,C  等4人喜欢了你的灵感集", and the color span covers
				// indices 0 to 5, which is just "A,B,C". SPAN_EXCLUSIVE_INCLUSIVE also extends the
				// span over text inserted at its end.
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人喜欢了你的灵感集";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
				// Bold is set on the TextView's Paint rather than on the text, so it stays with
				// the view when the row is recycled until the read branch clears it.
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}else if (items.get(position).getType().equals("project")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人喜欢了你的案例";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}else if (items.get(position).getType().equals("product")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人喜欢了你的产品";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}else if (items.get(position).getType().equals("photo")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人喜欢了你的图片";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}
		}else {
			// Bold is cleared first, because a recycled view may have been bolded by an earlier
			// unread row.
			holder.nameView.getPaint().setFakeBoldText(false);
			holder.messageView.getPaint().setFakeBoldText(false);
			if (items.get(position).getType().equals("ideabook")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人喜欢了你的灵感集";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
			}else if (items.get(position).getType().equals("project")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人喜欢了你的案例";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
			}else if (items.get(position).getType().equals("product")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人喜欢了你的产品";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
			}else if (items.get(position).getType().equals("photo")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人喜欢了你的图片";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
			}
		}
		return convertView;
	}
	public static class ViewHolder{
		TextView nameView;
		TextView messageView;
	}
	/**
	 * pos indexes items directly; notifyDataSetChanged makes the list call getView again, so the
	 * row is redrawn through the non-bold branch.
	 */
	public void setStatus(int pos) {
		items.get(pos).setStatus("read");
		notifyDataSetChanged();
	}
	/**
	 * Joins the user names of at most the first three users, separated by commas, with no trailing
	 * comma.
	 */
	private String getNames(Notification notification){
		List<User> users = notification.getUsers();
		StringBuilder builder = new StringBuilder();
		int count = 0;
		for (User user : users) {
			builder.append(user.getUserName()).append(",");
			// The pre-increment counts the name just appended, so the loop stops after the third
			// name; with five users the result is "A,B,C".
			if (++count >= 3) {
				break;
			}
		}
		// Drops the final comma. With an empty users list the builder length is 0, so substring(0,
		// -1) throws StringIndexOutOfBoundsException.
		return builder.substring(0,builder.length()-1);
	}
}

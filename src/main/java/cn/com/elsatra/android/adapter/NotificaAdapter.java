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

/**
 * Rows for "comment" notifications. Same layout and holder as the like rows; only the sentence
 * differs.
 */
public class NotificaAdapter extends GujuListAdapter<Notification> {
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View subView;
		// The holder is built once per inflated view and reused through the tag, so recycled rows
		// skip the findViewById calls.
		if(convertView == null){
			subView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_notion_item, 
					parent, false);
			ViewHolder holder = new ViewHolder();
			holder.nameView = (TextView) subView.findViewById(R.id.notice_name);
			holder.messageView = (TextView) subView.findViewById(R.id.notice_message);
			subView.setTag(holder);
		}else{
			subView = convertView;
		}
		ViewHolder holder = (ViewHolder) subView.getTag();
		// At most three names are shown, while the count after "等" is the full user list size. For
		// example, five commenters give "A,B,C  等5人评论了…".
		String userName = getNames(items.get(position));
		// Only the exact status "unread" gets bold text. Every other value, including "read" from
		// setStatus, falls to the plain branch.
		if (items.get(position).getStatus().equals("unread")) {
			// Types other than ideabook, project, product and photo set no text on this row.
			if (items.get(position).getType().equals("ideabook")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人评论了你的灵感集";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				// Colours only the name part, characters 0 to userName.length(); the rest of the
				// sentence keeps the default colour.
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
				// Bold is applied to the view's Paint, so it persists on the view itself rather
				// than in the text.
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}else if (items.get(position).getType().equals("project")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人评论了你的案例";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}else if (items.get(position).getType().equals("product")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人评论了你的产品";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}else if (items.get(position).getType().equals("photo")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人评论了你的图片";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}
		}else {
			holder.nameView.getPaint().setFakeBoldText(false);
			holder.messageView.getPaint().setFakeBoldText(false);
			if (items.get(position).getType().equals("ideabook")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人评论了你的灵感集";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
			}else if (items.get(position).getType().equals("project")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人评论了你的案例";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
			}else if (items.get(position).getType().equals("product")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人评论了你的产品";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
			}else if (items.get(position).getType().equals("photo")) {
				String tv_style =  userName + "  等" + items.get(position).getUsers().size() + "人评论了你的图片";
				SpannableStringBuilder style = new SpannableStringBuilder(tv_style);
				style.setSpan(new ForegroundColorSpan(MyApp.resources.getColor(R.color.guju_num_color)), 0,userName.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(style);
				holder.messageView.setText(items.get(position).getMessage());
			}
		}
		return subView;
	}
	public static class ViewHolder{
		TextView nameView;
		TextView messageView;
	}
	/**
	 * Marks only the in-memory item as read, then notifies the list so the row is redrawn from the
	 * plain branch.
	 */
	public void setStatus(int pos) {
		items.get(pos).setStatus("read");
		notifyDataSetChanged();
	}
	/**
	 * Returns up to three comma-separated names. The loop appends name plus comma, and substring
	 * removes the final comma. The user list must be non-empty, since substring(0, -1) throws on
	 * an empty builder.
	 */
	private String getNames(Notification notification){
		List<User> users = notification.getUsers();
		StringBuilder builder = new StringBuilder();
		int count = 0;
		for (User user : users) {
			builder.append(user.getUserName()).append(",");
			if (++count >= 3) {
				break;
			}
		}
		return builder.substring(0,builder.length()-1);
	}
}

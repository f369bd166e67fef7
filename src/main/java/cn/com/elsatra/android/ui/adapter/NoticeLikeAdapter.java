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

import java.util.List;

/**
 * Rows for like notifications. Text varies by target type (ideabook, project, product, photo), and
 * unread items are drawn in bold.
 */
public class NoticeLikeAdapter extends GujuListAdapter<Notification> {
	public static class ViewHolder {
		TextView nameView;
		TextView messageView;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int i, View view, ViewGroup vg) {
		if (view == null) {
			view = LayoutInflater.from(vg.getContext()).inflate(
					R.layout.guju_notion_item, vg, false);
			ViewHolder holder = new ViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.notice_name);
			holder.messageView = (TextView) view
					.findViewById(R.id.notice_message);

			view.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
	
		// Holds at most three names, while the count in the text uses the full user list.
		String names = joinUserNames(items.get(i));
		// Unread rows get the same text as read ones, plus fake bold on both views.
		if(items.get(i).getStatus().equals("unread")){
			if(items.get(i).getType().equals("ideabook")){
				// With users a, b, c, d this gives "a,b,c  等4人喜欢了你的灵感集": three names shown, four
				// counted.
				String totalName = names+"  "+"等"+items.get(i).getUsers().size()+"人喜欢了你的灵感集";
				SpannableStringBuilder  builder = new SpannableStringBuilder(totalName);
				// The colour span covers only the names prefix, from 0 to names.length(), not the
				// count or the action text.
				builder.setSpan(new ForegroundColorSpan(GujuApplication.resources.getColor(R.color.guju_num_color)), 0, names.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(builder);
				holder.messageView.setText(items.get(i).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}else if(items.get(i).getType().equals("project")){
				String totalName = names+"  "+"等"+items.get(i).getUsers().size()+"人喜欢了你的案例";
				SpannableStringBuilder  builder = new SpannableStringBuilder(totalName);
				builder.setSpan(new ForegroundColorSpan(GujuApplication.resources.getColor(R.color.guju_num_color)), 0, names.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(builder);
				holder.messageView.setText(items.get(i).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}else if(items.get(i).getType().equals("product")){
				String totalName = names+"  "+"等"+items.get(i).getUsers().size()+"人喜欢了你的产品";
				SpannableStringBuilder  builder = new SpannableStringBuilder(totalName);
				builder.setSpan(new ForegroundColorSpan(GujuApplication.resources.getColor(R.color.guju_num_color)), 0, names.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(builder);
				holder.messageView.setText(items.get(i).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			}else if(items.get(i).getType().equals("photo")){
				String totalName = names+"  "+"等"+items.get(i).getUsers().size()+"人喜欢了你的图片";
				SpannableStringBuilder  builder = new SpannableStringBuilder(totalName);
				builder.setSpan(new ForegroundColorSpan(GujuApplication.resources.getColor(R.color.guju_num_color)), 0, names.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(builder);
				holder.messageView.setText(items.get(i).getMessage());
				holder.nameView.getPaint().setFakeBoldText(true);
				holder.messageView.getPaint().setFakeBoldText(true);
			} 
		}else{
			holder.nameView.getPaint().setFakeBoldText(false);
			holder.messageView.getPaint().setFakeBoldText(false);
			if(items.get(i).getType().equals("ideabook")){
				String totalName = names+"  "+"等"+items.get(i).getUsers().size()+"人喜欢了你的灵感集";
				SpannableStringBuilder  builder = new SpannableStringBuilder(totalName);
				builder.setSpan(new ForegroundColorSpan(GujuApplication.resources.getColor(R.color.guju_num_color)), 0, names.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(builder);
				holder.messageView.setText(items.get(i).getMessage());
			}else if(items.get(i).getType().equals("project")){
				String totalName = names+"  "+"等"+items.get(i).getUsers().size()+"人喜欢了你的案例";
				SpannableStringBuilder  builder = new SpannableStringBuilder(totalName);
				builder.setSpan(new ForegroundColorSpan(GujuApplication.resources.getColor(R.color.guju_num_color)), 0, names.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(builder);
				holder.messageView.setText(items.get(i).getMessage());
			}else if(items.get(i).getType().equals("product")){
				String totalName = names+"  "+"等"+items.get(i).getUsers().size()+"人喜欢了你的产品";
				SpannableStringBuilder  builder = new SpannableStringBuilder(totalName);
				builder.setSpan(new ForegroundColorSpan(GujuApplication.resources.getColor(R.color.guju_num_color)), 0, names.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(builder);
				holder.messageView.setText(items.get(i).getMessage());
			}else if(items.get(i).getType().equals("photo")){
				String totalName = names+"  "+"等"+items.get(i).getUsers().size()+"人喜欢了你的图片";
				SpannableStringBuilder  builder = new SpannableStringBuilder(totalName);
				builder.setSpan(new ForegroundColorSpan(GujuApplication.resources.getColor(R.color.guju_num_color)), 0, names.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.nameView.setText(builder);
				holder.messageView.setText(items.get(i).getMessage());
			} 
		}

		return view;
	}

	/**
	 * index is the item's position in items. Redrawing drops the bold styling from the next bind,
	 * since only unread rows set it.
	 */
	public void markAsRead(int index) {
		items.get(index).setStatus("read");
		notifyDataSetChanged();
	}

	/**
	 * Joins the first three user names with commas; for users a, b, c, d the result is "a,b,c".
	 */
	private String joinUserNames(Notification notification) {
		List<User> users = notification.getUsers();

		StringBuilder builder = new StringBuilder();
		int count = 0;
		for (User user : users) {
			builder.append(user.getUserName()).append(",");
			count++;
			// Stops after three names so the row stays short however many users liked the item.
			if (count >= 3) {
				break;
			}

		}

		// Cuts the trailing comma. This needs a non-empty user list: with no users, substring(0,
		// -1) throws StringIndexOutOfBoundsException.
		return builder.substring(0, builder.length() - 1);
	}
}

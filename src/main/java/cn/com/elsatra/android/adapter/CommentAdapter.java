/*
 * Binds Comment objects into list rows that show the author's avatar, name, formatted date and
 * text. A tap on the avatar opens ProfesActivity for that user. Rows reuse a ViewHolder stored as
 * the view tag. The item list, loader, options and load listener come from GujuListAdapter.
 */
package cn.com.elsatra.android.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.domain.Comment;
import cn.com.elsatra.android.utils.FormatDateUtil;

import java.text.ParseException;

public class CommentAdapter extends GujuListAdapter<Comment> {

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View v = null;
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_comment_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.tvName = (TextView) v.findViewById(R.id.tv_userName);
			holder.tvTime = (TextView) v.findViewById(R.id.tv_time);
			holder.tvComment = (TextView) v.findViewById(R.id.tv_comment);
			v.setTag(holder);
		} else {
			v = convertView;
		}
		// New and recycled views both reach this point with a holder in their tag.
		ViewHolder holder = (ViewHolder) v.getTag();
		mLoader.displayImage(items.get(position).getUser().getUserImage().getLarge(), holder.icon, options, mLoadListener);
		// The listener is replaced on each bind, so a recycled row opens the user at its current
		// position.
		holder.icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(parent.getContext(), ProfesActivity.class);
				intent.putExtra("profes_name", items.get(position).getUser().getUserName());
				// NEW_TASK lets the parent's context start the screen even when that context is
				// not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				parent.getContext().startActivity(intent);
			}
		});
		holder.tvName.setText(items.get(position).getUser().getUserName());
		try {
			holder.tvTime.setText(FormatDateUtil.fotmat(items.get(position).getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (items.get(position).isReply()) {
			String replyString = "回复" + items.get(position).getReplyUserName() + ":" + items.get(position).getContent();
			SpannableStringBuilder roomStyle = new SpannableStringBuilder(replyString);
			// The span starts after the two-character 回复 prefix and runs through the colon. For
			// reply name Li the text is 回复Li: followed by the content, and indexes 2 to 5 cover
			// Li:.
			roomStyle.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3 + items.get(position).getReplyUserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.tvComment.setText(roomStyle);
		} else {
			holder.tvComment.setText(items.get(position).getContent());
		}
		return v;
	}

	public static class ViewHolder {
		public ImageView icon;
		public TextView tvName;
		public TextView tvTime;
		public TextView tvComment;
	}

	@Override
	public void addFristItem(Comment t) {
		items.add(0, t);
	}

}

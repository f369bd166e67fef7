/*
 * A list adapter that shows the Comment objects in the inherited items list, one row each, with
 * avatar, user name, formatted time and text. Rows are recycled through a ViewHolder kept in each
 * row view's tag. Reply comments get a "回复name:" prefix, with the name and colon coloured black.
 * addFristItem and addCommentToTop insert at index 0 and do not call notifyDataSetChanged, so the
 * caller has to refresh the list.
 */
package cn.com.elsatra.android.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.util.DateUtils;
import cn.com.elsatra.android.common.domain.expand.Comment;

import java.text.ParseException;

public class CommentAdapter extends GujuListAdapter {
	@Override
	public void addFristItem(Object obj) {
		addCommentToTop((Comment) obj);
	}

	/**
	 * Caches the row's child views so that recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView icon;
		public TextView tvName;
		public TextView tvTime;
		public TextView tvComment;
	}

	@Override
	public View getView(final int postion, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_comment_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_userName);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Loaded on every bind, so a reused row's avatar is replaced with the current comment's
		// image.
		loadImageAsBitmap(parent.getContext(), ((Comment) items.get(postion)).getUser().getUserImage().getLarge(),
				holder.icon);
		holder.icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item is looked up by position when the click happens, so it reads whatever
				// is at that index at that moment.
				ActivityLauncher.startDesignerHomeActivity(parent.getContext(), ((Comment) items.get(postion)).getUser()
						.getUserName());
			}
		});
		holder.tvName.setText(((Comment) items.get(postion)).getUser().getUserName());
		// If the date fails to parse, the stack trace is printed and the time view keeps its
		// previous text.
		try {
			holder.tvTime.setText(DateUtils.normalizeDate(((Comment) items.get(postion)).getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (((Comment) items.get(postion)).isReply()) {
			String reelay = "回复" + ((Comment) items.get(postion)).getReplyUserName() + ":"
					+ ((Comment) items.get(postion)).getContent();
			SpannableStringBuilder style = new SpannableStringBuilder(reelay);
			// The span runs from index 2 to name length + 3. For example, with reply name "Ann"
			// the text "回复Ann:hi" is black over indices 2 to 5, which is "Ann:".
			// EXCLUSIVE_INCLUSIVE extends the span to text inserted at its end.
			style.setSpan(new ForegroundColorSpan(Color.BLACK), 2, ((Comment) items.get(postion)).getReplyUserName()
					.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.tvComment.setText(style);
		} else {
			holder.tvComment.setText(((Comment) items.get(postion)).getContent());
		}
		return convertView;
	}

	
	public void addCommentToTop(Comment copyOne) {
		// Inserting at the head shifts every existing position up by one.
		this.items.add(0, copyOne);
	}

}

/*
 * Feeds a ListView with comment and like notifications using two row layouts: items of type
 * "project" get the case row with a title and cover, and every other type gets the strategy row
 * with the strategy title. getView builds a row and its holder only when no recycled view is
 * given, then fills it from items on every call, so each varying field is set or hidden each time.
 * The id and bean getters read the same items list by position, so a click handler can open the
 * case or strategy behind a row.
 */
package cn.com.elsatra.android.ui.fragment.usercenter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.NotificationCommentAndLikeBeanItem;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import com.bumptech.glide.Glide;

import java.io.Serializable;

/**
 * Comment and like notifications of the message centre. A notification about a case ("project")
 * shows the case cover; any other one is about a strategy and shows the strategy's title and
 * summary.
 */
public class CaseStrategyGroupAdapter extends GujuListAdapter<NotificationCommentAndLikeBeanItem> {

	/**
	 * These values double as ListView view types, so they must stay within 0 to getViewTypeCount()
	 * - 1.
	 */
	private static final int TYPE_CASE = 0;
	private static final int TYPE_STRATEGY = 1;

	@Override
	public int getItemViewType(int position) {
		return "project".equals(items.get(position).getType()) ? TYPE_CASE : TYPE_STRATEGY;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, because ListView keeps
		// one pool of recycled views per type.
		return 2;
	}

	/** Id of the case the notification is about. */
	public int getCaseId(int position) {
		NotificationCommentAndLikeBeanItem item = items.get(position);
		// Uses the embedded project's id when there is one and otherwise parses objectId; a null
		// or non-numeric objectId makes Integer.parseInt throw NumberFormatException.
		return item.getProject() != null ? item.getProject().getId() : Integer.parseInt(item.getObjectId());
	}

	/** Id of the strategy the notification is about. */
	public String getStrategyId(int position) {
		return items.get(position).getObjectId();
	}

	/** The strategy as its detail page takes it ("itemBean"). */
	public Serializable getStrategyItenBean(int position) {
		NotificationCommentAndLikeBeanItem item = items.get(position);
		// Builds a StrategyHomeItemBean from the strategy fields carried on the notification
		// itself; objectId must parse as an int, as in getCaseId.
		StrategyHomeItemBean bean = new StrategyHomeItemBean();
		bean.setId(Integer.parseInt(item.getObjectId()));
		bean.setTitle(item.getStrategyTitle());
		bean.setDescription(item.getStrategyDescription());
		bean.setLikeCount(item.getStrategyLikeCount());
		bean.setCommentCount(item.getStrategyCommentCount());
		bean.setLikeState(item.getStrategyLikeState());
		return bean;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// With two view types, a recycled convertView always comes from the same layout as this
		// row's type, so the holder in its tag fits.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					type == TYPE_CASE ? R.layout.message_center_case : R.layout.message_center_strategy, parent, false);
			ViewHoler holder = new ViewHoler();
			holder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.comment = (TextView) convertView.findViewById(R.id.content);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.cover = (ImageView) convertView.findViewById(R.id.cover);
			convertView.setTag(holder);
		}
		ViewHoler holder = (ViewHoler) convertView.getTag();
		NotificationCommentAndLikeBeanItem item = items.get(position);
		if (item.getUser() != null) {
			holder.userName.setText(item.getUser().getUserName());
			if (item.getUser().getUserImage() != null) {
				loadImageAsBitmap(parent.getContext(), item.getUser().getUserImage().getLarge(), holder.userIcon);
			}
		}
		holder.message.setText(item.getMessage());
		holder.time.setText(item.getLikedDate());
		// Comment notifications quote the comment; like notifications have none.
		if (item.getComment() != null && !TextUtils.isEmpty(item.getComment().getContent())) {
			holder.comment.setText(item.getComment().getContent());
			holder.comment.setVisibility(View.VISIBLE);
		} else {
			holder.comment.setVisibility(View.GONE);
		}
		if (type == TYPE_CASE) {
			if (item.getProject() != null) {
				holder.title.setText(item.getProject().getTitle());
				loadImage(parent.getContext(), "http://img.casehub.example/simages/"
						+ item.getProject().getCoverphoto() + "_0_9-.jpg", holder.cover);
			} else {
				holder.title.setText(null);
				// Glide.clear cancels any load still pending for the recycled view, so an image
				// requested for an earlier row cannot land on this one.
				Glide.clear(holder.cover);
				holder.cover.setImageDrawable(null);
			}
		} else {
			holder.title.setText(item.getStrategyTitle());
		}
		return convertView;
	}

	public static class ViewHoler {
		public ImageView userIcon, cover;
		public TextView userName, message, time, comment, title;
	}
}

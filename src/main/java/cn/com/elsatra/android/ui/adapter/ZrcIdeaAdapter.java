/*
 * Binds Ideabook entries from the inherited items list to rows showing a cover image, title, user
 * name, HTML description and date. Rows use a view holder: sizing and view lookups happen once,
 * when a row is first inflated, and recycled rows only rebind their data. The image goes through
 * the inherited mLoader with the inherited options.
 */
package cn.com.elsatra.android.ui.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.DateUtils;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.ui.activity.GujuApplication;

import java.text.ParseException;

public class ZrcIdeaAdapter extends GujuListAdapter<Ideabook> {

	public ZrcIdeaAdapter() {
		super();
	}

	/**
	 * Child views of one row, cached as the row's tag so they are looked up only once.
	 */
	public static class ViewHoler {
		public TextView tvTitle;
		public TextView tvUserName;
		public TextView tvDate;
		public TextView tvComment;
		public ImageView IdeaPic;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoler holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_ideaook_list, parent, false);
			holder = new ViewHoler();
			holder.IdeaPic = (ImageView) convertView
					.findViewById(R.id.idea_image);
			LayoutParams IdeaImageParams = holder.IdeaPic.getLayoutParams();
			// The image is half the screen width less 40 and 80% as high as it is wide; with
			// screenWidth 1080 that is 500 by 400, and the comment band then becomes 1080 wide and
			// 200 high.
			IdeaImageParams.width = GujuApplication.screenWidth / 2 - 40;
			IdeaImageParams.height = (int) (IdeaImageParams.width * 0.8);
			holder.IdeaPic.setLayoutParams(IdeaImageParams);
			View layout = convertView.findViewById(R.id.comment_layout);
			LayoutParams layoutParams = layout.getLayoutParams();
			layoutParams.width = GujuApplication.screenWidth;
			layoutParams.height = IdeaImageParams.height / 2;
			layout.setLayoutParams(layoutParams);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.idea_pictag);
			holder.tvUserName = (TextView) convertView
					.findViewById(R.id.idea_username);
			holder.tvDate = (TextView) convertView.findViewById(R.id.idea_date);
			holder.tvComment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			// On screens 720 wide or narrower the description is given two lines.
			if (GujuApplication.screenWidth <= 720) {
				holder.tvComment.setLines(2);
			}
			convertView.setTag(holder);
		}

		// Both new and recycled rows take their holder from the tag.
		holder = (ViewHoler) convertView.getTag();
		holder.tvTitle.setText(items.get(position).getTitle());
		holder.tvTitle.setTextColor(Color.BLACK);
		holder.tvUserName.setText(items.get(position).getUser().getUserName());
		// The description is HTML and is shown as styled text.
		Spanned spanned = Html.fromHtml(items.get(position).getDescription());
		holder.tvComment.setText(spanned);
		// If the date can't be parsed, the stack trace is printed and the date text is not set for
		// this bind.
		try {
			holder.tvDate.setText(DateUtils.normalizeDate(items.get(position)
					.getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The image address uses the first photo's id; an ideabook with no photos gets no image.
		mLoader.displayImage(items.get(position).getPhotos().isEmpty() ? null
				: "http://photos.example/simages/"
				+ items.get(position).getPhotos().get(0)
						.getId()
				+ "_0_9-.jpg", holder.IdeaPic,
				options);
		return convertView;
	}
}

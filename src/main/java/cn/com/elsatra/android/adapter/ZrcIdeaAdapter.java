/*
 * Builds the rows of an idea-book list. Each row shows the title, author, HTML-rendered
 * description, formatted date and the first photo, and the image and comment areas are sized from
 * the screen width. Views are inflated once and kept in a ViewHoler stored as the view tag; each
 * call then rebinds them for the item at that position.
 */
package cn.com.elsatra.android.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.domain.Ideabook;
import cn.com.elsatra.android.utils.FormatDateUtil;

import java.text.ParseException;

public class ZrcIdeaAdapter extends GujuListAdapter<Ideabook> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHoler holer;
		if (null == convertView) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_ideaook_list, parent, false);
			holer = new ViewHoler();
			holer.IdeaPic = (ImageView) view.findViewById(R.id.idea_image);
			ViewGroup.LayoutParams iconParams = holer.IdeaPic.getLayoutParams();
			// The image is half the screen width minus 40 px, with height at 0.8 of that width. On
			// a 1080 px screen that gives 500 by 400, and the comment area below is 1080 by 200.
			iconParams.width = MyApp.screenWidth / 2 - 40;
			iconParams.height = (int) (iconParams.width * 0.8);
			holer.IdeaPic.setLayoutParams(iconParams);

			View commentView = view.findViewById(R.id.comment_layout);
			ViewGroup.LayoutParams cooemtViewParams = commentView.getLayoutParams();
			cooemtViewParams.width = MyApp.screenWidth;
			cooemtViewParams.height = iconParams.height / 2;
			commentView.setLayoutParams(cooemtViewParams);

			holer.tvTitle = (TextView) view.findViewById(R.id.idea_pictag);
			holer.tvUserName = (TextView) view.findViewById(R.id.idea_username);
			holer.tvDate = (TextView) view.findViewById(R.id.idea_date);
			holer.tvComment = (TextView) view.findViewById(R.id.tv_comment);
			// On screens 720 px wide or less the comment is held to two lines; this is set only
			// when the view is inflated, and recycled views keep it.
			if (MyApp.screenWidth <= 720) {
				holer.tvComment.setLines(2);
			}
			view.setTag(holer);
		} else {
			view = convertView;
		}
		// The holder is read back from the tag in both branches, so a new view and a recycled view
		// are handled the same way.
		holer = (ViewHoler) view.getTag();
		holer.tvTitle.setText(items.get(position).getTitle());
		holer.tvTitle.setTextColor(Color.BLACK);
		holer.tvUserName.setText(items.get(position).getUser().getUserName());
		// The description is treated as HTML, so its markup is rendered instead of being shown as
		// text.
		Spanned html = Html.fromHtml(items.get(position).getDescription());
		holer.tvComment.setText(html);
		try {
			holer.tvDate.setText(FormatDateUtil.fotmat(items.get(position).getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// An idea book with no photos passes a null URI; otherwise the URL is built from the id of
		// its first photo.
		mLoader.displayImage(items.get(position).getPhotos().isEmpty() ? null
				: "http://img.homeapp.example/simages/"
						+ items.get(position).getPhotos().get(0).getId()
						+ "_0_9-.jpg", holer.IdeaPic, options);
		return view;
	}

	public static class ViewHoler {
		public TextView tvUserName;
		public TextView tvDate;
		public ImageView IdeaPic;
		public TextView tvComment;
		public TextView tvTitle;
	}
}

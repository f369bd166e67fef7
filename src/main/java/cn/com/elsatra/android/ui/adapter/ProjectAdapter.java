/*
 * Binds project rows that show a 16:9 cover image, the author's avatar, an HTML-formatted title, a
 * normalized date and like and comment counts. Tapping the avatar opens the author's profile. The
 * update methods change a Project held in items and refresh the list, while clearItems empties it.
 */
package cn.com.elsatra.android.ui.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.DateUtils;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.ProfesActivity;

import java.text.ParseException;

public class ProjectAdapter extends GujuListAdapter<Project> {

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		ViewHoler viewHoler = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_zrc_project_fragment, parent, false);
			
			viewHoler = new ViewHoler();
			viewHoler.bigView = (ImageView) convertView
					.findViewById(R.id.guju_big_view);
			ViewGroup.LayoutParams layoutParams = viewHoler.bigView.getLayoutParams();
			// Set once at inflation. For a 1080px-wide screen, 1080 * 9 / 16 = 607px after integer
			// division.
			layoutParams.height = GujuApplication.screenWidth * 9 / 16;
			viewHoler.bigView.setLayoutParams(layoutParams);
			viewHoler.iconView = (ImageView) convertView
					.findViewById(R.id.icon);
			viewHoler.titleView = (TextView) convertView
					.findViewById(R.id.name);
			viewHoler.tiemView = 
					(TextView) convertView.findViewById(R.id.guju_time);
			viewHoler.likeNumView = (TextView) convertView
					.findViewById(R.id.guju_like_num);
			viewHoler.comNumView = (TextView) convertView
					.findViewById(R.id.guju_comment_num);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
		viewHoler.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
		// If the date cannot be parsed, the stack trace is printed and the time view keeps its
		// previous text.
		try {
			viewHoler.tiemView.setText(DateUtils.normalizeDate(items.get(position).getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		viewHoler.likeNumView.setText(items.get(position).getLikeNum()+"");
		viewHoler.comNumView.setText(items.get(position).getCommentNum()+"");
		mLoader.displayImage(items.get(position).getUser().getUserImage().getLarge(), viewHoler.iconView, options);
		// The cover URL is built from the cover photo id plus a fixed suffix. The avatar above
		// uses the user's large image URL as it is.
		mLoader.displayImage("http://app.example/simages/" + items.get(position).getCoverPhoto() + "_0_9-.jpg", 
					viewHoler.bigView, options);
		// The listener captures the final position and looks up items only when tapped, so it
		// opens the profile of whatever project sits at that index at tap time.
		viewHoler.iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(parent.getContext(), ProfesActivity.class);
				intent.putExtra("profes_name", items.get(position).getUser().getUserName());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				parent.getContext().startActivity(intent);
			}
		});

		return convertView;
	}
	
	/**
	 * 更新评论的数量
	 * @param position
	 * @param num
	 */
	public void updateCommentNum(int position, int num){
		// The Project is edited in place, and set() stores the same reference back.
		// notifyDataSetChanged makes visible rows rebind with the new count.
		Project project = items.get(position);
		project.setCommentNum(num);
		items.set(position, project);
		notifyDataSetChanged();
	} 
	/**
	 * 更新点赞的数量
	 * @param position
	 * @param num
	 */
	public void updateLikeNum(int position, int num){
		Project project = items.get(position);
		project.setLikeNum(num);
		items.set(position, project);
		notifyDataSetChanged();
	} 
	
	public static class ViewHoler {
		public ImageView bigView;
		public ImageView iconView;
		public TextView titleView;
		public TextView tiemView;
		public TextView likeNumView;
		public TextView comNumView;
	}

	/**
	 * Does not notify observers, so callers must call notifyDataSetChanged for the list to redraw.
	 */
	public void clearItems() {
		items.clear();
	}


}

/*
 * Binds Project items to feed rows. Each row shows the title parsed as HTML, a formatted date,
 * like and comment counts, the owner's avatar, and a cover image whose URL is built from the cover
 * photo id. When a row is inflated, the cover's height is set once to 9/16 of the screen width.
 * Tapping the avatar opens ProfesActivity for that project's user. setComNum and setLikeNum change
 * one item's counter and refresh the list. clearAdapter empties the list without notifying it.
 */
package cn.com.elsatra.android.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.domain.Project;
import cn.com.elsatra.android.utils.FormatDateUtil;

import java.text.ParseException;

public class ProjectAdapter extends GujuListAdapter<Project> {

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_zrc_project_fragment, parent, false);
			ViewHoler holer = new ViewHoler();
			holer.bigView = (ImageView) v.findViewById(R.id.guju_big_view);
			ViewGroup.LayoutParams params = holer.bigView.getLayoutParams();
			// Integer math gives a 16:9 box; e.g. a width of 1080 gives 9720 / 16 = 607. Recycled
			// rows keep this height, so it is set only here.
			params.height = MyApp.screenWidth * 9 / 16;
			holer.bigView.setLayoutParams(params);
			holer.iconView = (ImageView) v.findViewById(R.id.icon);
			holer.titleView = (TextView) v.findViewById(R.id.name);
			holer.tiemView = (TextView) v.findViewById(R.id.guju_time);
			holer.likeNumView = (TextView) v.findViewById(R.id.guju_like_num);
			holer.comNumView = (TextView) v.findViewById(R.id.guju_comment_num);
			v.setTag(holer);
		}
		ViewHoler holer = (ViewHoler) v.getTag();
		holer.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
		// If the date fails to parse, the stack trace is printed and the time view keeps its
		// current text.
		try {
			holer.tiemView.setText(FormatDateUtil.fotmat(items.get(position)
					.getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Appending "" makes a String, so the CharSequence overload of setText is used rather than
		// the int overload, which treats its argument as a resource id.
		holer.likeNumView.setText(items.get(position).getLikeNum() + "");
		holer.comNumView.setText(items.get(position).getCommentNum() + "");
		mLoader.displayImage(items.get(position).getUser().getUserImage()
				.getLarge(), holer.iconView, options);
		// The cover URL is the image host path, then the cover photo id, then a fixed size suffix.
		mLoader.displayImage("http://photos.example/simages/" + items.get(position).getCoverPhoto() + "_0_9-.jpg", holer.bigView, options);
		// A new listener is attached on each bind and captures position, so a tap on a recycled
		// row opens the profile of the item that row now shows.
		holer.iconView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(parent.getContext(), ProfesActivity.class);				
				intent.putExtra("profes_name", items.get(position).getUser().getUserName());
				// NEW_TASK lets startActivity run even when the parent's context is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				parent.getContext().startActivity(intent);
			}
		});
		return v;
	}

	/**
	 * pos must be a valid index; the Project is changed in place and then written back, and the
	 * notify redraws the row with the new count.
	 */
	public void setComNum(int pos, int num) {
		Project project = items.get(pos);
		project.setCommentNum(num);
		items.set(pos, project);
		notifyDataSetChanged();
	}

	public void setLikeNum(int pos, int num) {
		Project project = items.get(pos);
		project.setLikeNum(num);
		items.set(pos, project);
		notifyDataSetChanged();
	}

	/**
	 * Nothing is notified here, so the caller must refresh the list before it redraws.
	 */
	public void clearAdapter() {
		this.items.clear();
	}

	public static class ViewHoler {
		public ImageView bigView;
		public ImageView iconView;
		public TextView titleView;
		public TextView tiemView;
		public TextView likeNumView;
		public TextView comNumView;
	}
}

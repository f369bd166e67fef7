/*
 * Shows ideabooks two per ListView row, with a left half and a right half. Each row position p
 * maps to list indexes 2p and 2p+1. Each half shows the ideabook's first photo, or a default image
 * when it has none, its title and its photo and bookmark counts. Tapping a half opens
 * SingleIdeaBookActivity with that ideabook's id. Rows are recycled through a view holder kept in
 * the view's tag, so every bind resets images, visibility and click listeners.
 */
package cn.com.elsatra.android.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleIdeaBookActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UserIdeaBookAdapter extends BaseAdapter {
	/**
	 * Backing list, created empty in the constructor and only appended to by addItems.
	 */
	List<Ideabook> ideabooks;

	public UserIdeaBookAdapter() {
		if (ideabooks == null) {
			ideabooks = new ArrayList<Ideabook>();
		}
	}

	/**
	 * Appends rather than replaces, then tells the ListView to rebind so the new rows appear.
	 */
	public void addItems(List<Ideabook> items) {
		ideabooks.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Caches both halves' views so findViewById runs only when a row is first inflated.
	 */
	public static class ViewHoler {
		public ImageView IdeaPicLeft;
		public ImageView IdeaPicRigth;
		public TextView tvIdeaNameLeft;
		public TextView tvIdeaNameRigth;
		public TextView tvNumLeft;
		public TextView tvNumRigth;
		public LinearLayout leftLayout;
		public LinearLayout rigthLayout;
	}

	@Override
	public int getCount() {
		// Row count is the item count divided by two, rounded up; e.g. 5 ideabooks give 5/2 + 5%2
		// = 2 + 1 = 3 rows, with the last row holding only a left half.
		if (ideabooks.size() % 2 == 0) {
			return ideabooks.size() / 2;
		} else {
			return ideabooks.size() / 2 + ideabooks.size() % 2;
		}
	}

	@Override
	public Ideabook getItem(int position) {
		return ideabooks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		// Views are looked up and sized only for a newly inflated row; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_ideabook_item, parent, false);
			ViewHoler viewHoler = new ViewHoler();
			viewHoler.IdeaPicLeft = (ImageView) convertView
					.findViewById(R.id.guju_iv_ideabook_left);
			ViewGroup.LayoutParams params = viewHoler.IdeaPicLeft.getLayoutParams();
			// Size is half the screen width minus a fixed 30 pixels (not dp); e.g. 720 px wide
			// gives 360 - 30 = 330 px square.
			params.height = GujuApplication.screenWidth / 2 - 30;
			params.width = GujuApplication.screenWidth / 2 - 30;
			viewHoler.IdeaPicLeft.setLayoutParams(params);
			viewHoler.IdeaPicRigth = (ImageView) convertView
					.findViewById(R.id.guju_iv_deabook_rigth);
			// The right image gets the same params object as the left, so both halves are always
			// the same size.
			viewHoler.IdeaPicRigth.setLayoutParams(params);
			viewHoler.tvIdeaNameLeft = (TextView) convertView
					.findViewById(R.id.guju_tv_ideabook_name_left);
			viewHoler.tvIdeaNameRigth = (TextView) convertView
					.findViewById(R.id.guju_tv_ideabook_name_rigth);
			viewHoler.tvNumLeft = (TextView) convertView
					.findViewById(R.id.guju_tv_num_left);
			viewHoler.tvNumRigth = (TextView) convertView
					.findViewById(R.id.guju_tv_num_rigth);
			viewHoler.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.guju_root_left);
			viewHoler.rigthLayout = (LinearLayout) convertView
					.findViewById(R.id.guju_root_rigth);
			convertView.setTag(viewHoler);
		}
		final ViewHoler viewHoler = (ViewHoler) convertView.getTag();
		// Row p shows items 2p and 2p+1; e.g. row 2 shows indexes 4 and 5.
		final int leftIndex = position * 2;
		// When there is no left item, the right half and the left texts are hidden.
		if (leftIndex > ideabooks.size()-1) {
			viewHoler.rigthLayout.setVisibility(View.INVISIBLE);
			viewHoler.tvNumLeft.setVisibility(View.INVISIBLE);
			viewHoler.tvIdeaNameLeft.setVisibility(View.INVISIBLE);
		} else {
			if (ideabooks.get(leftIndex).getPhotos().size() != 0) {
				Glide.with(parent.getContext()).load("http://img.homeideas.example/simages/"+ideabooks.get(leftIndex).getPhotos().get(0).getId()+"_0_9-.jpg")
				.centerCrop().placeholder(R.drawable.default_image_bg)
						.into(viewHoler.IdeaPicLeft);
			} else {
				// Clearing first stops an unfinished load started for a recycled row from later
				// replacing the default image.
				Glide.clear(viewHoler.IdeaPicLeft);
				viewHoler.IdeaPicLeft
						.setImageDrawable(GujuApplication.resources.getDrawable(R.drawable.default_image_bg));
			}
			viewHoler.tvIdeaNameLeft.setText(ideabooks.get(leftIndex).getTitle());
			viewHoler.tvNumLeft.setText(ideabooks.get(leftIndex).getPhotos().size()
					+ "个收集 ." + ideabooks.get(leftIndex).getBookmarkNum()+"个喜欢");
			// Listeners are set again on every bind so a recycled row opens the ideabook it now
			// shows, not the one it showed before.
			viewHoler.leftLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(parent.getContext(),
							SingleIdeaBookActivity.class);
					intent.putExtra("ideabook_id", ideabooks.get(leftIndex).getId());
					parent.getContext().startActivity(intent);

				}
			});

			final int rightIndex = position * 2 + 1;
			// The right half exists only when index 2p+1 is in range; e.g. with 5 items, row 2 has
			// right index 5, which is not below 5, so the right half is hidden.
			if (rightIndex < ideabooks.size()) {
				// a recycled row may have had its right half hidden
				viewHoler.rigthLayout.setVisibility(View.VISIBLE);
				viewHoler.tvNumRigth.setVisibility(View.VISIBLE);
				viewHoler.tvIdeaNameRigth.setVisibility(View.VISIBLE);
				viewHoler.tvIdeaNameRigth.setText(ideabooks.get(rightIndex).getTitle());
				if (ideabooks.get(rightIndex).getPhotos().size() != 0) {
					Glide.with(parent.getContext()).load("http://img.homeideas.example/simages/"+ideabooks.get(rightIndex).getPhotos().get(0).getId()+"_0_9-.jpg")
							.centerCrop().placeholder(R.drawable.default_image_bg)
							.into(viewHoler.IdeaPicRigth);
				} else {
					// Same clearing as the left half, for a recycled right image.
					Glide.clear(viewHoler.IdeaPicRigth);
					viewHoler.IdeaPicRigth
							.setImageDrawable(GujuApplication.resources.getDrawable(R.drawable.default_image_bg));
				}
				viewHoler.tvNumRigth.setText(ideabooks.get(rightIndex).getPhotos().size()
						+ "个收集 ." + ideabooks.get(rightIndex).getBookmarkNum()+"个喜欢");
			
				viewHoler.rigthLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(parent.getContext(),
								SingleIdeaBookActivity.class);
						intent.putExtra("ideabook_id", ideabooks.get(rightIndex).getId());
						parent.getContext().startActivity(intent);

					}
				});
			} else {
				// Hiding instead of removing keeps the left half at its normal width in the final
				// odd row.
				viewHoler.rigthLayout.setVisibility(View.INVISIBLE);
				viewHoler.tvNumRigth.setVisibility(View.INVISIBLE);
				viewHoler.tvIdeaNameRigth.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}
}

/*
 * A list adapter that shows one row per followed or following user: avatar, name, two counts, a
 * certification badge and a follow-state button. Callers fill the list with addItem, addItems or
 * removeItem, and each of these calls notifyDataSetChanged so the list redraws. getView recycles
 * rows through a ViewHolder kept in the view's tag. It sends taps on the follow button to the
 * ItemClickListener given at construction, along with the row position.
 */
package cn.com.elsatra.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.FollowUser;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.ui.activity.GujuApplication;

import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;

public class FansAdapter extends BaseAdapter {

	/**
	 * Backing list, created in the constructor as a LinkedList; getView and getItem index into it
	 * by position.
	 */
	private List<FollowUser> items;
	/**
	 * Gets taps on each row's follow button; it must be non-null because getView calls it without
	 * a check.
	 */
	ItemClickListener callback;

	public FansAdapter(ItemClickListener callback, Context context) {

		this.callback = callback;

		if (items == null) {
			items = new LinkedList<FollowUser>();
		}
	}

	public void addItem(FollowUser item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void removeItem(FollowUser item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	public void addItems(List<FollowUser> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FollowUser getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a row only when no recycled view is passed in. It then rebinds every field of the
	 * holder on each call, because a recycled row still shows the previous user's data.
	 */
	@Override
	public View getView(final int i, View view, final ViewGroup group) {
		if (view == null) {
			view = LayoutInflater.from(group.getContext()).inflate(
					R.layout.guju_fans_item, group, false);
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.tvUserName = (TextView) view.findViewById(R.id.guju_tv_name);
			holder.tvFanView = (TextView) view.findViewById(R.id.guju_tv_fan);
			holder.tvFanView1 = (TextView) view.findViewById(R.id.guju_tv_fan1);
			holder.tvGuan = (TextView) view.findViewById(R.id.guju_tv_guanzu);
			holder.iv = (ImageView) view.findViewById(R.id.guju_iv_tag);
			view.setTag(holder);
		}
		// Works for both new and recycled views, since the holder is stored in the tag when the
		// row is first inflated.
		ViewHolder holder = (ViewHolder) view.getTag();
		
		Glide.with(group.getContext())
				.load(items.get(i).getUserImage().getLarge())
				.asBitmap().placeholder(R.drawable.default_image_bg).into(holder.icon);
		holder.tvUserName.setText(items.get(i).getUserName());
		// The first count view shows the following number and the second shows the follower
		// number; each is turned into a string by appending an empty string.
		holder.tvFanView.setText(items.get(i).getFollowingNum() + "");
		holder.tvFanView1.setText(items.get(i).getFollowerNum() + "");
		// Both branches set visibility, so a recycled row that showed the badge for a certified
		// user hides it for an uncertified one.
		if (items.get(i).isCertified()) {
			holder.iv.setVisibility(View.VISIBLE);
		} else {
			holder.iv.setVisibility(View.GONE);
		}

		// The two flags give four cases and each one sets a background: both true gives the mutual
		// drawable, neither gives btn_guanz, only hasFollowed gives btn_is_guanz, and only
		// hasFollowedOther also gives btn_guanz.
		if (items.get(i).isHasFollowedOther() && items.get(i).isHasFollowed()) {
			holder.tvGuan
					.setBackgroundDrawable(GujuApplication.resources
							.getDrawable(R.drawable.btn_mutual_guanz));
		} else if (!items.get(i).isHasFollowedOther()
				&& !items.get(i).isHasFollowed()) {
			holder.tvGuan.setBackgroundDrawable(GujuApplication.resources
					.getDrawable(R.drawable.btn_guanz));
		} else if (!items.get(i).isHasFollowedOther()
				&& items.get(i).isHasFollowed()) {
			holder.tvGuan.setBackgroundDrawable(GujuApplication.resources
					.getDrawable(R.drawable.btn_is_guanz));
		} else if (items.get(i).isHasFollowedOther()
				&& !items.get(i).isHasFollowed()) {
			holder.tvGuan.setBackgroundDrawable(GujuApplication.resources
					.getDrawable(R.drawable.btn_guanz));
		}

		// Passing the button's id lets the receiver tell this click apart from clicks on other
		// child views.
		final int id = holder.tvGuan.getId();

		// The listener is replaced on every bind, so the captured position i always matches the
		// user now shown in this row.
		holder.tvGuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onClick(v, group, i, id);
			}
		});

		return view;
	}

	public static class ViewHolder {
		public ImageView icon;
		public TextView tvUserName;
		public TextView tvFanView;
		public TextView tvFanView1;
		public TextView tvGuan;
		public ImageView iv;

	}
}

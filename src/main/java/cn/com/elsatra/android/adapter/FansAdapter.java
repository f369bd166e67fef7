/*
 * Backs a list of users with each row showing the avatar, name, following and follower counts, a
 * certified badge and a follow button whose background reflects two follow flags. Rows enter
 * through addItem or addItems, which notify the list so getView redraws. Avatars load
 * asynchronously through the shared ImageLoader, and a static listener fades an avatar in only the
 * first time its URI finishes loading. Taps on the follow button are not handled here; they go to
 * the ListItemClickHelp callback with the row position and the button's view id.
 */
package cn.com.elsatra.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.domain.FollowUser;
import cn.com.elsatra.android.port.ListItemClickHelp;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import u.aly.T;

public class FansAdapter extends BaseAdapter {

	protected ImageLoader mLoader = ImageLoader.getInstance();

	/**
	 * The placeholder drawable covers loading, an empty URI and failure, and bitmaps are cached in
	 * memory and on disk as RGB_565. imageScaleType is set twice, and the builder keeps the later
	 * value, EXACTLY.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.item_img_bg)
			.showImageForEmptyUri(R.drawable.item_img_bg).showImageOnFail(R.drawable.item_img_bg).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
			.displayer(new FadeInBitmapDisplayer(100)).imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * One listener serves all rows, and its record of shown URIs is static, so it spans every
	 * adapter instance.
	 */
	protected AnimateFirstDisplayListener mLoadListener = new AnimateFirstDisplayListener();
	private ListItemClickHelp callback;
	/**
	 * Kept in insertion order; getItem indexes straight into it and getItemId returns the position
	 * itself.
	 */
	private List<FollowUser> items;

	/**
	 * The Context argument is not stored; getView inflates with the parent's context instead.
	 */
	public FansAdapter(ListItemClickHelp callback, Context contxet) {
		super();
		this.callback = callback;
		if (items == null) {
			items = new LinkedList<FollowUser>();
		}
	}

	public void addItem(FollowUser item) {
		items.add(item);
		FansAdapter.this.notifyDataSetChanged();
	}

	/**
	 * List.remove drops only the first element equal to item, if there is one, and the list is
	 * notified either way.
	 */
	public void removeItem(T item) {
		items.remove(item);
		FansAdapter.this.notifyDataSetChanged();
	}

	public void addItems(List<FollowUser> newItems) {
		items.addAll(newItems);
		FansAdapter.this.notifyDataSetChanged();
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

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View v = convertView;
		// Only new rows are inflated and given a holder; recycled rows reuse the holder in their
		// tag, so every field below must be set again on each call.
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_fans_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.tvUserName = (TextView) v.findViewById(R.id.guju_tv_name);
			holder.tvFanView = (TextView) v.findViewById(R.id.guju_tv_fan);
			holder.tvGuan = (TextView) v.findViewById(R.id.guju_tv_guanzu);
			holder.iv = (ImageView) v.findViewById(R.id.guju_iv_tag);
			v.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) v.getTag();
		mLoader.displayImage(items.get(position).getUserImage().getLarge(), holder.icon, options, mLoadListener);
		holder.tvUserName.setText(items.get(position).getUserName());
		holder.tvFanView.setText("关注 " + items.get(position).getFollowingNum() + "  " + "粉丝 "
				+ items.get(position).getFollowerNum());
		if (items.get(position).isCertified()) {
			holder.iv.setVisibility(View.VISIBLE);
		} else {
			holder.iv.setVisibility(View.GONE);
		}
		// The background depends on the pair (hasFollowedOther, hasFollowed): both true uses the
		// mutual drawable, hasFollowed alone uses btn_is_guanz, and the other two cases use
		// btn_guanz. The four branches cover every combination, so a recycled row never keeps the
		// previous user's background.
		if (items.get(position).isHasFollowedOther() && items.get(position).isHasFollowed()) {
			holder.tvGuan.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.btn_mutual_guanz));

		} else if (!items.get(position).isHasFollowedOther() && !items.get(position).isHasFollowed()) {
			holder.tvGuan.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.btn_guanz));
		} else if (!items.get(position).isHasFollowedOther() && items.get(position).isHasFollowed()) {
			holder.tvGuan.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.btn_is_guanz));
		} else if (items.get(position).isHasFollowedOther() && !items.get(position).isHasFollowed()) {
			holder.tvGuan.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.btn_guanz));
		}
		// The listener is replaced on every bind, so a recycled button reports the current
		// position rather than the one it was created for.
		final int p = position;
		final int guanZuId = holder.tvGuan.getId();
		holder.tvGuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(v, parent, p, guanZuId);
			}
		});
		return v;
	}

	public static class ViewHolder {
		public ImageView icon;
		public ImageView iv;
		public TextView tvUserName;
		public TextView tvFanView;
		public TextView tvGuan;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * It grows by one entry per distinct URI, and nothing in this class removes entries.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Example: the first completion for a URI runs a 500 ms fade and records it; a
				// later completion for the same URI, such as after scrolling back, skips this
				// fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}

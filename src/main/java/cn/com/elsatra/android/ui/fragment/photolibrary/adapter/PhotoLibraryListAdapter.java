/*
 * Feeds a staggered two-column grid of photo thumbnails. Each row's image view gets a height ratio
 * computed from the photo's height and cached by position. Glide then loads a JPEG whose address
 * is built from the photo id, sized to half the screen width and the matching height, and
 * center-cropped. cleansPositionHeightRatios empties the cache when positions no longer match the
 * photos.
 */
package cn.com.elsatra.android.ui.fragment.photolibrary.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.photolibrary.Photo;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.view.staggeredgridview.DynamicHeightImageView;
import com.torravex.uiframework.view.staggeredgridview.StaggeredGridUtils;

/**
 * The Class PhotoLibraryListAdapter.
 * 
 * @description 图库适配器
 */
public class PhotoLibraryListAdapter extends GujuListAdapter<Photo> {

	private Activity mContext;
	/**
	 * Maps each position to its height ratio, so a row keeps the same height when it scrolls away
	 * and back.
	 */
	private SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
	private int imageWidth;
	private int screenWidth;

	/**
	 * Instantiates a new photo library adapter.
	 * 
	 * @param activity
	 *            the activity
	 */
	public PhotoLibraryListAdapter(Activity activity) {

		this.mContext = activity;
		screenWidth = StaggeredGridUtils.getScreenWidth(mContext);
		// Half the screen minus 6 pixels per column; a 1080-pixel-wide screen gives 534.
		imageWidth = screenWidth / 2 - 6;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.default_staggeredgridview_component_item, parent, false);

			ViewHoler viewHoler = new ViewHoler();
			viewHoler.iconView = (DynamicHeightImageView) convertView.findViewById(R.id.image);
			convertView.setTag(viewHoler);
		}
		ViewHoler viewHoler = (ViewHoler) convertView.getTag();

		double positionHeight = getPositionRatio(position, items.get(position).getHeight());
		viewHoler.iconView.setHeightRatio(positionHeight);
		
		StringBuilder sb = new StringBuilder();
		sb.append("http://img.photos.example/simages/");
		sb.append(items.get(position).getId());
		sb.append("_0_9-.jpg");
		// The load size follows the ratio set above; with a ratio of 1.5 and a width of 534, the
		// height is 801 pixels.
		int imageHeight = (int) (imageWidth * viewHoler.iconView.getHeightRatio());
		Glide.with(mContext).load(sb.toString()).asBitmap().override(imageWidth, imageHeight).centerCrop().into(viewHoler.iconView);

		return convertView;
	}
	
	/**
	 * Call this whenever the items are replaced or reordered, because the cache is keyed by
	 * position, not by photo.
	 */
	public void cleansPositionHeightRatios() {
		sPositionHeightRatios.clear();
	}
	
	private double getPositionRatio(final int position, final int height) {
		double ratio = sPositionHeightRatios.get(position , 0.0);
		// A stored ratio of 0 looks the same as a missing entry, so that position is computed
		// again on every bind.
		if (ratio == 0) {
			// 计算并缓存该位置的高宽比
			ratio = StaggeredGridUtils.computeHeightRatio(height, this.screenWidth, 12);
			sPositionHeightRatios.append(position, ratio);
		}
		return ratio;
	}

	/**
	 * The Class ViewHoler.
	 * 
	 * @description ViewHoler
	 */
	public static class ViewHoler {

		/** The icon view. */
		public DynamicHeightImageView iconView;
	}

}

/*
 * Adapter over photo ids: each cell inflates the photo item layout once and, on every bind, loads
 * the image whose address is built from the id at that position. A null id list leaves the strip
 * empty.
 */
package cn.com.elsatra.android.ui.fragment.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import java.util.List;

/**
 * The home page's strip of picked photos, given by photo id; a tap opens the image browser at the
 * same index (see HomeFragment).
 */
public class HomePhotoGalleryAdapter extends GujuListAdapter<Long> {

	private final Activity activity;

	public HomePhotoGalleryAdapter(Activity activity, List<Long> photoIds) {
		this.activity = activity;
		if (photoIds != null) {
			items.addAll(photoIds);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The activity's own inflater is used, so the cell is inflated with the activity's
			// theme.
			convertView = activity.getLayoutInflater().inflate(R.layout.guju_v2_home_photo_item_layout, parent, false);
		}
		ImageView photo = (ImageView) convertView.findViewById(R.id.photo);
		// Same image the browser shows for this id.
		loadImageAsBitmap(activity, "http://img.photos.example/simages/" + items.get(position) + "_0_9-.jpg", photo);
		return convertView;
	}
}

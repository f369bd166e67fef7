/*
 * Overlays one clickable tag icon per photo tag onto a RelativeLayout, mapping each tag's
 * coordinates from photo pixels to screen pixels. Every created view is also appended to the
 * caller's list so it can be reached after layout.
 */
package cn.com.elsatra.android.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.common.domain.expand.Tag;

import java.util.List;

public class PhotoTagUtils {

	public static void addTags(RelativeLayout mRelativeLayout, Photo singlePhoto, ImageView ivBig, Context context,List<ImageView> tagsImageViews) {
		for (int i = 0; i < singlePhoto.getTags().size(); i++) {
			ImageView ivTag = new ImageView(context);
			ivTag.setClickable(true);
			tagsImageViews.add(ivTag);
			ivTag.setImageResource(R.drawable.guju_tags);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			// The scale assumes the photo is shown at full screen width. With screenWidth 1080 and
			// photo width 720 the factor is 1.5, so a tag at x 100 lands at 150 px minus 20 dp.
			float proportionX = GujuApplication.screenWidth
					/ (float) singlePhoto.getWidth();
			// The height terms cancel, so the vertical factor equals the horizontal one and the
			// photo's aspect ratio is kept.
			float proportionY = GujuApplication.screenWidth
					/ (float) singlePhoto.getWidth() * singlePhoto.getHeight() / singlePhoto.getHeight();

			lp.leftMargin = (int) (singlePhoto.getTags().get(i).getX()
					* proportionX) - DisplayUtils.dpToPx(context, 20);
			lp.topMargin = (int) (singlePhoto.getTags().get(i).getY()
					* proportionY) - DisplayUtils.dpToPx(context, 10);
			// The id equals the tag's index in getTags(), so a click handler can map a view back
			// to its tag.
			ivTag.setId(i);
			ivTag.setLayoutParams(lp);
			mRelativeLayout.addView(ivTag);

		}
	}
}

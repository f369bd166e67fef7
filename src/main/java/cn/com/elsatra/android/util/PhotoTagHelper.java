/*
 * Places one clickable tag icon for each photo tag on a RelativeLayout and also appends each icon
 * to the caller's list. Each icon's position comes from the tag's stored coordinates, scaled from
 * the photo's width to the screen width. Nothing removes earlier icons, so a second call adds a
 * second set.
 */
package cn.com.elsatra.android.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.ui.activity.GujuApplication;

import java.util.List;

/**
 * 相册详情包含标签小图标
 * 
 */
public class PhotoTagHelper {

	/**
	 * 添加标签的View
	 */
	public static void addTagViews(RelativeLayout showWareLayout, Photo photo,
			final ImageView requestTagImagebtn, Context context,
			List<ImageView> photoImageList) {
		for (int i = 0; i < photo.getTags().size(); i++) {
			ImageView imageView = new ImageView(context);
			imageView.setClickable(true);
			photoImageList.add(imageView);
			imageView.setImageResource(R.drawable.guju_tags);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			float changedWidth = (float) GujuApplication.screenWidth
					/ photo.getWidth();
			// Multiplying and then dividing by the height cancels out, so Y is scaled by the same
			// factor as X.
			float changedHeight = (float) GujuApplication.screenWidth
					/ photo.getWidth()
					* photo.getHeight() / photo.getHeight();
			// Example: a screen width of 1080 and a photo width of 540 give a factor of 2, so tag
			// x 100 becomes 200; subtracting 20dp (40px at density 2) gives a left margin of 160.
			params1.leftMargin = (int) (changedWidth * photo.getTags().get(i)
					.getX())
					- DisplayUtils.dpToPx(context, 20.0F);
			params1.topMargin = (int) (changedHeight * photo.getTags().get(i)
					.getY())
					- DisplayUtils.dpToPx(context, 10.0F);
			imageView.setId(i);
			imageView.setLayoutParams(params1);
			showWareLayout.addView(imageView);
		}
	}

}

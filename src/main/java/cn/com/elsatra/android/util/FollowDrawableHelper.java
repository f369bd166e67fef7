/*
 * Shows one of two left drawables on a TextView, chosen by the follow flag and loaded through
 * GujuApplication.resources.
 */
package cn.com.elsatra.android.util;

import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.GujuApplication;

public class FollowDrawableHelper {

	/**
	 * 设置关注状态
	 */
	public static void setFollowDrawable(TextView textView,
			boolean isFollowingUser) {
		if (isFollowingUser) {
			// The nulls clear the top, right and bottom slots.
			textView.setCompoundDrawablesWithIntrinsicBounds(
					GujuApplication.resources
							.getDrawable(R.drawable.follow_cancel), null, null,
					null);
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(
					GujuApplication.resources
							.getDrawable(R.drawable.guju_add_follow), null,
					null, null);
		}
	}
}

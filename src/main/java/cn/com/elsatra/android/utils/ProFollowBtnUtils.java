/*
 * Sets a TextView's background to show follow state, reading drawables through the application's
 * shared Resources field. That field must be non-null when this runs.
 */
package cn.com.elsatra.android.utils;

import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.GujuApplication;

public class ProFollowBtnUtils {
	/**
	 * Picks the cancel-follow or add-follow background drawable from GujuApplication.resources.
	 */
	public static void setFollowBg(TextView btnView,boolean isFollow){
		if (isFollow) {//已关注
			btnView.setBackgroundDrawable(GujuApplication.resources.getDrawable(R.drawable.follow_cancel));
		} else {//没关注
		    btnView.setBackgroundDrawable(GujuApplication.resources.getDrawable(R.drawable.guju_add_follow));
		} 
	}

}

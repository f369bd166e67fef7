package cn.com.elsatra.android.utils;

import android.widget.ImageButton;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.GujuApplication;

public class FollowBtnUtils {
	/**
	 * Picks the followed or not-followed background drawable from GujuApplication.resources.
	 */
	public static void setFollowBg(ImageButton btnView,boolean isFollow){
		if (isFollow) {//已关注
			btnView.setBackgroundDrawable(GujuApplication.resources.getDrawable(R.drawable.btn_is_guanz));
		}else {//没关注
			btnView.setBackgroundDrawable(GujuApplication.resources.getDrawable(R.drawable.btn_guanz));
		}
	}

}

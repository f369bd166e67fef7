/*
 * Caches an article row's large image and title views.
 */
package cn.com.elsatra.android.ui.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class IdeaBookArticleViewHolder {
	
	public ImageView bigView;
	
	public TextView titleView;

}

/*
 * Caches an idea row's image view and its title and numView texts.
 */
package cn.com.elsatra.android.ui.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class UserIdeaViewHolder {
	
	public ImageView ideaImageView;
	
	public TextView titleView;
	
	public TextView numView;

}

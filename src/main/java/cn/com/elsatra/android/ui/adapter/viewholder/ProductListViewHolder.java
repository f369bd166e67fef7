/*
 * Caches a product row's large image, title, cost and comment views.
 */
package cn.com.elsatra.android.ui.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ProductListViewHolder {
	
	public ImageView bigView;
	
	public TextView titleView;
	
	public TextView costView;
	
	public TextView commentView;

}

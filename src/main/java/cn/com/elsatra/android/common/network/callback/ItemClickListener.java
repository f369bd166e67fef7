package cn.com.elsatra.android.common.network.callback;

import android.view.View;

/**
 * Item click hook that receives both views plus the item's position and an int id.
 */
public interface ItemClickListener {

	/**
	 * 基于简单适配器的单个item的点击事件
	 * 
	 * @param clickedView
	 * @param parent
	 * @param position
	 * @param viewId
	 */
	public void onClick(View clickedView, View parent, int position, int viewId) ;

	
}

package cn.com.elsatra.android.common.network.callback;

import android.view.View;

/**
 * Item click hook that receives both views plus the item's position and an int id.
 */
public interface ItemClickListener {

	/**
	 * 基于简单适配器的单个item的点击事件
	 * 
	 * @param listView
	 * @param adapterView
	 * @param position
	 * @param id
	 */
	public void onClick(View listView, View adapterView, int position, int id) ;

	
}

/*
 * One method turns a position, plus the convertView and parent ViewGroup passed in, into the View
 * shown for that item.
 */
package cn.com.elsatra.android.common.network.callback;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewFactory {  
	 
    /** 
     * 根据position创建并返回item的View
     *  
     * @param position 
     * @param convertView 
     * @param parent 
     */  
    public View createItemView(final int position, View convertView,  
            ViewGroup parent);  
}

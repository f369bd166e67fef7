package cn.com.elsatra.android.common.network.callback;

import android.view.View;
import android.view.ViewGroup;

/**
 * Same parameters as Adapter.getView; returns the view to show for a position.
 */
public interface ViewProvider
{

	/**
	 * 获取view
	 * 
	 * @param position
	 * @param view
	 * @param viewGroup
	 */
	public View getView(int position, View view, ViewGroup viewGroup);
}

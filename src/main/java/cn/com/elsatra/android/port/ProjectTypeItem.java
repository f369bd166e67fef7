/*
 * One getView-shaped method that returns the view for a position.
 */
package cn.com.elsatra.android.port;

import android.view.View;
import android.view.ViewGroup;

public interface ProjectTypeItem {
	View getView(int position, View convertView, ViewGroup parent);
}

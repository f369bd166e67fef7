/*
 * One method shaped like an adapter's getView, returning a row view.
 */
package cn.com.elsatra.android.port;

import android.view.View;
import android.view.ViewGroup;

public interface BaseListAdapter {
	View getView(int position, View convertView, ViewGroup parent);

}

/*
 * Click callback taking the row, the clicked child, position and an int.
 */
package cn.com.elsatra.android.port;

import android.view.View;

public interface ListItemClickHelp {
	void onClick(View item, View widget, int position, int which);
}

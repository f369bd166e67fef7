/*
 * Caches the single icon view of an idea book cell.
 */
package cn.com.elsatra.android.ui.adapter.viewholder;

import android.widget.ImageView;

public class SingleIdeaBookHolder {
	public ImageView icon;
}

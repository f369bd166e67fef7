/*
 * Caches an idea book cell's icon and tag image views.
 */
package cn.com.elsatra.android.ui.adapter.viewholder;

import android.widget.ImageView;

public class EditIdeaBookHolder {
	public ImageView icon;

	public ImageView tagView;
}

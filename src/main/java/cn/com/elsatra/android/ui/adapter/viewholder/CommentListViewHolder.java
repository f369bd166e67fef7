/*
 * Caches one comment row's icon, name, comment and time views for reuse.
 */
package cn.com.elsatra.android.ui.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentListViewHolder {
	public ImageView icon;
	
	public TextView tvName;
	
	public TextView tvComment;
	
	public TextView tvTime;
}

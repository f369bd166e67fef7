/*
 * Builds the rows of the idea-book search results, showing a thumbnail, an HTML title, the creator
 * line and the comment count. Each row's views are held in a SearchIdeaViewHolder stored as the
 * view tag and rebound on every call.
 */
package cn.com.elsatra.android.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;
import cn.com.elsatra.android.domain.SearchIdeabook;

public class ZrcSearchIdeaAdapter extends GujuListAdapter<SearchIdeabook> {

	public static class SearchIdeaViewHolder {
		public ImageView imageView;
		public TextView titleView;
		public TextView styleView;
		public TextView numView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchIdeaViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_idea_info, parent, false);
			holder = new SearchIdeaViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_idea1);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_idea1);
			holder.styleView = (TextView) convertView.findViewById(R.id.style_idea1);
			holder.numView = (TextView) convertView.findViewById(R.id.search_idea_num1);
			convertView.setTag(holder);
		} else
			holder = (SearchIdeaViewHolder) convertView.getTag();
		// The thumbnail URL is built from the item id with a fixed 100x100 size suffix.
		ImageLoadUtil.disPlayImage("http://img.homeapp.example/dimages/" + items.get(position).getId() + "_0_w100_h100_m0.jpg", holder.imageView);
		// A null title leaves the text unchanged, so a recycled row keeps the title of the item it
		// showed before.
		if (items.get(position).getTitle() != null)
			holder.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
		// The author name and "创建" are joined by an ideographic space, U+3000.
		holder.styleView.setText(items.get(position).getUser().getUserName() + "\u3000" + "创建");
		// The comment count is converted to a string, because passing an int to setText would be
		// read as a resource id.
		holder.numView.setText(String.valueOf(items.get(position).getmCommentNum()));
		return convertView;
	}

}

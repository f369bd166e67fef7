/*
 * Binds SearchIdeabook search results to list rows, using the view-holder pattern. A new row is
 * inflated once and its holder is stored as the view's tag; a recycled row reuses that holder.
 * Each call then sets the thumbnail, the title, the creator line and the comment count for the
 * item at that position.
 */
package cn.com.elsatra.android.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.common.domain.expand.SearchIdeabook;

public class ZrcSearchIdeaAdapter extends GujuListAdapter<SearchIdeabook> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchIdeaViewHolder viewHolder = null;
		// Only a null convertView is inflated; a recycled view already carries its
		// SearchIdeaViewHolder as its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_search_idea_info, parent, false);
			viewHolder = new SearchIdeaViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_idea1);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title_idea1);
			viewHolder.styleView = (TextView) convertView
					.findViewById(R.id.style_idea1);
			viewHolder.numView = (TextView) convertView
					.findViewById(R.id.search_idea_num1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchIdeaViewHolder) convertView.getTag();
		}
		// The thumbnail URL is built from the item id, for example id 42 gives
		// ".../dimages/42_0_w100_h100_m0.jpg".
		ImageLoader.displayImage("http://cdn.example/dimages/"
				+ items.get(position).getId() + "_0_w100_h100_m0.jpg",
				viewHolder.imageView);

		// A null title leaves the text view unchanged, so a recycled row keeps the previous row's
		// title.
		if (items.get(position).getTitle() != null) {
			viewHolder.titleView.setText(Html.fromHtml(items.get(position)
					.getTitle()));
		}

		// The user name and the creation label are joined by a full-width space (U+3000); a null
		// user would throw.
		viewHolder.styleView.setText(items.get(position).getUser().getUserName()
				+ "　" + "创建");
		// String.valueOf makes this setText(CharSequence); passing the int directly would make
		// setText treat it as a string resource id.
		viewHolder.numView.setText(String.valueOf(items.get(position).getmCommentNum()));

		return convertView;
	}

	public static class SearchIdeaViewHolder {

		public ImageView imageView;
		public TextView titleView;
		public TextView styleView;
		public TextView numView;
	}
}

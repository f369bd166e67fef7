/*
 * Binds user search results into rows with a round avatar, a name, an optional location and a
 * count. The kind of count depends on the user's status: project count for status 1, ideabook
 * count otherwise. Row views are recycled through a holder stored as the view tag.
 */
package cn.com.elsatra.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.common.domain.expand.SearchUserInfo;
import cn.com.elsatra.android.widget.RoundedImageView;

public class SearchUserAdapter extends GujuListAdapter<SearchUserInfo> {

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		SearchUserViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_search_user_info, parent, false);
			
			viewHolder = new SearchUserViewHolder();
			viewHolder.icon = (RoundedImageView) convertView
					.findViewById(R.id.round_view1);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.name1);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.address1);
			viewHolder.numView = (TextView) convertView
					.findViewById(R.id.project_num1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchUserViewHolder) convertView.getTag();
		}
		
		// The avatar URL is the profile photo path appended to a fixed host prefix.
		ImageLoader.displayImage("http://app.example/" + items.get(position).getProfilePhoto(),viewHolder.icon);
		// The address row is hidden only when both province and city are empty. Otherwise both are
		// shown, joined by a full-width space.
		if (TextUtils.isEmpty(items.get(position).getProvince()) && TextUtils.isEmpty(items.get(position).getCity())) {
			viewHolder.addressView.setVisibility(View.GONE);
		}else{
			viewHolder.addressView.setVisibility(View.VISIBLE);
			viewHolder.addressView.setText(items.get(position).getProvince()+"　"+items.get(position).getCity());
		}
		
		viewHolder.nameView.setText(items.get(position).getUserName());
		if (items.get(position).getStatus() == 1) {
			viewHolder.numView.setText(String.valueOf("案例数 :　"+items.get(position).getNumberOfProject()));
		}else {
			// For any status other than 1, the name loses its compound drawables before the
			// ideabook count is shown.
			viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			viewHolder.numView.setText(String.valueOf("灵感集数 :　"+items.get(position).getNumberOfIdeabook()));
		}
		
		return convertView;
	}
	
	public static class SearchUserViewHolder{
		public RoundedImageView icon;
		public TextView nameView;
		public TextView addressView;
		public TextView numView;
	}

}

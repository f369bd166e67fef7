/*
 * Binds user search results to rows that are reused through a holder kept in the view's tag. The
 * avatar URL is the image host path plus the user's profile photo path, loaded by ImageLoadUtil.
 * The address is hidden when both province and city are empty. The count line depends on status: 1
 * shows the number of projects; any other value clears the name's compound drawables and shows the
 * number of ideabooks.
 */
package cn.com.elsatra.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;
import cn.com.elsatra.android.domain.SearchUserInfo;
import cn.com.elsatra.android.ui.RoundedImageView;

public class SearchUserAdapter extends GujuListAdapter<SearchUserInfo> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		SearchUserViewHolder holder;
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_search_user_info, parent, false);
			holder = new SearchUserViewHolder();
			holder.icon = (RoundedImageView) v.findViewById(R.id.round_view1);
			holder.nameView = (TextView) v.findViewById(R.id.name1);
			holder.addressView = (TextView) v.findViewById(R.id.address1);
			holder.numView = (TextView) v.findViewById(R.id.project_num1);
			v.setTag(holder);
		} else {
			holder = (SearchUserViewHolder) v.getTag();
		}
		ImageLoadUtil.disPlayImage("http://photos.example/" + items.get(position).getProfilePhoto(), holder.icon);
		// TextUtils.isEmpty treats null and "" alike; if only one of the two is present, the
		// address still shows, and a null part prints as "null".
		if (TextUtils.isEmpty(items.get(position).getProvince()) && TextUtils.isEmpty(items.get(position).getCity())) {
			holder.addressView.setVisibility(View.GONE);
		} else {
			// A recycled row may have been set to GONE, so VISIBLE is set explicitly before the
			// text.
			holder.addressView.setVisibility(View.VISIBLE);
			holder.addressView.setText(new StringBuilder(String.valueOf(items.get(position)
					.getProvince())).append("　")
					.append(items.get(position).getCity()).toString());
		}
		holder.nameView.setText(items.get(position).getUserName());
		if (items.get(position).getStatus() == 1) {
			// The label and number are separated by a full-width space.
			holder.numView.setText(String.valueOf("案例数 :　"
					+ items.get(position).getNumberOfProject()));
		} else {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			holder.numView.setText(String.valueOf("灵感集数 :　"
					+ items.get(position).getNumberOfIdeabook()));
		}

		return v;
	}

	public static class SearchUserViewHolder {
		public RoundedImageView icon;
		public TextView nameView;
		public TextView addressView;
		public TextView numView;
	}
}

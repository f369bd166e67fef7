/*
 * Binds Professional items to list rows. A freshly inflated row stores its ViewHolder as its tag,
 * and recycled rows reuse that holder. Each bind fills in the user name, real name, sex, and
 * province with city. It then writes three count lines in which only the number is coloured, and
 * asks the inherited image loader to fetch the user's large image into the icon. items, mLoader,
 * options and mLoadListener come from GujuListAdapter. resetAdapter empties the list and redraws
 * it.
 */
package cn.com.elsatra.android.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.domain.Professional;

public class ProfesAdapter extends GujuListAdapter<Professional> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Only a fresh inflation looks up the child views; a recycled convertView already carries
		// its holder as its tag, so the read below works in both cases.
		if (convertView == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_profes_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.name = (TextView) v.findViewById(R.id.name);
			holder.realName = (TextView) v.findViewById(R.id.real_name);
			holder.sex = (TextView) v.findViewById(R.id.sex);
			holder.address = (TextView) v.findViewById(R.id.address);
			holder.photoNum = (TextView) v.findViewById(R.id.num_photo);
			holder.projectNum = (TextView) v.findViewById(R.id.num_project);
			holder.ideaNum = (TextView) v.findViewById(R.id.num_ideabook);
			v.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) v.getTag();
		holder.name.setText(items.get(position).getUserName());
		holder.realName.setText(items.get(position).getRealName());
		// A sex of 0 shows 女; every other value shows 男.
		if (items.get(position).getSex() == 0)
			holder.sex.setText("女");
		else
			holder.sex.setText("男");
		// Province and city are joined by two spaces; a null province or city appears as the text
		// "null", because String.valueOf and StringBuilder.append both render null that way.
		holder.address.setText(new StringBuilder(String.valueOf(items.get(position)
				.getProvince())).append("  ")
				.append(items.get(position).getCity()).toString());

		// "图片:" followed by two spaces is 5 characters, so the number starts at index 5; e.g. 12
		// photos gives "图片:  12" and the span 5..7 colours "12".
		String photoNum = "图片:  " + items.get(position).getPhotoNum();
		SpannableStringBuilder photoNumStyle = new SpannableStringBuilder(
				photoNum);
		photoNumStyle.setSpan(new ForegroundColorSpan(
				MyApp.resources.getColor(R.color.guju_profes_num_color)), 5,
				5 + String.valueOf(items.get(position).getPhotoNum()).length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.photoNum.setText(photoNumStyle);
		
		// Same layout as the photo line: the label plus two spaces is 5 characters, so the span
		// starts at 5 and runs for the digit count.
		String projectNum = "案例:  " + items.get(position).getProjectNum();
		SpannableStringBuilder projectStyle = new SpannableStringBuilder(
				projectNum);
		projectStyle.setSpan(new ForegroundColorSpan(
				MyApp.resources.getColor(R.color.guju_profes_num_color)), 5,
				5 + String.valueOf(items.get(position).getProjectNum()).length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.projectNum.setText(projectStyle);
		
		// "灵感集:" is one character longer than the other labels, so the span starts at index 6;
		// e.g. 3 ideabooks colours index 6..7.
		String idBookNum = "灵感集:  " + items.get(position).getIdeabookNum();
		SpannableStringBuilder idBookStyle = new SpannableStringBuilder(
				idBookNum);
		idBookStyle.setSpan(new ForegroundColorSpan(
				MyApp.resources.getColor(R.color.guju_profes_num_color)), 6,
				6 + String.valueOf(items.get(position).getIdeabookNum()).length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.ideaNum.setText(idBookStyle);
		
		// getUserImage() must be non-null for every item, or the bind throws.
		mLoader.displayImage(items.get(position).getUserImage().getLarge(),
				holder.icon, options, mLoadListener);
		return v;
	}

	/**
	 * Clears the items and notifies the list, so it redraws empty right away.
	 */
	public void resetAdapter() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Caches the row's child views, so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView icon;
		public TextView name;
		public TextView realName;
		public TextView sex;
		public TextView address;
		public TextView photoNum;
		public TextView projectNum;
		public TextView ideaNum;
	}
}

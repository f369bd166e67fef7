/*
 * Shows project cases as recycled rows of a cover image and a title. The image URL is built from
 * the project's cover photo name and loaded through the inherited loadImage helper.
 */
package cn.com.elsatra.android.ui.fragment.company.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

public class CompanyCaseAdapter extends GujuListAdapter<Project>{

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.guju_v2_fragment_company_case_item_layout, parent, false);
			ViewHoler holer = new ViewHoler();
			holer.bigView = (ImageView) convertView.findViewById(R.id.icon);
			holer.title = (TextView) convertView.findViewById(R.id.case_title);
			convertView.setTag(holer);
		}
		ViewHoler tag = (ViewHoler) convertView.getTag();
		// The cover photo name is wrapped between a fixed prefix and a fixed suffix, so a name abc
		// ends in /simages/abc_0_9-.jpg. A null name is concatenated as the text null.
		String doorUrl = "http://img.gallery.example/simages/"+ items.get(position).getCoverPhoto() + "_0_9-.jpg";
		loadImage(parent.getContext(), doorUrl, tag.bigView);
		tag.title.setText(items.get(position).getTitle());
		return convertView;
	}
	
	public static class ViewHoler {
		public ImageView bigView;
		public TextView title;
	}

}

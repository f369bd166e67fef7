/*
 * List adapter over Project items that reuses the case row layout and CaseAdapter.ViewHoler. Each
 * row shows the title, style, type, area, cost, stage, cover image and the owner's avatar. The
 * like and mate views are hidden, and the project-name view shows the stage instead.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

/**
 * Supervised building sites: the case row of CaseAdapter, with the site's current stage shown in
 * place of the like button.
 */
public class SupervisorAdapter extends GujuListAdapter<Project> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_v2_fragment_case_item_layout,
					parent, false);
			// The holder class belongs to CaseAdapter, so a change to its fields affects this
			// adapter too.
			CaseAdapter.ViewHoler holder = new CaseAdapter.ViewHoler();
			holder.bigView = (ImageView) convertView.findViewById(R.id.icon);
			holder.like = (TextView) convertView.findViewById(R.id.guju_item_love);
			holder.projectname = (TextView) convertView.findViewById(R.id.projectname);
			holder.mate = (TextView) convertView.findViewById(R.id.guju_item_mate);
			holder.table1 = (TextView) convertView.findViewById(R.id.style);
			holder.table2 = (TextView) convertView.findViewById(R.id.type);
			holder.table3 = (TextView) convertView.findViewById(R.id.area);
			holder.table4 = (TextView) convertView.findViewById(R.id.budget);
			holder.user = (ImageView) convertView.findViewById(R.id.guju_top_round);
			holder.titleView = (TextView) convertView.findViewById(R.id.guju_raiders_item_top);
			convertView.setTag(holder);
		}
		CaseAdapter.ViewHoler holder = (CaseAdapter.ViewHoler) convertView.getTag();
		Project project = items.get(position);
		// The title is parsed as HTML, so markup in it is rendered rather than shown as plain
		// text.
		holder.titleView.setText(Html.fromHtml(project.getTitle()));
		holder.table1.setText(project.getStyleShow());
		holder.table2.setText(project.getTypeShow());
		// Units are appended to the display strings, e.g. an area of 90 shows as "90平方" and a cost
		// of 15 as "15万".
		holder.table3.setText(project.getAreaShow() + "平方");
		holder.table4.setText(project.getCostShow() + "万");
		holder.like.setVisibility(View.GONE);
		holder.mate.setVisibility(View.GONE);
		holder.projectname.setText(project.getStageShow());
		holder.projectname.setVisibility(View.VISIBLE);
		// The cover address is built from a fixed host path, the cover photo id and a fixed
		// suffix.
		loadImage(parent.getContext(), "http://img.decohome.example/simages/" + project.getCoverPhoto() + "_0_9-.jpg",
				holder.bigView);
		if (project.getUser() != null && project.getUser().getUserImage() != null) {
			loadImageAsBitmap(parent.getContext(), project.getUser().getUserImage().getLarge(), holder.user);
		}
		return convertView;
	}
}

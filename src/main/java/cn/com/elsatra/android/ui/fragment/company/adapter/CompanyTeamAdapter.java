/*
 * Lists team groups, each as a title above a nested grid of that group's professionals. Each bind
 * builds a fresh grid adapter from the row's group. It also sets a click listener that opens the
 * designer home page of the tapped professional, identified by user name.
 */
package cn.com.elsatra.android.ui.fragment.company.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.Groups;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.widget.MyGridView;

public class CompanyTeamAdapter extends GujuListAdapter<Groups> {

	/**
	 * Holds only the adapter of the most recently bound row; each row's grid keeps its own
	 * adapter.
	 */
	private CompanyHomeGridViewAdapter gridViewAdapter;

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_v2_fragment_company_team_item_layout, parent,
					false);
			ViewHoler holer = new ViewHoler();
			holer.title = (TextView) convertView.findViewById(R.id.title);
			holer.gridView = (MyGridView) convertView.findViewById(R.id.gridview);
			convertView.setTag(holer);
		}
		ViewHoler tag = (ViewHoler) convertView.getTag();
		tag.title.setText(items.get(position).getTitle());
		
		// A new adapter on every bind makes a recycled row's grid show the current group's
		// members, not the previous group's.
		gridViewAdapter = new CompanyHomeGridViewAdapter(items.get(position).getProfessionals());
		tag.gridView.setAdapter(gridViewAdapter);
		tag.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int p, long arg3) {
				// The captured position picks the group, and p indexes into the same professionals
				// list the grid adapter was built from, so the tapped cell maps to its user name.
				ActivityLauncher.startDesignerHomeActivity(
						parent.getContext(),	items.get(position).getProfessionals().get(p).getUserName());
			}
		});

		return convertView;
	}

	public static class ViewHoler {
		public TextView title;
		public MyGridView gridView;
	}
}

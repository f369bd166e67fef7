/*
 * Inflates a details content row for each position of the GujuListAdapter item list and returns it
 * without binding any item data to it.
 */
package cn.com.elsatra.android.ui.fragment.strategy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

public class StrategyDetailsItemAdapter extends GujuListAdapter<StrategyHomeItemBean>{

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing view is inflated; a recycled view is returned unchanged.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent
					.getContext()).inflate(R.layout.guju_v2_fragment_strategydetails_content_layout, parent, false);
			ViewHoler holer = new ViewHoler();
			holer.depictView = (TextView) convertView.findViewById(R.id.guju_item_description);
			holer.bigView = (ImageView) convertView.findViewById(R.id.icon);
		}
		return convertView;
	}

	public static class ViewHoler {
		public ImageView bigView;
		public TextView depictView;
	}
	
	/**
	 * Clears the items without calling notifyDataSetChanged.
	 */
	public void clearAdapter() {
		items.clear();
	}

}

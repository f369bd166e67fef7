/*
 * Adapter that keeps ViewProvider rows in the order they were added and lets each provider build
 * its own row view. Rows are only ever appended, and each append notifies the list at once.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.elsatra.android.common.network.callback.ViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a project page, each built by its own ViewProvider (the title row first, then one row
 * per photo). A row gets its adapter position, which the photo rows turn into a photo index.
 */
public class ProjectFitmentAdapter extends BaseAdapter {

	private final List<ViewProvider> rows = new ArrayList<ViewProvider>();

	public void addItem(ViewProvider row) {
		rows.add(row);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public ViewProvider getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The position and the recycled view go straight to the provider, so a provider must cope
		// with a convertView that a different provider built.
		return rows.get(position).getView(position, convertView, parent);
	}
}

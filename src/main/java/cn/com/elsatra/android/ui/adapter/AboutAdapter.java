/*
 * Reports zero rows, so the ListView never asks it for a row view and only the list's headers and
 * footers appear.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The About page shows everything in the list footer (foot_about_fragment); this adapter has no
 * rows and only gives the list something to hold the footer with.
 */
public class AboutAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns the recycled view unchanged; while getCount is 0 this is not reached.
		return convertView;
	}
}

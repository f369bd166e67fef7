/*
 * Feeds a popup list of filter option strings and marks the option currently chosen for the active
 * filter. date holds the labels, pos holds the selected index for each filter, and curPos names
 * the active filter. For curPos values 0 to 3, pos must be set with at least curPos + 1 entries
 * before the popup binds rows.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;

public class ProjectPopAdapter extends BaseAdapter {
	private String[] date;
	private int[] pos;
	private int curPos;

	public void setCurPos(int curPos) {
		this.curPos = curPos;
	}

	public void setDate(String[] date) {
		this.date = date;
	}

	public int[] getPos() {
		return pos;
	}

	public void setPos(int[] pos) {
		this.pos = pos;
	}

	public ProjectPopAdapter() {
		// An empty array lets getCount return 0 before any data is supplied.
		date = new String[0];
	}

	public ProjectPopAdapter(String[] date) {
		this.date = date;
	}

	@Override
	public int getCount() {
		return date.length;
	}

	@Override
	public String getItem(int position) {
		return date[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only the array is swapped; the caller must call notifyDataSetChanged for the popup to
	 * refresh.
	 */
	public void resetData(String[] data) {
		this.date = data;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.guju_project_popupwindow_item, parent, false);
		TextView tagView = (TextView) v.findViewById(R.id.tv_item);
		tagView.setText(date[position]);
		ImageView ivTagView = (ImageView) v.findViewById(R.id.pop_img);
		// mark the item currently selected for this filter
		switch (curPos) {
		case 0:
		case 1:
		case 2:
		case 3:
			if (pos[curPos] == position)
				ivTagView.setVisibility(View.VISIBLE);
			else
				ivTagView.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
		
		return v;
	}
}

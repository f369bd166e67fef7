/*
 * Lists the strings in date as popup rows and marks the selected row of the active category with
 * an icon. curPos picks which of up to four categories is active, and pos holds each category's
 * selected row index. Both are set by the caller through setCurPos and setPos before the list
 * draws.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;

public class ProjectPopAdapter extends BaseAdapter{

	/**
	 * Holds the row labels; the no-argument constructor starts it empty so getCount returns 0
	 * until data is set.
	 */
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

	public ProjectPopAdapter()
	{
	date=new String[0];
	}
	
	public ProjectPopAdapter(String[] date) {
		this.date=date;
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
	 * Replaces the array without calling notifyDataSetChanged, so the list shows the new data only
	 * when the caller triggers a refresh.
	 */
	public void resetData(String[] date)
	{
		this.date=date;
	}
	
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_project_popupwindow_item, parent, false);
		TextView nameView = (TextView)root.findViewById(R.id.tv_item);
		nameView.setText(date[position]);

		ImageView imgView = (ImageView) root.findViewById(R.id.pop_img);
		// Only curPos values 0 to 3 consult pos. The icon is VISIBLE on the row whose index equals
		// pos[curPos] and INVISIBLE elsewhere, so it still occupies its space. Any other curPos
		// leaves the icon as the layout defines it.
		switch (curPos) {
		case 0:
		case 1: 
		case 2:
		case 3:
			if (pos[curPos] == position) {
				imgView.setVisibility(View.VISIBLE);
			} else {
				imgView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}
		return root;
	}

	

}

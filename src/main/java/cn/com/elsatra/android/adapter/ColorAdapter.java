/*
 * Backs a color filter list: a fixed table of entries, each with a name, an id and a swatch
 * drawable, and the selected id kept in curRes. Clicking a row, setCurRes and reset change curRes
 * and redraw the list, so the matching row gets the focus color and check mark. The label of the
 * TextView given through setView follows the choice. setView must come before onItemClick, reset,
 * or any getView with a non-zero selection, since these write to tabView.
 */
package cn.com.elsatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private ArrayList<ColorItem> mdata = new ArrayList<ColorItem>();
	/**
	 * Selected color id. 0 stands for the any-color first entry and is the starting value.
	 */
	private int curRes = 0;
	private TextView tabView;

	public ColorAdapter() {
		// The first entry has id 0 and image 0, so it matches the default selection and getView
		// hides its swatch.
		ColorItem mItem = new ColorItem("任意色系", 0, 0);
		mdata.add(mItem);
		ColorItem mItem1 = new ColorItem("白色", 139, R.drawable.color_white);
		mdata.add(mItem1);
		ColorItem mItem2 = new ColorItem("原木", 158, R.drawable.color_wood);
		mdata.add(mItem2);
		ColorItem mItem3 = new ColorItem("红色", 144, R.drawable.color_red);
		mdata.add(mItem3);
		ColorItem mItem4 = new ColorItem("紫色", 167, R.drawable.color_purple);
		mdata.add(mItem4);
		ColorItem mItem5 = new ColorItem("春色", 150, R.drawable.color_spring);
		mdata.add(mItem5);
		ColorItem mItem6 = new ColorItem("黑色", 152, R.drawable.color_black);
		mdata.add(mItem6);
		ColorItem mItem7 = new ColorItem("黄色", 145, R.drawable.color_yellow);
		mdata.add(mItem7);
		ColorItem mItem8 = new ColorItem("粉红", 153, R.drawable.color_pink);
		mdata.add(mItem8);
		ColorItem mItem9 = new ColorItem("蓝色", 161, R.drawable.color_blue);
		mdata.add(mItem9);
		ColorItem mItem10 = new ColorItem("绿色", 154, R.drawable.color_green);
		mdata.add(mItem10);

	}

	public void setView(TextView _tabView) {
		tabView = _tabView;
		tabView.setText("任意色系");
	}

	/**
	 * Selects by id, not by position. The tab label is updated the next time getView runs.
	 */
	public void setCurRes(int _res) {
		curRes = _res;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public ColorItem getItem(int arg0) {
		return mdata.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup container) {

		View mView = null;

		if (convertView != null) {
			mView = convertView;
		} else {
			mView = LayoutInflater.from(container.getContext()).inflate(
					R.layout.guju_adapter_color_filter, container, false);
		}

		final ColorItem curItem = getItem(position);

		// Rewrites the tab label on every row bind. For example, curRes 144 finds the 红色 entry,
		// and the label shows its name plus 系. curRes must be an id in the table.
		if (curRes != 0) {
			tabView.setText(getColorItem(curRes).name + "系");
		}
		TextView nameText = (TextView) mView.findViewById(R.id.menu_item);
		ImageView ok = (ImageView) mView.findViewById(R.id.ok);
		ImageView img = (ImageView) mView.findViewById(R.id.img);

		nameText.setText(curItem.name);
		// imgId 0 marks an entry that has no swatch.
		if (curItem.imgId != 0) {
			img.setVisibility(View.VISIBLE);
			img.setImageDrawable(MyApp.resources.getDrawable(curItem.imgId));
		} else {
			img.setVisibility(View.GONE);
		}
		// All ids in the table are distinct, so at most one row is drawn as selected.
		if (curRes == curItem.id) {
			nameText.setTextColor(MyApp.resources
					.getColor(R.color.guju_home_filter_text_focus));
			ok.setVisibility(View.VISIBLE);
		} else {
			nameText.setTextColor(MyApp.resources
					.getColor(R.color.guju_home_filter_text));
			ok.setVisibility(View.GONE);
		}

		return mView;
	}

	class ColorItem {
		String name;
		int id;
		int imgId;

		public ColorItem(String _name, int _id, int _imgId) {
			this.name = _name;
			this.id = _id;
			this.imgId = _imgId;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View mView, int position,
			long arg3) {
		// Maps the clicked position to its entry id. Picking the first row sets 0 and restores the
		// any-color label.
		curRes = this.getItem(position).id;

		if (curRes != 0) {
			tabView.setText(this.getItem(position).name + "系");
		} else
			tabView.setText("任意色系");
		this.notifyDataSetChanged();
	}

	public int getCurRes() {
		return curRes;
	}

	public void reset() {
		curRes = 0;
		tabView.setText("任意色系");
		this.notifyDataSetChanged();
	}

	/**
	 * Searches the eleven entries in order and returns null if none has the id.
	 */
	public ColorItem getColorItem(int id) {
		for (int i = 0; i < mdata.size(); i++) {

			if (mdata.get(i).id == id) {
				return mdata.get(i);
			}

		}
		return null;
	}
}

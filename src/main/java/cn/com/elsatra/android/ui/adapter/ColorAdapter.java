/*
 * Drives a single-choice color filter list and mirrors the choice in a tab label. A fixed list
 * pairs each display name with a numeric color id and an optional swatch drawable, and curRes
 * holds the chosen id, with 0 meaning any color. Clicks, setCurRes and reset change curRes and
 * redraw the list, and getView marks the matching row and rewrites the label. setView must be
 * called first, because the label is used without a null check.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.GujuApplication;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	class ColorItem {
		public ColorItem(String name, int id, int imgId) {
			super();
			this.name = name;
			this.id = id;
			this.imgId = imgId;
		}

		String name;
		int id;
		int imgId;
	}
	
	private TextView tabView;
	private ArrayList<ColorItem> mdata = new ArrayList<ColorItem>();

	/**
	 * Id of the selected color; 0 selects the first row, which has no swatch.
	 */
	private int curRes = 0;

	public void setView(TextView tag) {
		tabView = tag;
		tabView.setText("任意色系");
	}
	
	/**
	 * The id should be 0 or one listed in the constructor, because getView looks up the label text
	 * by this id and uses the result without a null check.
	 */
	public void setCurRes(int res) {
		curRes = res;
		notifyDataSetChanged();
	};

	public ColorAdapter() {
		mdata.add(new ColorItem("任意色系", 0, 0));
		mdata.add(new ColorItem("白色", 139, R.drawable.color_white));
		mdata.add(new ColorItem("原木", 158, R.drawable.color_wood));

		mdata.add(new ColorItem("红色", 144, R.drawable.color_red));
		mdata.add(new ColorItem("紫色", 167, R.drawable.color_purple));

		mdata.add(new ColorItem("春色", 150, R.drawable.color_spring));
		mdata.add(new ColorItem("黑色", 152, R.drawable.color_black));

		mdata.add(new ColorItem("黄色", 145, R.drawable.color_yellow));
		mdata.add(new ColorItem("粉红", 153, R.drawable.color_pink));

		mdata.add(new ColorItem("蓝色", 161, R.drawable.color_blue));
		mdata.add(new ColorItem("绿色", 154, R.drawable.color_green));
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public ColorItem getItem(int position) {
		return mdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup vg) {
		if (view == null) {
			view = LayoutInflater.from(vg.getContext()).inflate(
					R.layout.guju_adapter_color_filter, vg, false);
		}
		ColorItem item = getItem(i);
		// For example, curRes 144 finds the red entry and sets the label to its name plus the 系
		// suffix; this runs again for every row drawn.
		if (curRes != 0) {
			tabView.setText(getColorItem(curRes).name + "系");
		}
		TextView tv = (TextView) view.findViewById(R.id.menu_item);
		ImageView ok = (ImageView) view.findViewById(R.id.ok);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		tv.setText(item.name);
		// The any-color entry has no drawable, so its swatch view is hidden.
		if (item.imgId != 0) {
			img.setVisibility(View.VISIBLE);
			img.setImageDrawable(GujuApplication.resources
					.getDrawable(item.imgId));
		} else {
			img.setVisibility(View.GONE);
		}
		if (curRes == item.id) {
			tv.setTextColor(GujuApplication.resources
					.getColor(R.color.guju_home_filter_text_focus));
			ok.setVisibility(View.VISIBLE);
		} else {
			tv.setTextColor(GujuApplication.resources
					.getColor(R.color.guju_home_filter_text));
			ok.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int i,
			long id) {
		// The selection comes from the row's own id and not from the id argument, since getItemId
		// always returns 0.
		curRes = getItem(i).id;
		if (curRes != 0) {
			tabView.setText(getItem(i).name + "系");
		} else {
			tabView.setText("任意色系");
		}
		notifyDataSetChanged();
	}

	public int getCurRes() {
		return curRes;
	}

	public void reset() {
		curRes = 0;
		tabView.setText("任意色系");
		notifyDataSetChanged();
	}

	/**
	 * Linear scan over the list; returns null when no entry has the id.
	 */
	public ColorItem getColorItem(int id) {
		for (int i = 0; i < mdata.size(); i++) {
			if(mdata.get(i).id == id) {
				return mdata.get(i);
			}
		}
		return null;
	}
}

/*
 * Offers a single-choice list of fixed styles. A click stores the row's id in curRes and copies
 * its name to the tab, and getView highlights the matching row and also rewrites the tab text.
 * tabView is assigned only by setView, so it must be called before any click, draw or reset.
 */
package cn.com.elsatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;

import java.util.ArrayList;

public class StyleAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	/**
	 * Rows in display order; the first row's id 0 means no style filter.
	 */
	private ArrayList<StyleItem> mdata = new ArrayList<StyleAdapter.StyleItem>();
	private int curRes = 0;
	private RadioButton tabView;

	public StyleAdapter() {
		StyleItem mitem = new StyleItem("任意风格", 0);
		mdata.add(mitem);
		StyleItem mitem1 = new StyleItem("现代", 142);
		mdata.add(mitem1);
		StyleItem mitem2 = new StyleItem("简约", 149);
		mdata.add(mitem2);
		StyleItem mitem3 = new StyleItem("日式", 177);
		mdata.add(mitem3);
		StyleItem mitem4 = new StyleItem("地中海", 164);
		mdata.add(mitem4);
		StyleItem mitem5 = new StyleItem("欧式", 143);
		mdata.add(mitem5);
		StyleItem mitem6 = new StyleItem("中式", 160);
		mdata.add(mitem6);
		StyleItem mitem7 = new StyleItem("新古典", 156);
		mdata.add(mitem7);
		StyleItem mitem8 = new StyleItem("宜家", 157);
		mdata.add(mitem8);
		StyleItem mitem9 = new StyleItem("田园", 151);
		mdata.add(mitem9);
		StyleItem mitem10 = new StyleItem("小资", 162);
		mdata.add(mitem10);
		StyleItem mitem11 = new StyleItem("美式", 430);
		mdata.add(mitem11);
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View mView, int position,
			long id) {
		// Selection is kept by id, not position, so getView highlights every row whose id matches.
		this.curRes = ((StyleItem) getItem(position)).id;
		tabView.setText(getItem(position).name);

		notifyDataSetChanged();
	}

	@Override
	public StyleItem getItem(int position) {
		return mdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Always 0; rows are identified by position through getItem and by their id field.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		View mView;
		if (convertView != null) {
			mView = convertView;
		} else {
			mView = LayoutInflater.from(container.getContext()).inflate(
					R.layout.guju_adapter_style_filter, container, false);
		}

		TextView text = (TextView) mView.findViewById(R.id.menu_item);
		ImageView img = (ImageView) mView.findViewById(R.id.ok);

		text.setText(getItem(position).name);

		if (this.curRes == getItem(position).id) {
			text.setTextColor(MyApp.resources
					.getColor(R.color.guju_home_filter_text_focus));
			img.setVisibility(View.VISIBLE);

			// The tab is also rewritten while drawing the selected row, so a selection set through
			// setCurRes reaches the tab on the next redraw.
			tabView.setText(getItem(position).name);
		} else {
			text.setTextColor(MyApp.resources
					.getColor(R.color.guju_home_filter_text));
			img.setVisibility(View.GONE);
		}

		return mView;
	}

	class StyleItem {
		String name;
		int id;

		public StyleItem(String _name, int _id) {
			this.name = _name;
			this.id = _id;
		}
	}

	public int getCurRes() {
		return this.curRes;
	}

	/**
	 * Returns the selection to the id-0 row and its label.
	 */
	public void reset() {
		this.curRes = 0;
		this.tabView.setText("任意风格");
		notifyDataSetChanged();
	}

	public void setView(RadioButton _tabView) {
		this.tabView = _tabView;
		this.tabView.setText("任意风格");
	}

	/**
	 * An id that no row carries leaves no row highlighted and the tab text unchanged.
	 */
	public void setCurRes(int _res) {
		this.curRes = _res;
		notifyDataSetChanged();
	}

}

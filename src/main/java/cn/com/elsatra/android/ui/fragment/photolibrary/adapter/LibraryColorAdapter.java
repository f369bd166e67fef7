/*
 * Shows screen-filter options as text rows whose rounded background is filled with each item's own
 * color, with one row marked as selected. The constructor gives the list to the base adapter and
 * also keeps it for fillValue. getView recycles rows through the holder tag, and fillValue styles
 * each row by comparing its position with checkItemPosition. setCheckItem moves that position and
 * redraws the visible rows.
 */
package cn.com.elsatra.android.ui.fragment.photolibrary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.photolibrary.PhotoLibraryScreenContent;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import java.util.List;

/**
 * The Class LibraryColorAdapter.
 */
public class LibraryColorAdapter extends GujuListAdapter<PhotoLibraryScreenContent> {

	/** The context. */
	private Context context;
	
	/** The list. */
	private List<PhotoLibraryScreenContent> list;
	
	/**
	 * Starts at 0, so the first row is drawn as selected until setCheckItem is called; -1 makes
	 * fillValue skip all selection styling.
	 */
	private int checkItemPosition = 0;
	public LibraryColorAdapter(Context context, List<PhotoLibraryScreenContent> list) {
		this.addItems(list);
		this.context = context;
		this.list = list;
		
	}
	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
		
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.library_color_item_layout, parent, false);

			ViewHoler viewHoler = new ViewHoler();
			viewHoler.mText = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(viewHoler);
		}
		fillValue(position, (ViewHoler) convertView.getTag());
		return convertView;
	}

	
	/** 圆角矩形圆角半径 **/
    int roundRadius = 4; 
    // 圆角矩形边框宽度
    int strokeWidth = 2;
    @SuppressLint("NewApi")
	private void fillValue(int position, ViewHoler viewHoler) {

		viewHoler.mText.setText(list.get(position).getName());// 设置名称

		// The item named "白色" gets a different text color from the other items; for the selected
		// row the branch below overrides it again.
		if (list.get(position).getName().equals("白色")) {
			viewHoler.mText.setTextColor(context.getResources().getColor(
					R.color.guju_text_color_mod));
		} else {
			viewHoler.mText.setTextColor(context.getResources().getColor(
					R.color.guju_background_white_color));
		}
		
		int strokeColor = Color.parseColor("#275599");
		int fillColor = Color.parseColor("#cfcfcf");
		// Two drawables are built on each bind: gd with a fixed stroke color for the selected row
		// and gd1 with a grey stroke for the others. Radius and stroke width are in pixels.
		GradientDrawable gd = new GradientDrawable();//创建drawable
		gd.setCornerRadius(roundRadius);
		gd.setStroke(strokeWidth, strokeColor);
		GradientDrawable gd1 = new GradientDrawable();//创建drawable
		gd1.setCornerRadius(roundRadius);
		gd1.setStroke(strokeWidth, fillColor);
		// An empty color leaves both drawables unfilled, so only the outline shows; any other
		// value must be accepted by Color.parseColor, or it throws IllegalArgumentException.
		if(!"".equals(list.get(position).getColor())) {
			int c = Color.parseColor(list.get(position).getColor());
			gd.setColor(c);
			gd1.setColor(c);
		}
		
		if (checkItemPosition != -1) {
			if (checkItemPosition == position) {// 当前选中的颜色
				viewHoler.mText.setTextColor(context.getResources().getColor(R.color.guju_textview_blue_main_color));
				// The item named "不限" has no color of its own, so it uses the same check and
				// uncheck drawables as LibraryTypeAdapter.
				if (list.get(position).getName().equals("不限")) {
					viewHoler.mText.setBackgroundResource(R.drawable.library_check_bg);
				} else {
					viewHoler.mText.setBackground(gd);
				}
			} else {
				if (list.get(position).getName().equals("不限")) {
					viewHoler.mText.setTextColor(context.getResources().getColor(R.color.guju_text_color_mod));
					viewHoler.mText.setBackgroundResource(R.drawable.library_uncheck_bg);
				} else {
					viewHoler.mText.setBackground(gd1);
				}
			}
		}
	}

	/**
	 * The Class ViewHoler.
	 */
	public static class ViewHoler {
		public TextView mText;
	}
}

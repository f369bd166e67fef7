/*
 * Shows filter options as text rows. The row at checkItemPosition gets blue text and the checked
 * background, and every other row gets the unchecked background. It inflates the same row layout
 * as LibraryColorAdapter and reads names from the list kept by the constructor. setCheckItem moves
 * the selection and redraws.
 */
package cn.com.elsatra.android.ui.fragment.photolibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.photolibrary.PhotoLibraryScreenContent;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import java.util.List;

/**
 * The Class LibraryTypeAdapter.
 */
public class LibraryTypeAdapter extends GujuListAdapter<PhotoLibraryScreenContent> {

	/** The context. */
	private Context context;
	
	/** The list. */
	private List<PhotoLibraryScreenContent> list;
	
	/**
	 * 0 marks the first row as selected before any call to setCheckItem; -1 makes fillValue set
	 * only the name.
	 */
	private int checkItemPosition = 0;
	public LibraryTypeAdapter(Context context, List<PhotoLibraryScreenContent> list) {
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

	/**
	 * Fill value.
	 * 
	 * @param position
	 *            the position
	 * @param viewHoler
	 *            the view holer
	 */
	private void fillValue(int position, ViewHoler viewHoler) {

		viewHoler.mText.setText(list.get(position).getName());// 设置名称

		// Both branches set both the text color and the background. Recycled rows still carry the
		// styling of the position they showed before, so both must be reset on every bind.
		if (checkItemPosition != -1) {
			if (checkItemPosition == position) {// 当前选中项
				viewHoler.mText.setTextColor(context.getResources().getColor(
						R.color.guju_textview_blue_main_color));
				viewHoler.mText.setBackgroundResource(R.drawable.library_check_bg);
			} else {
				viewHoler.mText.setTextColor(context.getResources().getColor(
						R.color.guju_text_color_mod));
				viewHoler.mText.setBackgroundResource(R.drawable.library_uncheck_bg);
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

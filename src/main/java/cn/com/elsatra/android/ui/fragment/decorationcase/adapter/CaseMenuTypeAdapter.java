/*
 * Backs a single-choice list of case style options, where each row shows a bean's title. A row
 * gets the checked colour and background when its position equals the stored checked position, and
 * the unchecked style otherwise. Callers change the choice through setCheckItem, which stores the
 * position and calls notifyDataSetChanged so visible rows are redrawn through getView and
 * fillValue.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;

import java.util.List;

public class CaseMenuTypeAdapter extends BaseAdapter {
	private Context context = null;
	private List<CaseSelecterStyleBean> listtext = null;
	/**
	 * Starts at 0, so the first row shows as checked until setCheckItem is called; -1 means no row
	 * is styled.
	 */
	private int checkItemPosition = 0;

	public CaseMenuTypeAdapter(Context con, List<CaseSelecterStyleBean> listt) {
		context = con;
		listtext = listt;
	}

	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listtext.size();
	}

	@Override
	public Object getItem(int position) {
		return listtext.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated and get a holder; recycled rows reuse the holder kept in
		// their tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.library_color_item_layout, parent, false);
			ViewHoler holer = new ViewHoler();
			holer.mText = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holer);
		}

		ViewHoler currentHolder = (ViewHoler) convertView.getTag();
		fillValue(position, currentHolder);
		return convertView;
	}

	private void fillValue(int position, ViewHoler holer) {
		CaseSelecterStyleBean bean = listtext.get(position);
		holer.mText.setText(bean.getTitle());
		// With -1 the text colour and background are left as they were, so no row is restyled.
		if (checkItemPosition != -1) {
			if (checkItemPosition == position) {
				holer.mText.setTextColor(context.getResources().getColor(R.color.guju_textview_blue_main_color));
				holer.mText.setBackgroundResource(R.drawable.library_check_bg);
			} else {
				holer.mText.setTextColor(context.getResources().getColor(R.color.guju_text_color_mod));
				holer.mText.setBackgroundResource(R.drawable.library_uncheck_bg);
			}
		}
	}

	public static class ViewHoler {
		public TextView mText;
	}

}

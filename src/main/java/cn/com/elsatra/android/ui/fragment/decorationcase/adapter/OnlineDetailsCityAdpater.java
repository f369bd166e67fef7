/*
 * List adapter over CaseSelecterStyleBean choices: each row shows the title, and the row whose
 * position equals selectIndex is marked selected and drawn in a different colour.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import java.util.List;

/**
 * Choices of a filter screen (the supervisor filter's cities) with the chosen one highlighted.
 */
public class OnlineDetailsCityAdpater extends GujuListAdapter<CaseSelecterStyleBean> {

	private static final int COLOR_SELECTED = 0xff44f17d;
	private static final int COLOR_NORMAL = 0xff333333;

	private final LayoutInflater inflater;
	/** -1: nothing chosen. */
	private int selectIndex = -1;

	public OnlineDetailsCityAdpater(Context context, List<CaseSelecterStyleBean> choices) {
		inflater = LayoutInflater.from(context);
		items.addAll(choices);
	}

	/**
	 * Changing the index does not refresh the list by itself; the caller must trigger a redraw for
	 * the rows to update.
	 */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.guju_v2_fragment_strategy_select_pop_item, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv_item);
		textView.setText(items.get(position).getTitle());
		// Selected state and colour are set on every bind, so a recycled row never keeps the
		// previous highlight, and -1 matches no row.
		boolean selected = position == selectIndex;
		textView.setSelected(selected);
		textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
		return convertView;
	}
}

/*
 * Shows the names of a list of strategy states in a pop-up and highlights one row by position.
 * resetData replaces the list and the highlighted index together, and setSelectIndex moves only
 * the highlight; both redraw.
 */
package cn.com.elsatra.android.ui.fragment.strategy.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeStateBean;

import java.util.ArrayList;
import java.util.List;

public class StrategySelectePopAdapter extends BaseAdapter {

	/**
	 * The starting value of -1 matches no row, so nothing is highlighted until an index is set.
	 */
	private int selectIndex = -1;
	List<StrategyHomeStateBean> strategyStates = new ArrayList<StrategyHomeStateBean>();

	@Override
	public int getCount() {
		return strategyStates.size();
	}

	@Override
	public StrategyHomeStateBean getItem(int position) {
		return strategyStates.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids refer to different entries after resetData.
		return position;
	}

	public void resetData(List<StrategyHomeStateBean> mStrategyStates, int selectIndex) {
		this.strategyStates.clear();
		// Copies the entries into this adapter's own list, so later changes to the caller's list
		// do not alter the rows.
		this.strategyStates.addAll(mStrategyStates);
		this.selectIndex = selectIndex;
		notifyDataSetChanged();
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
		notifyDataSetChanged();
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored.
		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_v2_fragment_strategy_select_pop_item,
				parent, false);
		TextView textView = (TextView) convertView.findViewById(R.id.tv_item);
		textView.setText(strategyStates.get(position).getName());
		// Selection is by position only; after resetData with index 2, the third row is selected
		// whatever its name.
		if(position==selectIndex){
			textView.setSelected(true);
		}else{
			textView.setSelected(false);
		}
		return convertView;
	}

}

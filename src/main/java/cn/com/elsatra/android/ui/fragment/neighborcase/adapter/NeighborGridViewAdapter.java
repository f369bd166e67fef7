/*
 * Shows the names from a caller-supplied list of search beans, one text cell per entry, reusing
 * recycled cells through a ViewHoler kept in each view's tag.
 */
package cn.com.elsatra.android.ui.fragment.neighborcase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.neighborcase.SearchContentItemAdapterBean;

import java.util.List;

public class NeighborGridViewAdapter extends BaseAdapter {
	public Context ctx = null;
	/**
	 * Holds the caller's own list reference and reads it directly in getCount and getView, so it
	 * must be non-null, and later changes to it appear after notifyDataSetChanged.
	 */
	public List<SearchContentItemAdapterBean> listtext = null;

	public NeighborGridViewAdapter(Context ctx, List<SearchContentItemAdapterBean> listtext) {
		this.ctx = ctx;
		this.listtext = listtext;
	}

	@Override
	public int getCount() {
		return listtext.size();
	}

	@Override
	public SearchContentItemAdapterBean getItem(int position) {
		return listtext.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHoler {
		public TextView text;
	}

	@Override
	public View getView(int position, View reuseableView, ViewGroup viewGroup) {
		// Only a fresh cell is inflated and given a holder; a recycled cell already carries one in
		// its tag.
		if (reuseableView == null) {
			reuseableView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.guju_v2_fragment_neighbor_case_hot_history_layout,
					viewGroup, false);
			ViewHoler holer = new ViewHoler();
			holer.text = (TextView) reuseableView.findViewById(R.id.text);
			reuseableView.setTag(holer);
		}
		ViewHoler tempHoler = (ViewHoler) reuseableView.getTag();
		tempHoler.text.setText(listtext.get(position).getName());
		return reuseableView;
	}
}

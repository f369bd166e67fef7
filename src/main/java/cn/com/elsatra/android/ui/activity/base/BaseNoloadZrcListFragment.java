/*
 * BaseFragment subclass that only inflates a layout holding a Zrc list and keeps a reference to
 * it. Unlike its sibling list fragments, it attaches no header, footer, listeners or network
 * overrides.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

public class BaseNoloadZrcListFragment extends BaseFragment {

	protected ZrcListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_base_zrclistview,
				container, false);
		mListView = (ZrcListView) view.findViewById(R.id.list);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}

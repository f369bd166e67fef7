/*
 * Fragment base for search results that inflates its layout without attaching it, since the
 * FragmentManager adds the returned view, and exposes its ZrcListView to subclasses with row
 * dividers set to zero height.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

/**
 * 搜索类父对象
 */
public class BaseSearchFragment extends BaseFragment {
	protected ZrcListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.guju_fragment_base_search,
				container, false);
		mListView = (ZrcListView) v.findViewById(R.id.list);
		mListView.setDividerHeight(0);
		return v;
	}

}

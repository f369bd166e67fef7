/*
 * Shows a list of style choices for a filter tab. newInstance stores the tab button and starting
 * style, and onViewCreated hands them to the adapter when it first builds it. The adapter is kept
 * across view recreation and also serves as the item-click listener. reset returns to the default
 * choice through the adapter or, before any view exists, through the tab label.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.StyleAdapter;
import cn.com.elsatra.android.base.BaseFragment;

import com.umeng.analytics.MobclickAgent;

public class StyleFragment extends BaseFragment {
	private StyleAdapter mAdapter;
	private ListView mListView;
	private RadioButton tabView;
	/**
	 * Starting style index. An adapter that is already built keeps its own state, so setting this
	 * field later only affects an adapter not yet created.
	 */
	private int style = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mListView = (ListView) inflater.inflate(R.layout.guju_fragment_style,
				container, false);
		return mListView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is built once and reused when the view is recreated, which preserves the
		// current selection.
		if (mAdapter == null) {
			mAdapter = new StyleAdapter();
			mAdapter.setView(tabView);
			mAdapter.setCurRes(style);
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mAdapter);
	}
	
	public static StyleFragment newInstance(View tabView, int style) {
		StyleFragment f = new StyleFragment();
		f.setView(tabView);
		f.setStyle(style);
		return f;
	}

	public int getCurRes() {
		// Returns -1 until an adapter has been built.
		return mAdapter == null ? -1 : mAdapter.getCurRes();
	}

	public void reset() {
		style = 0;
		// Before any view exists the adapter is null, so the default label is written to the tab
		// directly.
		if (mAdapter != null)
			mAdapter.reset();
		else 
			tabView.setText("任意风格");
	}

	public void setView(View _tabView) {
		tabView = (RadioButton)_tabView;
	}
	public void setStyle(int _style) {
		this.style = _style;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("StyleFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("StyleFragment");
	}

}

/*
 * Color picker page: a ListView whose ColorAdapter also serves as its item click listener and gets
 * the tab RadioButton. newInstance stores the tab and starting color in fields, because the
 * adapter is only built in onViewCreated. From then on the adapter holds the selection, and it is
 * kept when the view is rebuilt.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.ColorAdapter;
import cn.com.elsatra.android.base.BaseFragment;

import com.umeng.analytics.MobclickAgent;

/**
 * path:cn.com.elsatra.android.fragment.ColorFragment<br>
 * 
 * 颜色选择界面
 */
public class ColorFragment extends BaseFragment {

	private ListView mListView;

	private ColorAdapter mAdapter;

	/**
	 * Starting selection, passed to the adapter only when the adapter is created; reset sets it
	 * back to 0.
	 */
	private int color = 0;
	
	private RadioButton tabView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout's root must itself be a ListView, or this cast fails.
		mListView = (ListView) inflater.inflate(R.layout.guju_fragment_color, container, false);
		return mListView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// An existing adapter is reused, so a rebuilt view keeps the current choice; any later
		// color value is then ignored.
		if (mAdapter == null) {
			mAdapter = new ColorAdapter();
			mAdapter.setCurRes(color);
			mAdapter.setView(tabView);
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mAdapter);
	}

	public static ColorFragment newInstance(RadioButton _tabView, int _color) {
		ColorFragment f = new ColorFragment();
		f.setView(_tabView);
		f.setCurRes(_color);
		return f;
	}

	public int getCurRes() {
		// Returns -1 until onViewCreated has built the adapter, even when a color was passed to
		// newInstance.
		return mAdapter == null ? -1 : mAdapter.getCurRes();
	}

	public void reset() {
		color = 0;
		// Once the adapter exists, it handles the reset.
		if (mAdapter != null) {
			mAdapter.reset();
		} else {
			// Before the adapter exists, the tab label is set to "任意色系" (any color range)
			// directly.
			tabView.setText("任意色系");
		}
	}

	public void setView(RadioButton _tabView) {
		tabView = _tabView;
	}

	public void setCurRes(int _color) {
		color = _color;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ColorFragment");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ColorFragment");
	}

}

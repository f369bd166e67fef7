/*
 * Shows a list of styles driven by StyleAdapter, which holds the tab radio button and updates it
 * when a row is chosen. newInstance stores the tab and the starting style. The adapter is built on
 * the first onViewCreated and reused after the view is recreated. getCurRes and reset go through
 * the adapter, or fall back to -1 or to writing the default label when it does not exist yet.
 */
package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.StyleAdapter;

import com.umeng.analytics.MobclickAgent;

public class StyleFragment extends BaseFragment {

	private RadioButton tabView;
	private ListView mListView;
	private int style = 0;

	private StyleAdapter mAdapter;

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
		// Created once so the chosen style survives view recreation; the starting style is only
		// applied at creation.
		if (mAdapter == null) {
			mAdapter = new StyleAdapter();
			mAdapter.setView(tabView);
			mAdapter.setCurRes(style);
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mAdapter);
	}

	/**
	 * 返回styleFragment实例
	 */
	public static StyleFragment newInstance(View tabbutton, int style) {
		StyleFragment sf = new StyleFragment();
		sf.setView(tabbutton);
		sf.setStyle(style);
		return sf;
	}

	/**
	 * 获取当前风格的资源文件
	 */
	public int getCurRes() {
		// Returns -1 until the first view has been created.
		return mAdapter == null ? -1 : mAdapter.getCurRes();
	}

	/**
	 * 重置风格筛选
	 */
	public void reset() {
		// Without an adapter, the tab gets the default label directly, and style 0 is applied when
		// the adapter is created.
		style = 0;

		if (mAdapter != null) {
			mAdapter.reset();
		} else {
			tabView.setText("任意风格");
		}
	}

	public void setView(View tabButton) {
		// The cast throws unless the tab view is a RadioButton.
		this.tabView = (RadioButton) tabButton;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("StyleFragment");

	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("StyleFragment");

	}

}

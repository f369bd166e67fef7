/*
 * A color picker list that updates a RadioButton tab. newInstance stores the tab and the starting
 * selection, and onViewCreated builds the ColorAdapter from them the first time. The adapter also
 * serves as the list's item-click listener. getCurRes and reset read or clear the selection
 * through the adapter, or through the stored fields before the adapter exists. Umeng page
 * statistics are started in onResume and ended in onPause.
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
import cn.com.elsatra.android.ui.adapter.ColorAdapter;

import com.umeng.analytics.MobclickAgent;

public class ColorFragment extends BaseFragment {
	/**
	 * The pending selection, kept until the adapter exists; 0 is the value reset() restores.
	 */
	private int color = 0;
	private ColorAdapter mAdapter;
	private ListView mListView;
	private RadioButton tabView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mListView = (ListView) inflater.inflate(R.layout.guju_fragment_color,
				container, false);
		return mListView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is created only once and is reused when the view is recreated, so the
		// current selection survives. color and tabView are read only at that first creation.
		if (mAdapter == null) {
			mAdapter = new ColorAdapter();
			mAdapter.setCurRes(color);
			mAdapter.setView(tabView);
		}
		mListView.setAdapter(mAdapter);
		// The same adapter object handles item clicks, so selection changes stay inside it.
		mListView.setOnItemClickListener(mAdapter);
	}
	
	public static ColorFragment newInstance(RadioButton view,int curRes){
		ColorFragment fragment = new ColorFragment();
		fragment.setView(view);
		fragment.setCurRes(curRes);
		return fragment;
	}

	public int getCurRes() {
		// -1 means no adapter yet, that is, onViewCreated has not run.
		return mAdapter == null ? -1 : mAdapter.getCurRes();
	}
	
	/**
	 * Before the adapter exists, only the tab label is reset, directly. After that, resetting is
	 * left to mAdapter.reset(). tabView must have been set, as newInstance does, or this branch
	 * throws.
	 */
	public void reset(){
		color = 0;
		if(mAdapter!=null){
			mAdapter.reset();
		}else{
			tabView.setText("任意色系");
		}
	}
	
	public void setView(RadioButton tabView) {
		this.tabView = tabView;
	}

	public void setCurRes(int color) {
		this.color = color;
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // Paired with onPageEnd in onPause, so each visible period is recorded as one page view.
	    MobclickAgent.onPageStart("ColorFragment"); //统计页面
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("ColorFragment");
	}
}

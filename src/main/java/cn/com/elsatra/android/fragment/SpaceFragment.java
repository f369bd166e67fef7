/*
 * Shows a list of space choices for a filter tab and reports the current pick. newInstance stores
 * the tab button and starting category before the fragment is attached. onViewCreated builds the
 * adapter once from them, and the adapter also handles item clicks. reset clears the choice
 * through the adapter, or writes the default label straight onto the tab when no adapter exists
 * yet.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.SpaceAdapter;
import cn.com.elsatra.android.base.BaseFragment;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;

public class SpaceFragment extends BaseFragment {

	private SpaceAdapter mSpaceAdapter;
	private ListView mSpaceList;
	private RadioButton tabView;
	/**
	 * Starting category. It reaches the adapter only when the adapter is first built.
	 */
	private int cate = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mSpaceList = (ListView) inflater.inflate(R.layout.guju_fragment_space,
				container, false);
		return mSpaceList;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter outlives view recreation, so the current choice is kept when the list view
		// is rebuilt.
		if (mSpaceAdapter == null) {
			mSpaceAdapter = new SpaceAdapter(mActivity, tabView, mSpaceList);
			mSpaceAdapter.setCurCate(cate);
		}
		mSpaceList.setAdapter(mSpaceAdapter);
		mSpaceList.setOnItemClickListener(mSpaceAdapter);
	}

	private void setViews(View _tabView) {
		tabView = (RadioButton) _tabView;
	}
	
	private void setCate(int _cate) {
		cate = _cate;
	}

	public int getRes() {
		return mSpaceAdapter.getCurRes();
	}

	public static SpaceFragment newInstance(View tabView, int _cate) {
		SpaceFragment f = new SpaceFragment();
		f.setViews(tabView);
		f.setCate(_cate);
		return f;
	}

	public int getCurRes() {
		// Returns -1 until onViewCreated has built the adapter.
		return mSpaceAdapter == null ? -1 : mSpaceAdapter.getCurRes();
	}

	public void reset() {
		cate = 0;
		// When the view was never created there is no adapter, so the tab label is reset directly.
		if (mSpaceAdapter != null)
			mSpaceAdapter.reset();
		else
			tabView.setText("任意空间");
	}
	public String getCurName() {
		return mSpaceAdapter.getCurName();
		
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SpaceFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SpaceFragment");
	}
}

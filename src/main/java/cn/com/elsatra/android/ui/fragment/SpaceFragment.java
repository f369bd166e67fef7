/*
 * Shows a list of space categories driven by SpaceAdapter, which receives the tab radio button and
 * the list so it can update them on selection. newInstance stores the tab and starting category
 * before any view exists. The adapter is built on the first onViewCreated and reused after the
 * view is recreated. The getters and reset forward to the adapter, with fallbacks for when it does
 * not exist yet.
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
import cn.com.elsatra.android.ui.adapter.SpaceAdapter;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;

public class SpaceFragment extends BaseFragment {

	private int cate = 0;
	private SpaceAdapter mSpaceAdapter;

	/**
	 * Set only through newInstance; the adapter and reset write the current choice into it.
	 */
	private RadioButton tabView;
	private ListView mSpaceList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mSpaceList = (ListView) inflater.inflate(
				R.layout.guju_fragment_space, container, false);
		return mSpaceList;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Built once so the selection survives view recreation; cate is only applied here, at
		// creation.
		if (mSpaceAdapter == null) {
			mSpaceAdapter = new SpaceAdapter(mActivity, tabView, mSpaceList);
			mSpaceAdapter.setCurCate(cate);
		}
		mSpaceList.setAdapter(mSpaceAdapter);
		mSpaceList.setOnItemClickListener(mSpaceAdapter);
	}

	private void setViews(View tabbutton) {
		this.tabView = (RadioButton) tabbutton;
	}

	private void setCate(int cate) {
		this.cate = cate;
	}

	/**
	 * Has no null check, so it must only be called after the view has been created; getCurRes
	 * returns -1 instead.
	 */
	public int getRes() {
		return mSpaceAdapter.getCurRes();
	}

	public static SpaceFragment newInstance(View tabbutton, int cate) {
		SpaceFragment sf = new SpaceFragment();
		sf.setViews(tabbutton);
		sf.setCate(cate);
		return sf;
	}

	public int getCurRes() {
		return mSpaceAdapter == null ? -1 : mSpaceAdapter.getCurRes();
	}

	/**
	 * 重置空间的数据
	 */
	public void reset() {
		// Before the adapter exists, the default label goes straight to the tab, and cate 0 is
		// applied when the adapter is later created.
		cate = 0;
		if (mSpaceAdapter != null) {
			mSpaceAdapter.reset();
		} else {
			tabView.setText("任意空间");
		}
	}

	/**
	 * 返回当前选中的空间名称
	 */
	public String getCurName() {
		// Needs the adapter, so it is only valid once the view has been created.
		return mSpaceAdapter.getCurName();
	}


	public void onResume() {
		super.onResume();
		// Reports the page to the analytics SDK; onPause ends it.
		MobclickAgent.onPageStart("SpaceFragment");

	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SpaceFragment");

	}
}

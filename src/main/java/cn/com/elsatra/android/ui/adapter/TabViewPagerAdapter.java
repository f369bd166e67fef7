/*
 * FragmentPagerAdapter over a list the caller supplies; it also records the page the pager last
 * made primary, so callers can reach the visible fragment through getmBaseFragment.
 */
package cn.com.elsatra.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages through a fixed list of fragments, one per tab, in list order.
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

	private final ArrayList<Fragment> fragments;
	/** The page shown now, as the pager last reported it. */
	private Fragment mBaseFragment;

	public TabViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// The list is kept rather than copied, so the caller's changes show up in getCount and
		// getItem.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Null until the pager first sets a primary item; afterwards it follows swipes, because
		// the pager calls this whenever the current page changes.
		mBaseFragment = (Fragment) object;
	}

	public Fragment getmBaseFragment() {
		return mBaseFragment;
	}
}

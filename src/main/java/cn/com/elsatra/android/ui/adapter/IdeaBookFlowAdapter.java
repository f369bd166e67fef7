/*
 * A ViewPager adapter that makes one IdeaBookArticleFragment for each integer id in its list, in
 * list order. Callers add ids with addItem or addItemAll, and both notify the pager. When a page
 * is destroyed, the fragment is detached by the superclass and then also removed from its
 * FragmentManager.
 */
package cn.com.elsatra.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.ui.fragment.IdeaBookArticleFragment;

import java.util.ArrayList;

public class IdeaBookFlowAdapter extends FragmentPagerAdapter {


	/**
	 * Page ids; position n of the pager shows the fragment for items.get(n).
	 */
	private ArrayList<Integer> items;
	
	public IdeaBookFlowAdapter(FragmentManager fm) {
		super(fm);
		if (items == null) {
			items = new ArrayList<Integer>();
		}
		
	}

	public void addItemAll(ArrayList<Integer> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void addItem(Integer item) {
		this.items.add(item);
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Fragment getItem(int pos) {
		// FragmentPagerAdapter calls this only when it has no fragment stored for the position.
		return IdeaBookArticleFragment.getIntance(items.get(pos));
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		super.destroyItem(container, position, object);
		Fragment f = (Fragment)object;   
		// The fragment is removed from its manager, so returning to this page makes
		// FragmentPagerAdapter call getItem again to build a new fragment.
		f.getFragmentManager().beginTransaction().remove(f).commit();  
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Returns false for a null object; otherwise the page matches when the fragment's root
		// view is the given view.
		return arg1 != null && ((Fragment) arg1).getView() == arg0;
	}




}

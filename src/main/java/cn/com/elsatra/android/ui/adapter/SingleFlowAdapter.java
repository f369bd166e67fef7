/*
 * Pages through a list of integer ids, creating a ZrcSingleFlowFragment for each page from its id
 * and position. Both add methods append and then call notifyDataSetChanged so the pager picks up
 * the new count.
 */
package cn.com.elsatra.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.ui.fragment.ZrcSingleFlowFragment;

import java.util.ArrayList;

public class SingleFlowAdapter extends FragmentPagerAdapter {
	/**
	 * Public and mutable; getCount and getItem read it directly.
	 */
	public ArrayList<Integer> items = new ArrayList<Integer>();
	public SingleFlowAdapter(FragmentManager fm) {
		super(fm);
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
	public Fragment getItem(int position) {
		return ZrcSingleFlowFragment.getIntance(items.get(position), position);
	}
	
	/*
	 * 销毁并移除指定位置的Fragment
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// After the base class detaches the page, the fragment is also removed in its own
		// committed transaction, so its FragmentManager no longer holds it.
		super.destroyItem(container, position, object);
		((Fragment)object).getFragmentManager().beginTransaction().remove(((Fragment)object)).commit();
	}
	
	/**
	 * 检查view和当前的object是否一致
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches when the view is the fragment's own root view; a null object never
		// matches.
		return object!=null&&((Fragment)object).getView()==view;
	}
}

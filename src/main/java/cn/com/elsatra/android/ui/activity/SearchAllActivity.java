/*
 * Hosts the combined search results screen. It keeps the soft keyboard hidden and reads the search
 * text passed in the launching intent. On first creation it adds a search fragment built around
 * that text to the root container; on recreation the fragment manager restores the existing
 * fragment instead.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseSearchActivity;
import cn.com.elsatra.android.ui.fragment.ZrcSearchAllFragment;

/**
 * @category 搜索综合的页面
 * 
 */
public class SearchAllActivity extends BaseSearchActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSearchFragment(savedInstanceState);
	}
	
	private void initSearchFragment(Bundle savedInstanceState) {
		//隐藏输入法
		getWindow().setSoftInputMode(WindowManager.
				LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		String tag = getIntent().getStringExtra("search_string");
		// Adds only on a fresh start, because after a configuration change the restored fragment
		// is already attached and adding again would stack a second copy.
		if (savedInstanceState == null) {
			mFragmentManager.beginTransaction()
			.add(R.id.guju_root_fragment, createSearchFragment(tag)).commit();
		}
	}
	/**
	 * Create a new instance of SearchFragment,
	 * providing "tag" as an argument.
	 */
	public static ZrcSearchAllFragment createSearchFragment(String tag) {
		ZrcSearchAllFragment fragment = new ZrcSearchAllFragment();
	    Bundle args = new Bundle();
	    // The intent's search_string is passed on under a different key, so the fragment reads
	    // search_tag; a null tag is stored as null.
	    args.putString("search_tag", tag);
	    fragment.setArguments(args);
	    return fragment;
	}
}

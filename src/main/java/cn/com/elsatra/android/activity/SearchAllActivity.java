/*
 * Shows all search results for the search_string extra in a ZrcSearchAllFragment placed in
 * guju_root_fragment. The soft keyboard stays hidden on arrival.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.WindowManager;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseSearchActivity;
import cn.com.elsatra.android.fragment.ZrcSearchAllFragment;

/**
 * @类名 SearchAllActivity
 * 
 * @用途 搜索全部
 * 
 */
public class SearchAllActivity extends BaseSearchActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity(savedInstanceState);
	}
	
	/**
	 * init
	 */
	private void initActivity(final Bundle savedInstanceState) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		String searchString = getIntent().getStringExtra("search_string");
		// The fragment is added only on a fresh start; after recreation the FragmentManager
		// restores it, so a second copy is not added.
		if (savedInstanceState == null) {
			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_root_fragment,
							getSearchAllFragment(searchString)).commit();
		}
	}

	/**
	 * 初始化Fragment
	 * 
	 * @param serach 搜索关键字
	 */
	public static ZrcSearchAllFragment getSearchAllFragment(String serach) {
		// The keyword goes to the fragment as search_tag; it is null when the search_string extra
		// was absent.
		ZrcSearchAllFragment mAllFragment = new ZrcSearchAllFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString("search_tag", serach);
		mAllFragment.setArguments(mBundle);
		return mAllFragment;
	}
}

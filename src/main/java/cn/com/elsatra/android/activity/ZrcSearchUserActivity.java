/*
 * Shows search results for users. The "search_title" intent extra becomes the action bar title,
 * the right view is hidden and the left view shows only the back drawable. A ZrcSearchUserFragment
 * that receives the same text as its key fills the content area.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.ZrcSearchUserFragment;

/**
 * 查找用户
 * 
 */
public class ZrcSearchUserActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(savedInstanceState);
	}

	private void init(Bundle savedInstanceState) {
		String middleString = getIntent().getStringExtra("search_title");
		rightView.setVisibility(View.GONE);
		middleView.setText("与" + middleString + "相关的用户");

		leftView.setText("");
		leftView.setCompoundDrawablesWithIntrinsicBounds(
				mResources.getDrawable(R.drawable.guju_left), null, null, null);
		// Clears padding so that only the drawable sets the size of the back button.
		leftView.setPadding(0, 0, 0, 0);

		// Adds the fragment only when there is no saved state, because a recreated activity gets
		// its fragment back from the FragmentManager.
		if (savedInstanceState == null) {
			mFragmentManager.beginTransaction()
					.add(R.id.guju_fragment, getSingle(middleString)).commit();
		}

	}

	/**
	 * The key goes into the arguments under "search_key", so the fragment can be rebuilt with it
	 * after a recreate.
	 */
	public static ZrcSearchUserFragment getSingle(String key) {
		ZrcSearchUserFragment mFragment = new ZrcSearchUserFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString("search_key", key);
		mFragment.setArguments(mBundle);

		return mFragment;
	}

	@Override
	public void myClick(View view) {
		super.myClick(view);

		switch (view.getId()) {
		// A tap on the left action bar view ends this screen after the base class has handled it.
		case R.id.guju_actionbar_left:
			finish();
			break;

		default:
			break;
		}
	}

}

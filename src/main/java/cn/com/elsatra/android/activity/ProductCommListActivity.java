/*
 * Hosts a single ProductCommListFragment showing the comments for the product id passed as
 * product_com_id. The action bar shows a back arrow and the title, hides its right button, and the
 * left button closes the screen.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.ProductCommListFragment;

import com.umeng.analytics.MobclickAgent;

/**
 * @类名 ProductCommListActivity
 * @用途 商品列表评论页
 */
public class ProductCommListActivity extends BaseActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity(savedInstanceState);
	}

	/**
	 * init
	 */
	private void initActivity(final Bundle savedInstanceState) {
		leftView.setCompoundDrawablesWithIntrinsicBounds(
				mResources.getDrawable(R.drawable.guju_left), null, null, null);
		leftView.setText("");
		leftView.setPadding(0, 0, 0, 0);
		middleView.setText("评论详情");
		rightView.setVisibility(View.GONE);
		// This is 0 when the extra is missing, and the value goes to the fragment unchecked.
		long id = getIntent().getLongExtra("product_com_id", 0);
		// A new fragment is added only on a fresh start; after recreation the FragmentManager
		// restores the existing one, so adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			mFragmentManager.beginTransaction()
					.add(R.id.guju_fragment, getIntance(id)).commit();
		}
	}

	/**
	 * 初始化Fragment
	 * 
	 * @param id 商品id
	 */
	public static ProductCommListFragment getIntance(long id) {
		// Passes the id to the fragment as the product_id argument, so it survives fragment
		// recreation.
		ProductCommListFragment mCommListFragment = new ProductCommListFragment();
		Bundle mBundle = new Bundle();
		mBundle.putLong("product_id", id);
		mCommListFragment.setArguments(mBundle);
		return mCommListFragment;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page name is CommentListActivity, matched in onPause.
		MobclickAgent.onPageStart("CommentListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CommentListActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void myClick(View view) {
		// The base handler runs first, then the left action-bar button finishes.
		super.myClick(view);
		switch (view.getId()) {
		case R.id.guju_actionbar_left:
			finish();
			break;

		default:
			break;
		}
	}
}

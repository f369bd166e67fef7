/*
 * Hosts a ProductCommListFragment for one product's comments under an action bar that shows only a
 * back icon and a title. The product id from the product_com_id extra is passed to the fragment as
 * its product_id argument.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.ProductCommListFragment;

public class ProductCommListActivity extends BaseActionBarActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews(savedInstanceState);
	}

	private void setupViews(Bundle savedInstanceState) {
		leftView.setCompoundDrawablesWithIntrinsicBounds(
				mResources.getDrawable(R.drawable.guju_left), null, null, null);
		leftView.setText("");
		leftView.setPadding(0, 0, 0, 0);
		middleView.setText("评论详情");
		rightView.setVisibility(View.GONE);
		long productId = getIntent().getLongExtra("product_com_id", 0);
		// Adds the fragment only on a fresh start, because after recreation the fragment manager
		// restores it and a second add would stack a duplicate.
		if (savedInstanceState == null) {
			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_fragment,
							createFragment(productId))
					.commit();

		}
	}
	
	/**
	 * Packs the id into the arguments bundle so the fragment can read it after being recreated.
	 */
	public static ProductCommListFragment createFragment(long productId) {
		ProductCommListFragment topicFragment = new ProductCommListFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("product_id", productId);
		topicFragment.setArguments(bundle);
		return topicFragment;
	}

	@Override
	public void myClick(View view) {
		super.myClick(view);
		switch (view.getId()) {
		// The left action bar item acts as back and closes the screen.
		case R.id.guju_actionbar_left:
			finish();
			break;

		default:
			break;
		}
	}

}

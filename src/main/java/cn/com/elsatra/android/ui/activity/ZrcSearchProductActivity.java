/*
 * Shows products related to a search term from the intent, using it in the action bar title and
 * passing it to a product search fragment. The term comes in as the extra search_title and goes
 * out under the argument key search_key.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.ZrcSearchProductFragment;

/**
 * 与xxx相关的产品
 */
public class ZrcSearchProductActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		/*
		 * 获取数据
		 */
		Intent intent = getIntent();
		// When the extra is missing this is null, which concatenation turns into the text null
		// inside the title.
		String search_title = intent.getStringExtra("search_title");

		rightView.setVisibility(View.GONE);
		middleView.setText("与" + search_title + "相关的产品");
		leftView.setText("");
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null, mResources.getDrawable(R.drawable.btn_back), null);
		leftView.setPadding(50, 0, 50, 0);

		// The fragment is added only on first launch, because the fragment manager restores it
		// after recreation.
		if (savedInstanceState != null)
			return;

		mFragmentManager
				.beginTransaction()
				.add(R.id.guju_fragment, createFragment(search_title))
				.commit();
	}

	/**
	 * Example: a term of chair yields a fragment whose arguments map search_key to chair.
	 */
	public static ZrcSearchProductFragment createFragment(String search_key) {
		ZrcSearchProductFragment fragment = new ZrcSearchProductFragment();

		Bundle bundle = new Bundle();
		bundle.putString("search_key", search_key);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void myClick(View view) {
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

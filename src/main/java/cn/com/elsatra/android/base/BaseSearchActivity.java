/*
 * Search screen base. After BaseActivity's setup it loads the search layout and sizes the title
 * bar the same way as the action-bar base. It wires the cancel text and the auto-complete field to
 * onClick, where only cancel is handled, finishing the activity.
 */
package cn.com.elsatra.android.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;

public class BaseSearchActivity extends BaseActivity implements View.OnClickListener {

	protected AutoCompleteTextView autoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_base_search);
		initActivity();
	}

	private void initActivity() {

		// 根据版本来设置高度
		View titleLayout = (View) findViewById(R.id.title_layout);
		ViewGroup.LayoutParams mParams = titleLayout.getLayoutParams();
		// Honeycomb and later use the themed action-bar height; older versions get 45 pixels.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			mParams.height = QuickReturnUtils
					.getActionBarHeight(BaseSearchActivity.this);
		} else {
			mParams.height = 45;
		}

		titleLayout.setLayoutParams(mParams);

		TextView cancleView = (TextView) findViewById(R.id.search_cancle);
		cancleView.setOnClickListener(this);
		autoView = (AutoCompleteTextView) findViewById(R.id.search_auto);
		// The drop-down width is set in pixels to 5000, far past most screen widths. A null
		// background leaves the drop-down without its own drawable.
		autoView.setDropDownWidth(5000);
		autoView.setDropDownBackgroundDrawable(null);
		
		autoView.setOnClickListener(this);

	}

	
	@Override
	public void onClick(View view) {
	
		
		// Clicks on autoView also arrive here but match no case, so nothing happens.
		switch (view.getId()) {
		case R.id.search_cancle:
			finish();
			break;
		}
	}

}

/*
 * Gives activities a shared title bar. onCreate sets the action-bar layout, and initActivity then
 * injects the four annotated views and sizes the bar. The height comes from the platform's
 * action-bar height, or a fixed 45 on older versions. The left and right views send clicks to
 * myClick, which is empty so subclasses can react.
 */
package cn.com.elsatra.android.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class BaseActionBarActivity extends BaseActivity {

	@InjectView(id = R.id.guju_actionbar_middle)
	protected TextView middleView;

	@InjectView(id = R.id.guju_actionbar_left, click = "myClick")
	protected TextView leftView;

	@InjectView(id = R.id.guju_actionbar_right, click = "myClick")
	protected TextView rightView;

	@InjectView(id = R.id.guju_actionbar_layout)
	protected RelativeLayout actionBarLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_actiivty_base_actionbar);
		initActivity();
	}

	private void initActivity() {
		// Runs after setContentView so the annotated ids exist in the inflated layout when the
		// fields are filled; actionBarLayout is read right below.
		InjectUtil.inject(this);
		
		// 根据版本来设置高度
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) actionBarLayout
				.getLayoutParams();
		// On Honeycomb and later the height follows the themed action-bar height. Before that, 45
		// is assigned directly as a layout-param height, which is in pixels, not dp.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {

			mParams.height = QuickReturnUtils
					.getActionBarHeight(BaseActionBarActivity.this);

		} else {
			mParams.height = 45;
		}

		actionBarLayout.setLayoutParams(mParams);

	}

	/**
	 * Click target named in the left and right InjectView annotations. It does nothing here;
	 * subclasses override it and tell the two views apart by id.
	 */
	public void myClick(View view) {
	}

}

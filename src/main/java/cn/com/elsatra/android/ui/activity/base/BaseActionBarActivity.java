/*
 * Base activity that shows a shared action bar layout, binds its views by annotation, and sets the
 * bar's height from the platform action bar size.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.AndroidVersion;
import cn.com.elsatra.android.util.DisplayUtils;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * <p>create activity that include actionbar</p>
 *
 */
public class BaseActionBarActivity extends BaseActivity{
	
	@InjectView(id = R.id.guju_actionbar_layout)
	protected RelativeLayout actionBarLayout;
	
	@InjectView(click = "myClick", id = R.id.guju_actionbar_left)
	protected TextView leftView;
	
	@InjectView(click = "myClick" ,id = R.id.guju_actionbar_right)
	public TextView rightView;
	
	@InjectView(id = R.id.guju_actionbar_middle)
	public TextView middleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after BaseActivity has requested no title. It must come before initActivity,
		// because injection looks the views up in this layout.
		setContentView(R.layout.guju_actiivty_base_actionbar);
		initActivity();
	}
	
	private void initActivity(){
		InjectUtil.inject(this);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionBarLayout.getLayoutParams();
		// Below Honeycomb the height is 45 raw pixels, since LayoutParams.height is in pixels, not
		// dp.
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			layoutParams.height = DisplayUtils.getActionBarSize(this);
		}else {
			layoutParams.height = 45;// 默认值
		}
		actionBarLayout.setLayoutParams(layoutParams);
	}
	
	/**
	 * Both side views route taps here by name; subclasses override it and tell them apart by
	 * v.getId().
	 */
	public void myClick(View v){
		
	}

}

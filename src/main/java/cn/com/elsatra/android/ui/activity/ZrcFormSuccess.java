/*
 * Shows the fixed layout confirming a submitted application form, adding nothing beyond the base
 * activity.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;

/**
 * 申请表单成功
 */
public class ZrcFormSuccess extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_form_success);
	}
	
}

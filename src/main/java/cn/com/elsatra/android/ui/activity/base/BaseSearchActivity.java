/*
 * Search screen base that inflates a fixed search layout, sizes its title bar to the device, and
 * wires a cancel button that closes the activity and an AutoCompleteTextView for input.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.AndroidVersion;
import cn.com.elsatra.android.util.DisplayUtils;

public class BaseSearchActivity extends BaseActivity implements View.OnClickListener {

	public AutoCompleteTextView autoView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_base_search);
		initActivity();
	}


	/**
	 * Runs from onCreate after setContentView, since every findViewById here needs the inflated
	 * layout.
	 */
	private void initActivity() {
		View titleLayout = findViewById(R.id.title_layout);
		ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
		// On API 11 and up the title height is the action bar size; older devices get a fixed 45,
		// which LayoutParams treats as raw pixels.
		if(AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)){
			params.height = DisplayUtils.getActionBarSize(this);
		}else{
			params.height = 45;
		}
		titleLayout.setLayoutParams(params);
		TextView cancle = (TextView)findViewById(R.id.search_cancle);
		cancle.setOnClickListener(this);
		autoView = (AutoCompleteTextView)findViewById(R.id.search_auto);
		autoView.setDropDownWidth(5000);
		// A null drawable leaves the suggestion drop-down with no background of its own.
		autoView.setDropDownBackgroundDrawable(null);
		autoView.setOnClickListener(this);
	}

	/**
	 * Only the cancel button is handled; clicks on the search field reach this listener but match
	 * no case.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.search_cancle:
				finish();
				break;
		}
	}

}

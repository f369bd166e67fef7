/*
 * Opens SearchAllActivity with the search box's trimmed text when the keyboard's search action
 * fires. autoView is available only after super.onCreate, so the listener is attached after that
 * call.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.com.elsatra.android.util.KeyboardUtils;
import cn.com.elsatra.android.ui.activity.base.BaseSearchActivity;

/**
 * 搜索界面
 * 
 */
public class SearchActivity extends BaseSearchActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupSearchListener();
	}
	
	/**
	 * 键盘搜索点击事件
	 */
	private void setupSearchListener() {
		autoView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// An actionId of 0 (unspecified), which the Enter key can send, is also accepted,
				// and empty text still opens the results. Returning false lets the editor carry on
				// with its default handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0){
					Intent intent = new Intent(SearchActivity.this, SearchAllActivity.class);
					intent.putExtra("search_string", autoView.getText().toString().trim());
					SearchActivity.this.startActivity(intent);
					KeyboardUtils.hideKeyboard(SearchActivity.this);
				}
				return false;
			}
		});
	}
}

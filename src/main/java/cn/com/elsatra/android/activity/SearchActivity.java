/*
 * When the user submits the text field by the keyboard's search action, or by action id 0, this
 * screen opens SearchAllActivity with the trimmed text as search_string. It then closes the soft
 * keyboard.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.com.elsatra.android.base.BaseSearchActivity;
import cn.com.elsatra.android.utils.CloseKeyboard;

/**
 * @类名 SearchActivity
 * 
 * @用途 搜索页
 * 
 */
public class SearchActivity extends BaseSearchActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSearch();
	}
	
	/**
	 * init
	 */
	private void initSearch() {
		autoView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Action id 0 is EditorInfo.IME_NULL, which covers an Enter key from a hardware
				// keyboard as well as the search key.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
					Intent intent = new Intent(SearchActivity.this,
							SearchAllActivity.class);
					intent.putExtra(
							"search_string",
							autoView.getText().toString()
									.trim());
					startActivity(intent);
					CloseKeyboard.closeKeyBoard(SearchActivity.this);
				}
				// Returning false leaves the event unconsumed, so the editor still applies its
				// default handling.
				return false;
			}
		});
	}
}

/*
 * Hides the soft keyboard for an activity. One overload also clears a given EditText and resets
 * its hint to the reply prompt.
 */
package cn.com.elsatra.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CloseKeyboard {
	
	public static void closeKeyBoard(Activity activity,EditText mEditText){
		InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		// The window token comes from the currently focused view. HIDE_NOT_ALWAYS hides the
		// keyboard unless it was shown with SHOW_FORCED.
		mInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		if (mEditText!=null) {
			mEditText.setText("");
			mEditText.setHint("我也说一句:");
		}
		
	}

	public static void closeKeyBoard(Activity activity){
		InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		mInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}

}

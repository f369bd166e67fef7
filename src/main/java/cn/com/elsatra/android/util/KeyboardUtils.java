/*
 * Hides the soft keyboard for the activity's focused view, and optionally empties an input box and
 * resets its hint.
 */
package cn.com.elsatra.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

	public static void hideKeyboardAndClear(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);  
        // The window token comes from getCurrentFocus, so this throws a NullPointerException when
        // no view has focus; HIDE_NOT_ALWAYS leaves a keyboard the user forced open in place.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		if(editText != null) {
			editText.setText("");
			editText.setHint("我也说一句:");
		}
    }
	
	public static void hideKeyboard(Activity activity) {
		InputMethodManager im=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		im.hideSoftInputFromWindow(activity.getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	}
}

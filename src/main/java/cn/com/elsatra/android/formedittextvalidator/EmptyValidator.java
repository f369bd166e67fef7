/*
 * Rejects empty fields; whitespace-only text passes, since TextUtils.isEmpty checks only for null
 * or zero length.
 */
package cn.com.elsatra.android.formedittextvalidator;

import android.text.TextUtils;
import android.widget.EditText;

public class EmptyValidator extends Validator {

	public EmptyValidator(String customErrorMessage) {

		super(customErrorMessage);

	}

	@Override
	public boolean isValid(EditText et) {

		return !TextUtils.isEmpty(et.getText());

	}

}

/*
 * Accepts field text made only of digits.
 */
package cn.com.elsatra.android.formedittextvalidator;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * path:cn.com.elsatra.android.formedittextvalidator.NumericValidator<br>
 * 
 * 验证是否为数字
 */
public class NumericValidator extends Validator {
	public NumericValidator(String _customErrorMessage) {
		super(_customErrorMessage);
	}

	@Override
	public boolean isValid(EditText et) {
		// An empty field passes, because isDigitsOnly finds no non-digit character; any Unicode
		// digit counts, not only 0-9.
		return TextUtils.isDigitsOnly(et.getText());
	}

}

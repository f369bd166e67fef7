/*
 * Validator that checks an EditText against a regular expression, which the constructor requires
 * to be non-null.
 */
package cn.com.elsatra.android.formedittextvalidator;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 正则验证基类：整个输入匹配pattern时有效
 */
public class PatternValidator extends Validator {
	private Pattern pattern;

	public PatternValidator(String _customErrorMessage, Pattern _pattern) {
		super(_customErrorMessage);
		if (_pattern == null) {
			throw new IllegalArgumentException("_pattern must not be null");
		}
		pattern = _pattern;
	}

	@Override
	public boolean isValid(EditText et) {
		// matches() needs the entire text to match, so with pattern \d+ the text 12a fails
		// although it starts with digits; empty text passes only if the pattern accepts the empty
		// string.
		return pattern.matcher(et.getText()).matches();
	}
}

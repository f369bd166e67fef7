/*
 * Turns a regex string into a PatternValidator by compiling it once, in the constructor.
 */
package cn.com.elsatra.android.formedittextvalidator;

import java.util.regex.Pattern;

/**
 * path:cn.com.elsatra.android.formedittextvalidator.RegexpValidator<br>
 * 
 * 正则表达式验证
 */
public class RegexpValidator extends PatternValidator {
	public RegexpValidator(String _customErrorMessage, String _regexp) {
		// A malformed regex throws PatternSyntaxException here, when the validator is built.
		super(_customErrorMessage, Pattern.compile(_regexp));
	}
}

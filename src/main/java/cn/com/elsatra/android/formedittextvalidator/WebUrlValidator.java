/*
 * Validates web URLs with Patterns.WEB_URL, available from API level 8; older devices fall back to
 * .*, which accepts any text.
 */
package cn.com.elsatra.android.formedittextvalidator;

import android.os.Build;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * path:cn.com.elsatra.android.formedittextvalidator.WebUrlValidator<br>
 * 网页网址验证
 */
public class WebUrlValidator extends PatternValidator {

	public WebUrlValidator(String _customErrorMessage) {
		super(_customErrorMessage, Build.VERSION.SDK_INT >= 8 ? Patterns.WEB_URL : Pattern.compile(".*"));
	}
}

/*
 * Validates domain names with Patterns.DOMAIN_NAME, which exists from API level 8; older devices
 * get the pattern .* instead.
 */
package cn.com.elsatra.android.formedittextvalidator;

import android.os.Build;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * path:cn.com.elsatra.android.formedittextvalidator.DomainValidator<br>
 * 
 * 网站验证
 */
public class DomainValidator extends PatternValidator {
	public DomainValidator(String _customErrorMessage) {
		super(_customErrorMessage, Build.VERSION.SDK_INT >= 8 ? Patterns.DOMAIN_NAME : Pattern.compile(".*"));
	}
}

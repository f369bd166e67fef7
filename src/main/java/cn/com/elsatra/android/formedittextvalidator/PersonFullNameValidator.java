/*
 * Checks input against 2 to 30 CJK ideographs, word characters, '@' or '.'.
 */
package cn.com.elsatra.android.formedittextvalidator;

public class PersonFullNameValidator extends RegexpValidator {

	public PersonFullNameValidator(String customErrorMessage) {
		super(customErrorMessage, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\@\\.\\w]{2,30}");
	}
}

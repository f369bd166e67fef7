/*
 * Checks input against 6 to 20 letters, digits, underscores or ASCII punctuation.
 */
package cn.com.elsatra.android.formedittextvalidator;

public class PersonNameValidator extends RegexpValidator {

	public PersonNameValidator(String customErrorMessage) {
		super(customErrorMessage, "^[a-zA-Z\\p{Punct}\\w]{6,20}$");
	}
}

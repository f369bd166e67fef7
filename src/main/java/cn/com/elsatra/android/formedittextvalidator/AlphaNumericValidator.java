/*
 * Validator that checks input against the six-digit pattern [0-9]{6}.
 */
package cn.com.elsatra.android.formedittextvalidator;

public class AlphaNumericValidator extends RegexpValidator {

	public AlphaNumericValidator(String customErrorMessage) {
		super(customErrorMessage, "[0-9]{6}");

	}

}

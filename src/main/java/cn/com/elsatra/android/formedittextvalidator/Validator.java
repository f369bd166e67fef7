/*
 * Base type for the field validators: each subclass decides isValid for an EditText and keeps an
 * optional error message for display.
 */
package cn.com.elsatra.android.formedittextvalidator;

import android.widget.EditText;

public abstract class Validator {

	protected String errorMessage;

	public Validator(String _customErrorMessage) {

		errorMessage = _customErrorMessage; // 自定义错误信息

	}

	public boolean hasErrorMessage() {

		// A null message means none was supplied, as with DummyValidator.
		return errorMessage != null;

	}

	public String getErrorMessage() {

		return errorMessage;

	}

	public abstract boolean isValid(EditText et); // 内部验证抽象方法

}

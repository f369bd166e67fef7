/*
 * Makes the field required by holding one EmptyValidator, whose message becomes the error set on
 * the view when isValid fails.
 */
package cn.com.elsatra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.com.elsatra.android.formedittextvalidator.EmptyValidator;
import cn.com.elsatra.android.formedittextvalidator.Validator;

/**
 * EditText that checks its own text: a required field, so empty text is refused.
 */
public class FormEditText extends EditText {

	private final Validator mValidator = new EmptyValidator("此项不能为空");

	public FormEditText(Context context) {
		super(context);
	}

	public FormEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** True when the text passes; otherwise the field shows the check's message as its error. */
	public boolean isValid() {
		if (mValidator.isValid(this)) {
			return true;
		}
		// setError on a TextView shows the error icon and, while the field has focus, the message
		// in a popup.
		setError(mValidator.getErrorMessage());
		return false;
	}

}

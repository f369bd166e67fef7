/*
 * Placeholder validator whose isValid always returns true.
 */
package cn.com.elsatra.android.formedittextvalidator;

import android.widget.EditText;

public class DummyValidator extends Validator {
	
	public DummyValidator() { // 空的验证方法
		
		// A null message makes hasErrorMessage() return false.
		super(null);
		
	}

	@Override
	public boolean isValid(EditText et) {
		
		return true;
		
	}

}

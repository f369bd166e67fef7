/*
 * Immutable pair of a background colour int and a text string, set once in the constructor and
 * only read afterwards.
 */
package cn.com.elsatra.android.common.domain.renovationcase;

public class CustomData  {

	private int mBackgroundColor;
	
	private String mText;


	
	public CustomData(int color, String str) {
		mBackgroundColor = color;
		mText = str;
	}

	public int getBackgroundColor(){
		return mBackgroundColor;
	}
	public String getText() {
		return mText;
	}
	
}

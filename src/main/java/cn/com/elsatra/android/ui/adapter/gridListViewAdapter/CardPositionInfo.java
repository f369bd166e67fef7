/*
 * Holds whether a grid slot shows content or is empty, along with its absolute position.
 */
package cn.com.elsatra.android.ui.adapter.gridListViewAdapter;

public final class CardPositionInfo {
	public static final int TYPE_CONTENT = 111;
	public static final int TYPE_EMPTY = 112;
	/**
	 * Both defaults are always replaced by the constructor.
	 */
	private int type = TYPE_EMPTY;
	private int absolutePositionValue = -1;

	public CardPositionInfo(int type, int absolutePositionValue) {
		this.type = type;
		this.absolutePositionValue = absolutePositionValue;
	}

	public int getType() {
		return type;
	}

	public int getAbsolutePositionValue() {
		return absolutePositionValue;
	}

	public boolean isEmptyCard() {
		return type == TYPE_EMPTY;
	}
}

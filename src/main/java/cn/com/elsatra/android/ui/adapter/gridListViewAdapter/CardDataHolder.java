/*
 * Wraps one item so that ListGridAdapter can keep its items as a list of holders.
 */
package cn.com.elsatra.android.ui.adapter.gridListViewAdapter;

/**
 * The item bound to a card.
 */
public class CardDataHolder<T> {
	private final T data;

	public CardDataHolder(T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}
}

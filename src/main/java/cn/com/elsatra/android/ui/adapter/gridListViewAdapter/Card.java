/*
 * Pairs a card's view with its view holder and the item position it is bound to, which click
 * handlers read when the click happens.
 */
package cn.com.elsatra.android.ui.adapter.gridListViewAdapter;

import android.view.View;

/**
 * One card of a ListGridAdapter row: its view and the holder of that view's children.
 */
public class Card<CVH> {
	private final View cardView;
	private final CVH viewHolder;
	/** Item position the card shows now; -1 for an empty slot. Set by the adapter on every bind. */
	int position = -1;

	/**
	 * The view and the holder stay fixed for the card's life; only position changes when the card
	 * is bound again.
	 */
	public Card(View cardView, CVH viewHolder) {
		this.cardView = cardView;
		this.viewHolder = viewHolder;
	}

	public View getCardView() {
		return cardView;
	}

	public CVH getViewHolder() {
		return viewHolder;
	}
}

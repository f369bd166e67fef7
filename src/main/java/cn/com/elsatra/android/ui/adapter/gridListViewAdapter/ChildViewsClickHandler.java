/*
 * Connects the child views of one card to its adapter's click dispatch.
 */
package cn.com.elsatra.android.ui.adapter.gridListViewAdapter;

import android.view.View;

/**
 * Handed to ListGridAdapter.registerChildrenViewClickEvents for one card. A view registered here
 * reports its clicks to onChildViewClicked with the item the card shows at that moment.
 */
public class ChildViewsClickHandler {
	private final ListGridAdapter<?, ?> adapter;
	private final Card<?> card;

	ChildViewsClickHandler(ListGridAdapter<?, ?> adapter, Card<?> card) {
		this.adapter = adapter;
		this.card = card;
	}

	public void registerChildViewForClickEvent(View view, final int clickedViewId) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// card.position is read when the click happens, not when the view is registered,
				// so a recycled card reports the item it shows now; the adapter ignores -1 and
				// stale positions.
				adapter.childViewClicked(v, card.position, clickedViewId);
			}
		});
	}
}

/*
 * Connects the child views of one card to its adapter, sending each registered view's click to
 * childViewClicked with the card's position and the id given at registration.
 */
package com.torravex.uiframework.adapter.card;

import android.view.View;

/**
 * Handed to CardGridAdapter.registerChildrenViewClickEvents for one card: a view registered here
 * reports its clicks to onChildViewClicked with the item the card shows at that moment.
 */
public class CardClickListener {
    private final CardGridAdapter<?, ?> adapter;
    private final CardViewWrapper<?> card;

    CardClickListener(CardGridAdapter<?, ?> adapter, CardViewWrapper<?> card) {
        this.adapter = adapter;
        this.card = card;
    }

    public void registerChildViewForClickEvent(View view, final int clickedViewId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at registration, so a reused row reports
                // the item it shows now; the -1 of an empty slot is dropped by the adapter.
                adapter.childViewClicked(v, card.position, clickedViewId);
            }
        });
    }
}

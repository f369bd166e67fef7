/*
 * Pairs one card's root view with its holder object of type VH, both fixed at construction, and
 * keeps in the package-visible position field which item the card now shows.
 */
package com.torravex.uiframework.adapter.card;

import android.view.View;

/**
 * A card's view and the holder of its child views.
 */
public class CardViewWrapper<VH> {
    private final View cardView;
    private final VH viewHolder;
    /** Item position the card shows now; -1 for an empty slot. */
    int position = -1;

    public CardViewWrapper(View cardView, VH viewHolder) {
        this.cardView = cardView;
        this.viewHolder = viewHolder;
    }

    public View getCardView() {
        return cardView;
    }

    public VH getViewHolder() {
        return viewHolder;
    }
}

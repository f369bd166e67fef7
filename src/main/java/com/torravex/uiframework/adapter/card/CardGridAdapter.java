/*
 * Maps a flat list of items onto list rows: getCount and getItem divide item indexes by
 * cardsInRow, and newRowView builds each row of card views once. getView rebinds a reused row by
 * storing each card's item position and calling setCardView. Card and child clicks look the item
 * up by that stored position when they happen, so row reuse and list changes are taken into
 * account.
 */
package com.torravex.uiframework.adapter.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows items as cards, cardsInRow to a row, in a ListView. Each list row is a horizontal
 * LinearLayout holding one card per column, with getCardSpacing() px between the cards and at both
 * ends; getCount and getView work on rows.
 */
public abstract class CardGridAdapter<T, VH> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final int cardsInRow;
    private final List<Card<T>> cards = new ArrayList<Card<T>>();

    public CardGridAdapter(Context context, int cardsInRow) {
        if (cardsInRow < 1) {
            throw new IllegalArgumentException("cardsInRow must be at least 1");
        }
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cardsInRow = cardsInRow;
    }

    /** Builds a new card; cardWidth is the width in px each card gets in its row. */
    protected abstract CardViewWrapper<VH> getNewCard(int cardWidth);

    protected abstract void setCardView(Card<T> card, VH viewHolder);

    /** A tap on the card outside the registered child views. */
    protected abstract void onCardClicked(T item);

    /** Called once per new card: views registered on the listener report to onChildViewClicked. */
    protected abstract void registerChildrenViewClickEvents(VH viewHolder, CardClickListener listener);

    /** clickedViewId is the id the view was registered with. */
    protected abstract void onChildViewClicked(View clickedView, T item, int clickedViewId);

    /** Gap in px between cards, at the row ends and above each row. */
    public int getCardSpacing() {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    public int getDeviceWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void addItemsInGrid(List<T> items) {
        for (T item : items) {
            cards.add(new Card<T>(item));
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        cards.clear();
        notifyDataSetChanged();
    }

    /** Number of rows: the last one may be partly empty. */
    @Override
    public int getCount() {
        // Rounds up: 7 items with 3 to a row give (7 + 2) / 3 = 3 rows, the last holding one card.
        return (cards.size() + cardsInRow - 1) / cardsInRow;
    }

    /** The items of the row. */
    @Override
    public List<Card<T>> getItem(int position) {
        // Row 2 with 3 to a row and 7 items spans index 6 up to 7, so only item 6; the returned
        // list is a view on the adapter's list.
        int first = position * cardsInRow;
        return cards.subList(first, Math.min(first + cardsInRow, cards.size()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int spacing = getCardSpacing();
        // A recycled row is one built by newRowView, as getView returns no other view, so its
        // children carry CardViewWrapper tags.
        LinearLayout rowView = (LinearLayout) convertView;
        if (rowView == null) {
            rowView = newRowView(spacing);
        }
        // Every row gets spacing above it but only the last gets it below, so the gap between two
        // rows is one spacing, not two.
        rowView.setPadding(spacing, spacing, spacing, position == getCount() - 1 ? spacing : 0);
        for (int i = 0; i < cardsInRow; i++) {
            @SuppressWarnings("unchecked")
            CardViewWrapper<VH> card = (CardViewWrapper<VH>) rowView.getChildAt(i).getTag();
            int itemPosition = position * cardsInRow + i;
            if (itemPosition < cards.size()) {
                card.position = itemPosition;
                card.getCardView().setVisibility(View.VISIBLE);
                setCardView(cards.get(itemPosition), card.getViewHolder());
            } else {
                // Empty slots of the last row hide but keep their space, so the other cards keep
                // their width, and a position of -1 makes their clicks do nothing.
                card.position = -1;
                card.getCardView().setVisibility(View.INVISIBLE);
            }
        }
        return rowView;
    }

    private LinearLayout newRowView(int spacing) {
        LinearLayout rowView = new LinearLayout(context);
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        // The width left after cardsInRow + 1 gaps, split evenly: a 1080 px screen, spacing 10 and
        // 3 cards give (1080 - 40) / 3 = 346 px.
        int cardWidth = (getDeviceWidth() - spacing * (cardsInRow + 1)) / cardsInRow;
        for (int i = 0; i < cardsInRow; i++) {
            final CardViewWrapper<VH> card = getNewCard(cardWidth);
            // Child click registration happens here, once per card when its row is built, not on
            // each bind.
            registerChildrenViewClickEvents(card.getViewHolder(), new CardClickListener(this, card));
            card.getCardView().setTag(card);
            card.getCardView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (card.position >= 0) {
                        onCardClicked(cards.get(card.position).getData());
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly; the first card has no left margin
            // because the row's padding already gives the outer gap.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            lp.leftMargin = i == 0 ? 0 : spacing;
            rowView.addView(card.getCardView(), lp);
        }
        return rowView;
    }

    final void childViewClicked(View view, int position, int clickedViewId) {
        // A click can come after clearList has emptied the items, so the position is checked
        // against the current list.
        if (position >= 0 && position < cards.size()) {
            onChildViewClicked(view, cards.get(position).getData(), clickedViewId);
        }
    }
}

/*
 * Keeps two lists: cards, the items in order, and rows, rebuilt from cards by refreshRows after
 * every change, with each row holding cardsInRow slots that point into cards or mark an empty
 * slot. getView binds a recycled row layout by copying each slot's item index into its Card and
 * calling setCardView. Click listeners look the item up through that index when the click happens.
 * newRowView builds a row's layout and cards once per recycled view and registers their click
 * handlers, so getNewCard and registerChildrenViewClickEvents run once per card while setCardView
 * runs on every bind.
 */
package cn.com.elsatra.android.ui.adapter.gridListViewAdapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Shows items as cards, cardsInRow to a row, in a ListView: each list row is a horizontal
 * LinearLayout with one card per column. Subclasses build a card (its view and holder), bind an item
 * to it and handle card and child-view clicks. getCount and getView work on rows; the item
 * operations (addItemsInGrid, deleteItemFromList, ...) work on items and rebuild the rows.
 */
public abstract class ListGridAdapter<T, CVH> extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Fixed for the adapter's life; recycled row views always hold exactly this many cards.
	 */
	private final int cardsInRow;
	/**
	 * Items in display order; card positions are indexes into this list.
	 */
	private final List<CardDataHolder<T>> cards = new ArrayList<CardDataHolder<T>>();
	/**
	 * Rebuilt from cards by refreshRows.
	 */
	private final List<RowDataHolder> rows = new ArrayList<RowDataHolder>();

	public ListGridAdapter(Context context, int cardsInRow) {
		// A value of 0 would make refreshRows loop forever and the card width divide by zero.
		if (cardsInRow < 1) {
			throw new IllegalArgumentException("cardsInRow must be at least 1");
		}
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.cardsInRow = cardsInRow;
	}

	/** Builds a new card; cardWidth is the width in px each card gets in its row. */
	protected abstract Card<CVH> getNewCard(int cardWidth);

	/**
	 * Called on every getView with a reused holder, so it must set every field the card shows.
	 */
	protected abstract void setCardView(CardDataHolder<T> cardHolder, CVH viewHolder);

	/** A tap on the card outside the registered child views. */
	protected abstract void onCardClicked(T item);

	/** Called once per new card: register its child views on the handler to get onChildViewClicked. */
	protected abstract void registerChildrenViewClickEvents(CVH viewHolder, ChildViewsClickHandler handler);

	/** clickedViewId is the id the view was registered with. */
	protected abstract void onChildViewClicked(View clickedView, T item, int clickedViewId);

	/** Gap in px between cards and at both row ends; 10dp unless a subclass says otherwise. */
	public int getCardSpacing() {
		// On a screen with density 3, 10dp gives 30 px; a fractional result is truncated.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				context.getResources().getDisplayMetrics());
	}

	/** Gap in px above each row (and below the last one); the card spacing by default. */
	public int getRowSpacing() {
		return getCardSpacing();
	}

	public Context getContext() {
		return context;
	}

	public LayoutInflater getLayoutInflater() {
		return inflater;
	}

	public void addItemsInGrid(List<T> items) {
		// All items are added before a single refresh, so the rows are rebuilt only once.
		for (T item : items) {
			cards.add(new CardDataHolder<T>(item));
		}
		refreshRows();
	}

	public void addItemInGrid(T item) {
		cards.add(new CardDataHolder<T>(item));
		refreshRows();
	}

	/** Puts the item first, as a newly posted comment is shown above the older ones. */
	public void addItemComInGrid(T item) {
		// Inserting at 0 moves every other item one slot along, so the whole grid is laid out
		// again.
		cards.add(0, new CardDataHolder<T>(item));
		refreshRows();
	}

	public void deleteItemFromList(T item) {
		// Every card holding an equal item is removed, not just the first; if none matched,
		// nothing is refreshed.
		if (removeAll(Collections.singleton(item))) {
			refreshRows();
		}
	}

	/** Removes every item in the set; returns whether any was removed. */
	public boolean deleteListItemFromList(HashSet<T> itemsToDelete) {
		boolean removed = removeAll(itemsToDelete);
		if (removed) {
			refreshRows();
		}
		return removed;
	}

	public void clearList() {
		cards.clear();
		refreshRows();
	}

	private boolean removeAll(Collection<T> toRemove) {
		boolean removed = false;
		for (Iterator<CardDataHolder<T>> it = cards.iterator(); it.hasNext();) {
			// Items are compared through the collection's contains, so an equal item is removed
			// even if it is not the same instance.
			if (toRemove.contains(it.next().getData())) {
				it.remove();
				removed = true;
			}
		}
		return removed;
	}

	/** Lays the items out in rows again; the last row is padded with empty slots. */
	private void refreshRows() {
		rows.clear();
		// With 5 items and 2 per row, rows start at 0, 2 and 4: [0,1], [2,3] and [4, empty].
		for (int first = 0; first < cards.size(); first += cardsInRow) {
			RowDataHolder row = new RowDataHolder();
			for (int i = first; i < first + cardsInRow; i++) {
				row.getCardPositionInfos().add(i < cards.size()
						? new CardPositionInfo(CardPositionInfo.TYPE_CONTENT, i)
						: new CardPositionInfo(CardPositionInfo.TYPE_EMPTY, -1));
			}
			rows.add(row);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public RowDataHolder getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int spacing = getCardSpacing();
		// A recycled view is taken to be a row from newRowView, whose tag holds its cards.
		LinearLayout rowView = (LinearLayout) convertView;
		if (rowView == null) {
			rowView = newRowView(spacing);
		}
		@SuppressWarnings("unchecked")
		RowViewHolder<Card<CVH>> rowHolder = (RowViewHolder<Card<CVH>>) rowView.getTag();
		// Every row gets top padding but only the last row gets bottom padding, so gaps between
		// rows are not doubled.
		rowView.setPadding(spacing, getRowSpacing(), spacing,
				position == rows.size() - 1 ? getRowSpacing() : 0);
		List<CardPositionInfo> infos = rows.get(position).getCardPositionInfos();
		for (int i = 0; i < cardsInRow; i++) {
			Card<CVH> card = rowHolder.getCardViewHolders().get(i);
			CardPositionInfo info = infos.get(i);
			// Set before binding so that clicks on this card now reach the new item; empty slots
			// get -1.
			card.position = info.getAbsolutePositionValue();
			if (info.isEmptyCard()) {
				// INVISIBLE rather than GONE, so the empty slot keeps its width and the cards in
				// the last row line up with those in full rows.
				card.getCardView().setVisibility(View.INVISIBLE);
			} else {
				card.getCardView().setVisibility(View.VISIBLE);
				setCardView(cards.get(card.position), card.getViewHolder());
			}
		}
		return rowView;
	}

	private LinearLayout newRowView(int spacing) {
		LinearLayout rowView = new LinearLayout(context);
		rowView.setOrientation(LinearLayout.HORIZONTAL);
		RowViewHolder<Card<CVH>> rowHolder = new RowViewHolder<Card<CVH>>();
		// The screen width minus cardsInRow+1 gaps, split evenly: 1080 px, 3 cards and 30 px
		// spacing give (1080-120)/3 = 320.
		int cardWidth = (context.getResources().getDisplayMetrics().widthPixels - spacing * (cardsInRow + 1))
				/ cardsInRow;
		for (int i = 0; i < cardsInRow; i++) {
			final Card<CVH> card = getNewCard(cardWidth);
			registerChildrenViewClickEvents(card.getViewHolder(), new ChildViewsClickHandler(this, card));
			card.getCardView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (card.position >= 0) {
						onCardClicked(cards.get(card.position).getData());
					}
				}
			});
			// Width 0 with weight 1 splits the row evenly, so cardWidth matches the laid-out width
			// only when the row spans the full screen.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			// The first card has no left margin because the row's side padding supplies the outer
			// gaps.
			lp.leftMargin = i == 0 ? 0 : spacing;
			rowView.addView(card.getCardView(), lp);
			rowHolder.getCardViewHolders().add(card);
		}
		rowView.setTag(rowHolder);
		return rowView;
	}

	/** A registered child view of the card at position was clicked. */
	final void childViewClicked(View view, int position, int clickedViewId) {
		// A position of -1, or one left over after items were deleted, is dropped instead of
		// throwing.
		if (position >= 0 && position < cards.size()) {
			onChildViewClicked(view, cards.get(position).getData(), clickedViewId);
		}
	}
}

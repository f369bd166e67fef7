/*
 * Lays items out in columns by wrapping the caller's adapter. RowAdapter gives ListView one row
 * per columnCount items, and each row is a horizontal LinearLayout of equal-width Cells holding
 * item views taken from the item adapter. A DataSetObserver on the item adapter passes its changes
 * on to the row adapter, so the list refreshes when the items change. Rows report themselves as
 * disabled, so clicks come from the cells. Item lookups are answered from the item adapter.
 * columnCount and itemMargin are fixed at construction.
 */
package com.torravex.uiframework.view.staggeredgridview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torravex.uiframework.R;

/**
 * Multi-column grid of cells of their own heights, on a ListView: each list row holds
 * column_count cells side by side (column_count_portrait / _landscape by orientation), item_margin
 * px apart, and is as tall as its tallest cell. The grid pads itself by the grid_padding*
 * attributes.
 * <p>
 * Outside the grid everything counts in items, not rows: getAdapter returns the adapter given to
 * setAdapter, and a tap on a cell reaches the OnItemClickListener with that item's position.
 * Scroll callbacks report rows.
 */
public class StaggeredGridView extends ListView {

	private final int columnCount;
	private final int itemMargin;
	/**
	 * The caller's adapter. While it is null, the ListView has no adapter either.
	 */
	private ListAdapter itemAdapter;
	private final RowAdapter rowAdapter = new RowAdapter();
	private final DataSetObserver itemObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rowAdapter.notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			rowAdapter.notifyDataSetInvalidated();
		}
	};

	public StaggeredGridView(Context context) {
		this(context, null);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaggeredGridView);
		// column_count, defaulting to 2, is the fallback for when the count for the current
		// orientation is absent.
		int count = a.getInteger(R.styleable.StaggeredGridView_column_count, 2);
		boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Only the orientation at construction counts; the count is not read again afterwards.
		count = a.getInteger(landscape ? R.styleable.StaggeredGridView_column_count_landscape
				: R.styleable.StaggeredGridView_column_count_portrait, count);
		// At least one column, so RowAdapter never divides by zero or by a negative number.
		columnCount = Math.max(1, count);
		itemMargin = a.getDimensionPixelSize(R.styleable.StaggeredGridView_item_margin, 0);
		// Each grid_padding attribute falls back to the padding the ListView already has.
		setPadding(a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingLeft, getPaddingLeft()),
				a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingTop, getPaddingTop()),
				a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingRight, getPaddingRight()),
				a.getDimensionPixelSize(R.styleable.StaggeredGridView_grid_paddingBottom, getPaddingBottom()));
		a.recycle();
		// Rows are separated by itemMargin of top padding instead of list dividers.
		setDivider(null);
		setDividerHeight(0);
		// Content can draw into the padding area as it scrolls.
		setClipToPadding(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering stops the old adapter's changes from refreshing this grid.
		if (itemAdapter != null) {
			itemAdapter.unregisterDataSetObserver(itemObserver);
		}
		itemAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(itemObserver);
		}
		// The ListView itself only ever sees rowAdapter; callers see the item adapter through
		// getAdapter.
		super.setAdapter(adapter == null ? null : rowAdapter);
	}

	/** The item adapter given to setAdapter. */
	@Override
	public ListAdapter getAdapter() {
		return itemAdapter;
	}

	@Override
	public Object getItemAtPosition(int position) {
		// Positions count items, not rows. A position outside 0..count-1 returns null instead of
		// throwing.
		return itemAdapter == null || position < 0 || position >= itemAdapter.getCount() ? null
				: itemAdapter.getItem(position);
	}

	@Override
	public long getItemIdAtPosition(int position) {
		return itemAdapter == null || position < 0 || position >= itemAdapter.getCount() ? INVALID_ROW_ID
				: itemAdapter.getItemId(position);
	}

	/** One cell: holds the item's view and remembers which item and view type it shows. */
	private final class Cell extends FrameLayout implements View.OnClickListener {
		/**
		 * -1 marks an empty slot in the last row, and onClick ignores it.
		 */
		int position = -1;
		int viewType;

		Cell(Context context) {
			super(context);
			setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Bounds are checked again because the item count may have changed since the cell was
			// bound.
			if (position >= 0 && itemAdapter != null && position < itemAdapter.getCount()) {
				// Reports the item's view, or the cell if it is empty, with the item's position
				// and id to the ListView's item click listener.
				performItemClick(getChildCount() > 0 ? getChildAt(0) : this, position,
						itemAdapter.getItemId(position));
			}
		}
	}

	/** Groups the items into rows of columnCount cells for the ListView underneath. */
	private final class RowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Rounds up: 7 items in 3 columns make 3 rows, and the last row holds one item.
			return itemAdapter == null ? 0 : (itemAdapter.getCount() + columnCount - 1) / columnCount;
		}

		@Override
		public Object getItem(int row) {
			return row;
		}

		@Override
		public long getItemId(int row) {
			return row;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/** Rows are not clickable themselves; their cells are. */
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int row) {
			// Disabled rows get no list selection and no row click, so taps reach the cells' own
			// listeners.
			return false;
		}

		@Override
		public View getView(int row, View convertView, ViewGroup parent) {
			LinearLayout rowView = (LinearLayout) convertView;
			// A recycled row is reused only when it has columnCount cells; otherwise a new row is
			// built.
			if (rowView == null || rowView.getChildCount() != columnCount) {
				rowView = new LinearLayout(getContext());
				rowView.setOrientation(LinearLayout.HORIZONTAL);
				for (int i = 0; i < columnCount; i++) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
					// A left margin only between columns, so the gaps in a row total (columnCount
					// - 1) * itemMargin.
					lp.leftMargin = i == 0 ? 0 : itemMargin;
					rowView.addView(new Cell(getContext()), lp);
				}
			}
			// Set on every bind, because a recycled row may last have been row 0.
			rowView.setPadding(0, row == 0 ? 0 : itemMargin, 0, 0);
			// Non-null here, since getCount is 0 without an item adapter and no row is then
			// requested.
			int itemCount = itemAdapter.getCount();
			for (int i = 0; i < columnCount; i++) {
				Cell cell = (Cell) rowView.getChildAt(i);
				// Item index: in 3 columns, row 2 column 1 is item 7.
				int position = row * columnCount + i;
				if (position >= itemCount) {
					cell.position = -1;
					// Invisible rather than gone, so the remaining cells keep their equal widths.
					cell.setVisibility(View.INVISIBLE);
					continue;
				}
				cell.setVisibility(View.VISIBLE);
				int viewType = itemAdapter.getItemViewType(position);
				View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
				// The cell's current view is offered to the adapter for reuse only when it was
				// made for the same view type.
				View recycled = old != null && cell.viewType == viewType ? old : null;
				View itemView = itemAdapter.getView(position, recycled, StaggeredGridView.this);
				// When the adapter returns the offered view, it is already in place; otherwise it
				// is replaced.
				if (itemView != old) {
					cell.removeAllViews();
					ViewGroup.LayoutParams itemLp = itemView.getLayoutParams();
					// The item always fills the cell's width but keeps the height from its own
					// layout params, or wraps its content if it has none.
					cell.addView(itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							itemLp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : itemLp.height));
				}
				// Recorded for clicks and for the view-type check on the next bind.
				cell.position = position;
				cell.viewType = viewType;
			}
			return rowView;
		}
	}
}

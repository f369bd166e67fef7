/*
 * Lays out one child per adapter item in a vertical column and rebuilds the whole column on any
 * data change. setAdapter moves the observer from the old adapter to the new one and fills at
 * once, and both observer callbacks run that same fill. Only enabled items get a click handler.
 * Each handler reads mListener at click time, so a listener set after the views are built still
 * receives clicks.
 */
package cn.com.elsatra.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Vertical LinearLayout that holds one view per adapter item (a short list inside a scrolling
 * page) and rebuilds them when the adapter's data changes.
 */
public class LinearListView extends LinearLayout {

	private ListAdapter mAdapter;
	private OnItemClickListener mListener;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};

	public LinearListView(Context context) {
		this(context, null);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		fillViews();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	private void fillViews() {
		// Each fill drops every child and asks the adapter for new views with no convertView, so
		// nothing is reused between fills; a null adapter leaves the layout empty.
		removeAllViews();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			final View child = mAdapter.getView(i, null, this);
			if (mAdapter.isEnabled(i)) {
				child.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onItemClick(LinearListView.this, child, position,
									mAdapter.getItemId(position));
						}
					}
				});
			}
			addView(child);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(LinearListView parent, View view, int position, long id);
	}

}

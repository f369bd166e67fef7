/*
 * A concrete ListGridAdapter whose abstract hooks are all left empty: it builds no card views and
 * reacts to no clicks. The type parameters are declared in the order CVH, T and passed to the base
 * class as T, CVH.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.content.Context;
import android.view.View;

import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;

public class StubGridAdapter<CVH, T> extends ListGridAdapter<T, CVH> {

	public StubGridAdapter(Context context, int columns) {
		super(context, columns);
	}

	@Override
	protected Card<CVH> getNewCard(int position) {
		// Returns no card, so this adapter supplies no card views.
		return null;
	}

	@Override
	protected void setCardView(CardDataHolder<T> cardHolder, CVH viewHolder) {

	}

	@Override
	protected void onCardClicked(T item) {

	}

	@Override
	protected void registerChildrenViewClickEvents(CVH viewHolder,ChildViewsClickHandler parentActivity) {
		
	}

	@Override
	protected void onChildViewClicked(View view, T item, int position) {
		
	}

}

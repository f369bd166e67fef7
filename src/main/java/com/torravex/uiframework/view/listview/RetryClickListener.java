/*
 * A retry shows the loading view if the list is empty, then reloads the list after a 200 ms delay.
 */
package com.torravex.uiframework.view.listview;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ListViewComponent component;

	RetryClickListener(ListViewComponent component) {
		this.component = component;
	}


	@Override
	public void onClick(View v) {
		component.refreshWithDelay(false);
	}
}

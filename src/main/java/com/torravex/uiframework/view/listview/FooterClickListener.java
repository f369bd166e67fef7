/*
 * Set on the footer only in the load-failed state; a tap retries the next page through loadMore.
 */
package com.torravex.uiframework.view.listview;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final ListViewComponent component;

    FooterClickListener(ListViewComponent component) {
        this.component = component;
    }


    @Override
    public void onClick(View v) {
        component.loadMore();
    }
}

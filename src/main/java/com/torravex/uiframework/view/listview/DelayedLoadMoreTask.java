/*
 * Posted by refreshWithDelay(false); after the delay it reloads the list from the start through
 * pullDownRefresh.
 */
package com.torravex.uiframework.view.listview;

class DelayedLoadMoreTask implements Runnable {

    final ListViewComponent component;

    DelayedLoadMoreTask(ListViewComponent component) {
        this.component = component;
    }


    @Override
    public void run() {
        component.pullDownRefresh();
    }
}

/*
 * Callback with one no-argument method, called to ask for more data.
 */
package cn.com.elsatra.android.ui.adapter.gridListViewAdapter;

/**
 * 上拉加载更多时的调用接口
 */
public interface OnLoadMoreRequestListener {
    void onLoadMoreRequested();
}

/*
 * Adds a load-more footer to the pull-to-refresh list. Each constructor first lets the parent
 * build its header. It then inflates the footer, adds it hidden, and registers a
 * LoadMoreScrollListener built around this view. The host registers an OnLoadMoreListener and,
 * once the new rows are in, calls loadMoreComplete to clear the loading flag and hide the footer
 * again.
 */
package cn.com.elsatra.android.widget.pullToListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import cn.com.elsatra.android.R;

public class PullRefreshAndLoadMoreListView extends PullToRefreshListView {

    protected static final String TAG = "LoadMoreListView";
    private View 				footerView;
    
    int 						footerState;
    boolean 					loadingMore;
    OnLoadMoreListener 			loadMoreListener;
    AbsListView.OnScrollListener userScrollListener2;
    


    public View getmFooterView() {
		return footerView;
	}

	public void setmFooterView(View mFooterView) {
		this.footerView = mFooterView;
	}

	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }

    public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public PullRefreshAndLoadMoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    private void initFooter(Context context) {
    	footerView = View.inflate(context, R.layout.load_more_footer, null);
    	addFooterView(footerView);
        hideFooter();
        // super.setOnScrollListener reaches PullToRefreshListView's override, which only stores
        // this listener in userScrollListener; the listener actually installed on the ListView
        // stays the RefreshScrollListener the parent set up.
        super.setOnScrollListener(internalScrollListener); 
    }

    final void hideFooter() {
        footerView.setVisibility(View.GONE);
    }

    final void showFooter() {
        footerView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Field initializers run right after super() returns and before the constructor body, so this
     * is already non-null when initFooter uses it.
     */
    private AbsListView.OnScrollListener internalScrollListener = new LoadMoreScrollListener(this);

    // The internal listener stays installed; the caller's listener is only stored
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.userScrollListener2 = listener;
    }
    
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }
    
    public void loadMoreComplete() {
        loadingMore = false;
        hideFooter();
    }
    
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
	
}

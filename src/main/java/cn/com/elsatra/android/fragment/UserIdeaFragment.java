/*
 * Shows one user's ideabooks in a grid list, six per page. onViewCreated requests the first page
 * at offset 0. Each onGetHttp response fills the adapter and advances start by six, and loadMore
 * asks for the next offset. On the first page a placeholder ideabook is put ahead of the server
 * items, and total is read from the response. While the fragment is resumed, bus listeners add
 * newly created ideabooks to the adapter and remove deleted ones; onPause unregisters them.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.adapter.UserIdeaAdapter;
import cn.com.elsatra.android.base.BaseZrcListFragment;
import cn.com.elsatra.android.domain.IdeaBookBean;
import cn.com.elsatra.android.domain.Ideabook;
import cn.com.elsatra.android.task.NetWorkTask;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 用户灵感页面
 */
public class UserIdeaFragment extends BaseZrcListFragment {
    private UserIdeaAdapter mAdapter;
    private String proName;
    /**
     * start is the offset of the next page to request. total is the count from the first response
     * and stays 0 until then.
     */
    private int start = 0, total = 0;
    @Inject
    EventBus bus;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    private void initFragment() {
        // Fills the @Inject bus field before onResume registers listeners on it.
        InjectUtil.inject(this);
        Bundle mBundle = getArguments();
        proName = mBundle.getString("user_name");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new UserIdeaAdapter(mActivity, 2);
        if (!mActivity.isFinishing()) {
            mDialog.show();
        }
        start = 0;
        refreshUrl(start);
    }

    /**
     * 处理请求出来的数据
     */
    @Override
    public <T> void onGetHttp(T t) {
        super.onGetHttp(t);
        IdeaBookBean json = (IdeaBookBean) t;
        // start 0 marks the first page. The refresh is reported as done, load-more is turned on,
        // and the adapter is attached only at this point.
        if (start == 0) {
            mListView.setRefreshSuccess("");
            mListView.startLoadMore();
            // 列表首项放一个占位灵感集
            Ideabook mIdeabook = new Ideabook();
            // The placeholder has fixed counts and an empty photo list, not server data. The
            // server's ideabooks are appended after it.
            mIdeabook.setBookmarkNum(100);
            mIdeabook.setCommentNum(100);
            mIdeabook.setPhotos(new ArrayList<>());
            List<Ideabook> mIdeabooks = new ArrayList<Ideabook>();
            mIdeabooks.add(mIdeabook);
            mIdeabooks.addAll(json.getIdeabooks());
            mAdapter.addItemsInGrid(mIdeabooks);
            total = json.getTotal();
            mListView.setAdapter(mAdapter);
            
        } else {
            mAdapter.addItemsInGrid(json.getIdeabooks());
        }
        // The check uses start before it is advanced. With total 6, the first response sees 0 and
        // the second sees 6, so load-more is stopped on the second response.
        if (start >= total) {
           mListView.stopLoadMore();
        }
        // Advances by six, the count in the request URL, whatever number of items came back.
        start += 6;
    }
    
    
    @Override
    public <T> void onPostHttp(T t) {
        super.onPostHttp(t);
        Ideabook ideabook = (Ideabook) t;
        mAdapter.addItemInGrid(ideabook);
    }

    @Override
    protected void refreshUrl(int start) {
        super.refreshUrl(start);
        // The query carries the profile user name, the offset, a page size of six and the
        // logged-in name lgName.
        NetWorkTask.getUserListIdea(mActivity, "http://api.homestyle.example/v2/user/" + proName + "/ideabooks?start="
                + start + "&count=6&user=" + lgName, this);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        refreshUrl(start);
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Pull to refresh reloads only while start is still 0. Once a page has been counted, the
        // refresh is reported as failed and the list is left as it is.
        if (start == 0) {
            refreshUrl(start);
        } else {
            mListView.setRefreshFail("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserIdeaFragment");
        // Listeners are keyed by the sending classes' simple names, and onPause must unregister
        // with the same event and key pairs.
        bus.registerListener("event_add_idea_bean", AddNewIdeabookFragment.class.getSimpleName(), new OnEventListener() {
            @Override
            public Boolean doInUI(Event event) {
                // The new ideabook is the second event parameter. For the delete event below, the
                // ideabook is the first.
                Ideabook mIdeabook = (Ideabook) event.getParams()[1];
                mAdapter.addItemInGrid(mIdeabook);
                return false;
            }
        });
        bus.registerListener("event_dele_idea", EditIdeaBookFragment.class.getSimpleName(), new OnEventListener() {
            @Override
            public Boolean doInUI(Event event) {
                Ideabook mIdeabook = (Ideabook) event.getParams()[0];
                mAdapter.deleteItemFromList(mIdeabook);
                return false;
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserIdeaFragment");
        bus.unregisterListener("event_add_idea_bean",  AddNewIdeabookFragment.class.getSimpleName());
        bus.unregisterListener("event_dele_idea",  EditIdeaBookFragment.class.getSimpleName());
    }
    
    
}

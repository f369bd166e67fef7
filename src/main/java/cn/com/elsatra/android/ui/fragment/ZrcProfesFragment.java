/*
 * Lists professionals ten at a time for one city, taken from the saved location or else the
 * nationwide value "全国". refreshUrl builds each paged request, and onGetHttp appends the response
 * to ProfesAdapter, advancing the shared start offset and ending paging once start reaches the
 * total. A city event from the bus or a pull-to-refresh resets start to 0, so the next response
 * replaces the list. onErrorHttp shows the error layout only when the first page fails.
 */
package cn.com.elsatra.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.common.domain.expand.Profes;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.ProfesActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.ui.adapter.ProfesAdapter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcProfesFragment extends BaseZrcFilterListFragment implements ZrcListView.OnItemClickListener{

    @Inject
    EventBus bus;

    private ProfesAdapter mAdapter;

    int start = 0;// 开始刷新的位置

    private int total = 0;// 总数

    String city = "全国";// 默认显示全国，即不区分城市

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InjectUtil.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView.setDividerHeight(1);
        mListView.setOnItemClickListener(this);

        // An empty saved city is replaced by the nationwide value, so the city parameter is never
        // empty.
        if ((city = mSharedUtil.getLocationCity(spf)).length() == 0) {
            // 如果为空的话就添加全国
            city = "全国";
        }

        if (!mActivity.isFinishing()) {
            rootProcessLayout.showLoading();
        }

        // Built anew each time the view is created; it is attached to the list when the offset-0
        // page arrives.
        mAdapter = new ProfesAdapter();
        start = 0;
        refreshUrl(start);

        // Retry resends the current offset; since the error layout appears only at offset 0, that
        // is page one.
        rootProcessLayout.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                rootProcessLayout.showLoading();
                refreshUrl(start);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("ProfesFragment");

        // This key must be the same one onStop passes to unregisterListener.
        bus.registerListener("fit_profes_event", ProfesFragment.class.getSimpleName(),
                new OnEventListener() {

                    @Override
                    public Boolean doInUI(Event e) {
                        city = (String) e.getParams()[0];

                        noDataView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);

                        mListView.removeFooterView(noLoad);

                        start = 0;
                        refreshUrl(start);

                        return false;
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProfesFragment");
    }

    @Override
    public void onStop() {
        super.onStop();

        bus.unregisterListener("fit_profes_event", ProfesFragment.class.getSimpleName());
    };

    @Override
    public <T> void onGetHttp(T obj) {
        super.onGetHttp(obj);
        // A newer request is still out, so this page belongs to an offset or filter that is gone.
        if (--pending > 0) {
            return;
        }

        Profes profes = (Profes) obj;

        // Any offset-0 response clears the list first, so refreshes and city changes replace rows
        // instead of appending.
        if (start == 0) {
            mAdapter.clearItems();
        }

        mAdapter.addItems(profes.getProfessionals());

        if (start == 0) {
            mListView.setRefreshSuccess("");
            mListView.startLoadMore();
            mListView.setAdapter(mAdapter);

            total = profes.getTotal();
            
            if (total == 0) {
                noDataView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }

        // Checked before the step of 10: with total 25, pages at 0, 10 and 20 continue, and the
        // response for 30 stops load-more and adds the end footer; total 0 stops at once.
        if (start >= total) {
            mListView.stopLoadMore();
            mListView.addFooterView(noLoad);
        }

        start += 10;

        rootProcessLayout.showContent();
    }

    @Override
    public void onErrorHttp(String hint) {
        // Without this, pending would stay above zero and onGetHttp would drop every later page.
        pending--;
        if (mActivity.isFinishing()) {
            return;
        }

        // Only a failed first page replaces the screen with the error layout; a failed later page
        // leaves the shown rows in place.
        if (start <= 0) {
            rootProcessLayout.showError();
        }

    }

    @Override
    protected void loadMore() {
        super.loadMore();

        refreshUrl(start);
    }

    @Override
    protected void refresh() {
        super.refresh();

        // start is 0 only before any page was applied or after a reset that already removed the
        // footer, so removal is skipped then.
        if (start > 0) {
            start = 0;
            mListView.removeFooterView(noLoad);
        }
        refreshUrl(start);
    }

    @Override
    protected void refreshUrl(int start) {
        pending++;
        super.refreshUrl(start);

        // count=10 pairs with the +10 step in onGetHttp; the city text goes into the query as it
        // is.
        String url = "http://api.homedesign.example/v2/user/professionals?start=" + start + "&count=10" + "&user=" + lgName
                + "&city=" + city;

       IdeabookApi.loadProfessionalList(mActivity, url, this);

    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, ProfesActivity.class);
        intent.putExtra("profes_name", mAdapter.getItem(position).getUserName());
        startActivity(intent);
    }

}

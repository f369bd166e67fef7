/*
 * Lets the user look up residential communities in one city: a grid and list of recommended
 * ("hot") communities, replaced by paged search results once a query is entered. The list
 * component's load callbacks pick one of two paged requests from the search box text and the
 * isSeach flag. Hot pages count from hotStrart (starting at 1) and search pages from start
 * (starting at 0); both are advanced in the fill methods. When a search's first page already holds
 * every result, the hot list is appended below it. City changes arrive through an event bus
 * listener registered in onResume and removed in onPause, and they re-run the search for the new
 * city.
 */
package cn.com.elsatra.android.ui.fragment.neighborcase;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.neighborcase.NeighborSearchBean;
import cn.com.elsatra.android.common.domain.neighborcase.SearchContentItemAdapterBean;
import cn.com.elsatra.android.common.domain.neighborcase.SearchListAdapterBean;
import cn.com.elsatra.android.common.network.BuildingApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.neighborcase.adapter.NeighborGridViewAdapter;
import cn.com.elsatra.android.ui.fragment.neighborcase.adapter.SearchListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;

import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 小区搜索
 */

public class NeighborSearchFragment  extends GujuBaseFragment implements AdapterView.OnItemClickListener {
    @InjectView(layout = R.layout.guju_v2_fragment_neighbor_layout)
    View rootView = null;//根布局加载

    @InjectView(click = "toClick",id = R.id.back, inView = "rootView")
    private TextView back;
    @InjectView(click = "toClick",id = R.id.search_hot, inView = "rootView")
    private TextView history;
    @InjectView(click = "toClick",id = R.id.map, inView = "rootView")
    private TextView mapView;
    @InjectView(click = "toClick",id = R.id.gridview, inView = "rootView")
    private GridView gridview;


    @InjectView(id = R.id.listview_component, inView = "rootView")
    ListViewComponent listViewComponent;
    @InjectView(click = "toClick",id = R.id.search, inView = "rootView")
    TextView searchBtn;
    @InjectView(click = "toClick",id = R.id.search_edit, inView = "rootView")
    EditText searchView;
    @InjectView(click = "toClick",id = R.id.search_hot_layout, inView = "rootView")
    RelativeLayout search_hot_layout;
    @InjectView(click = "toClick",id = R.id.search_result, inView = "rootView")
    TextView search_result;

    NeighborGridViewAdapter adapter = null;
    SearchListAdapter searchListAdapter;

    /**
     * Initial city id, passed to the city picker as "selecte" and sent with both requests until a
     * city event replaces it.
     */
    int cityId = 441;//城市Id
    NeighborSearchBean searchBean;
    /**
     * Set in resetLoadData: true while the adapter holds fewer search rows than the reported
     * total. Once it is false, further load-more calls fetch hot pages instead.
     */
    boolean isSeach = true;//模糊搜索是否还有更多
    List<SearchContentItemAdapterBean> hotDatas;
    /**
     * Next hot page to request. A value of 1 when a response arrives marks the first page, which
     * also refills the grid.
     */
    int hotStrart = 1;
    /**
     * Next search page to request, starting at 0 and reset to 0 on pull-down.
     */
    int start = 0;
    /**
     * Query captured by the last search click; getSearchDatas sends this value, not the live box
     * text.
     */
    private String content;
/**
 * 点击事件处理
 */
    public void toClick(View v) {
        // Only the map, back, search button and search box ids have cases, so clicks on the other
        // injected views do nothing here.
        switch (v.getId()) {
            case R.id.map:
                Bundle bundle = new Bundle();
                // The picker reads this key in onCreate to highlight the current city.
                bundle.putInt("selecte", cityId);
                ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_NEIGHBOR_SELECTE_CITY, bundle);
                break;
            case R.id.back:
                mActivity.finish();
                break;
            case R.id.search:
                searchView.setCursorVisible(false);
                content = searchView.getText().toString();
                searchView.setSelection(searchView.getText().length());
                // An empty query sends no request, but the check below still hides the result
                // label when the list holds no rows.
                if (!TextUtils.isEmpty(content)) {
                    gotoSearchAction();
                }
                if (searchListAdapter.getCount() <= 0) {
                    search_result.setVisibility(View.GONE);
                }
                break;
            case R.id.search_edit:
                searchView.setCursorVisible(true);
                content = searchView.getText().toString();
                // Tapping the box with an empty query and a filled list returns to the hot layout,
                // the same switch the text watcher makes when the text is cleared.
                if (searchListAdapter.getCount() > 0 && "".equals(content)) {
                    search_hot_layout.setVisibility(View.VISIBLE);
                    search_result.setVisibility(View.GONE);
                    listViewComponent.setVisibility(View.GONE);
                }
                break;
        }
    }
    public static NeighborSearchFragment getInstance() {
        return new NeighborSearchFragment();
    }

    /**
     * 填充热门小区Gridview
     */
    final void initSelecterGirdViewData(final List<SearchContentItemAdapterBean> lists) {
        adapter = new NeighborGridViewAdapter(mActivity, lists);
        gridview.setAdapter(adapter);
        // A grid tap copies the item's name into the box and clicks the search button, so it takes
        // the same path as a typed query.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchView.setText(lists.get(position).getName());
                searchBtn.performClick();
            }
        });
    }

    /**
     * 是否有搜索结果操作
     */
    private void initSearchResultState() {
        search_hot_layout.setVisibility(View.GONE);
        search_result.setVisibility(View.VISIBLE);
        // For example, a total of 12 shows "共12个搜索结果", while a total of 0 shows the no-results
        // text that points at the hot list appended below.
        if (searchBean.getTotalNum() != 0) {
            search_result.setText("共" + searchBean.getTotalNum() + "个搜索结果");
        } else {
            search_result.setText("暂无搜索结果，您也可以看看以下热门小区");
        }
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initComponent();
        return rootView;
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        searchListAdapter = new SearchListAdapter();
        listViewComponent.setAdapter(searchListAdapter);
        listViewComponent.setOnItemClickListener(this);
        // Load more with an empty box pages the hot list. With text, it pages the search until
        // isSeach turns false and then continues with hot pages. Pull-down restarts whichever list
        // the box text selects.
        listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {
            @Override
            public void onLoadMore() {
                if (TextUtils.isEmpty(searchView.getText().toString())) {
                    getHotDatas(false);
                } else {
                    if (isSeach) {
                        getSearchDatas(false);
                    } else {
                        getHotDatas(false);
                    }
                }
            }

            @Override
            public void onDownRefresh() {
                if (TextUtils.isEmpty(searchView.getText().toString())) {
                    getHotDatas(true);
                } else {
                    getSearchDatas(true);
                }
            }
        });
        // Requests the first load once the adapter and load listener are attached.
        listViewComponent.refreshWithDelay(false);

    //软键盘搜索键触发搜索
        searchView.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key goes through the search button's click handler;
                // returning false leaves the key event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBtn.performClick();
                } // 点击搜索

                return false;
            }
        });

    //监听搜索文本改变事件及搜索内容为空 操作
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text while the list holds rows hides the results and shows the hot
                // layout again; a change that leaves text does nothing.
                if (s.length() <= 0) {
                    if (searchListAdapter.getCount() > 0) {
                        search_hot_layout.setVisibility(View.VISIBLE);
                        search_result.setVisibility(View.GONE);
                        listViewComponent.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    @Override
    protected void onAsyncLoadData() {

    }


    /**
     * 触发搜索
     */
    private void gotoSearchAction() {
        // Empties the adapter and shows the list before requesting a refresh, so rows from the
        // previous query are not shown while the new one loads.
        hideSoftInput();
        searchListAdapter.clearItems();
        search_hot_layout.setVisibility(View.GONE);
        listViewComponent.setVisibility(View.VISIBLE);
        listViewComponent.refreshWithDelay(false);
    }
    /**
     * 获取热门小区信息
     */
    final void getHotDatas(final boolean isDown) {
        // Pull-down restarts hot paging at page 1.
        if (isDown) {
            hotStrart = 1;
        }
        BuildingApi.loadRecommendedBuildings(mActivity, cityId, hotStrart, new NetCallback() {
            @Override
            public <T> void onNetWorkSuccess(T response) {
                hotDatas = ((SearchListAdapterBean)response).getList();
                if (isDown) {
                    searchListAdapter.clearItems();
                }
                // On the first page the same items also fill the grid, and one empty bean is added
                // to the list ahead of them.
                if (hotStrart == 1) {
                    initSelecterGirdViewData(hotDatas);
                    searchListAdapter.addItem(new SearchContentItemAdapterBean());
                }
                // resetHotData advances hotStrart and appends the items, so it must run after the
                // first-page check above.
                resetHotData();
                if (isDown) {
                    // Pull-down scrolls back to the top row.
                    listViewComponent.getRefreshableView().setSelection(0);
                }
            }

            @Override
            public void onNetWorkError() {
                listViewComponent.completeWithError();
            }
        });
    }

    /**
     * 获取搜索地区信息
     */
    final void getSearchDatas(final boolean isDown) {
        if (isDown) {
            start = 0;
        }
        // Sends the stored content, so the query is the one captured by the last search click.
        BuildingApi.searchBuildings(mActivity, cityId, content, start, new NetCallback() {
            @Override
            public <T> void onNetWorkSuccess(T response) {
                if (isDown) {
                    searchListAdapter.clearItems();
                }
                searchBean = (NeighborSearchBean)response;
                resetLoadData(searchBean);
                if (isDown) {
                    listViewComponent.getRefreshableView().setSelection(0);
                }
                // start is 1 only right after the first page was applied. If that page already
                // held every result, the hot list is fetched and appended after it; resetLoadData
                // has reset hotStrart to 1. Example: total 3 and the page returns 3, so 3 >= 3
                // sets isSeach false and hot page 1 follows.
                if (start == 1) {
                    if (!isSeach) {
                        getHotDatas(false);
                    }
                }

            }

            @Override
            public void onNetWorkError() {
                listViewComponent.completeWithError();
            }
        });
    }

    /**
     * 填充模糊搜索结果
     */
    final void resetLoadData(NeighborSearchBean searchBean) {
        // Advances the page counter before the caller's check, so the caller sees start 1 after
        // the first page.
        start++;
        searchListAdapter.addItems(searchBean.getSearchBuildinds());
        initSearchResultState();
        // Compares the adapter's row count with the server total. For example, 10 rows of 25 keep
        // isSeach true, while 25 of 25, or 0 of 0, set it false and reset hot paging to page 1.
        if (searchListAdapter.getCount() >= searchBean.getTotalNum()) {
            isSeach = false;
            hotStrart = 1;
            listViewComponent.refreshDone();
        } else {
            isSeach = true;
            listViewComponent.refreshDone();
        }
    }

    /**
     * 填充热门搜索结果
     */
    final void resetHotData() {
        // Both branches append the page. A page with fewer than 5 items, such as 4 or 0, is
        // treated as the last and stops loading; 5 or more lets load more continue.
        hotStrart++;
        if (hotDatas.size() != 0 && hotDatas.size() >= 5) {
            searchListAdapter.addItems(hotDatas);
            listViewComponent.refreshDone();
        } else {
            searchListAdapter.addItems(hotDatas);
            listViewComponent.completeWithNoMore();
        }
    }
    private int mPosition;

    /**
     * 列表项 点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long i) {
        Bundle bundle=new Bundle();
        // The list position is one ahead of the adapter index, so position 1 opens adapter item 0.
        // The community's id and name go to the community home screen.
        mPosition=position-1;
        bundle.putInt("id", searchListAdapter.getItem(mPosition).getId());
        bundle.putString("title", searchListAdapter.getItem(mPosition).getName());
        ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_NEIGHBOR_COMMUNITY_HOME, bundle);
    }
        /**
         * 城市选择事件
         */
        final void searchInCity(String city){
            // Shows the city name, empties the list and refreshes, then clicks the search button
            // so the box's current query is searched again in the new city.
            mapView.setText(city);
            searchListAdapter.clearItems();
            listViewComponent.refreshWithDelay(false);
           if(searchListAdapter.getCount()<= 0) {
               search_result.setVisibility(View.GONE);
           }
            searchBtn.performClick();
        }

        @Override
        public void onResume() {
            super.onResume();
            // The params are read in the order the picker fires them: an Integer area id, then a
            // String name. The listener is keyed by the class's simple name, the same key that
            // onPause removes.
            eventBus.registerListener("event_neighbor_selecte_city", NeighborSearchFragment.class.getSimpleName(), new OnEventListener() {
                @Override
                public Boolean doInUI(Event e) {
                    cityId= (Integer)e.getParams()[0];
                    searchInCity((String)e.getParams()[1]);
                    return false;
                }
            });
        }
        @Override
        public void onPause() {
            super.onPause();
            // Removes the listener registered in onResume, so city events are not handled while
            // the fragment is paused.
            eventBus.unregisterListener("event_neighbor_selecte_city", NeighborSearchFragment.class.getSimpleName());
        }
}

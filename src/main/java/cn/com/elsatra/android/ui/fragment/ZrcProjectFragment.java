/*
 * Shows a pull-to-refresh list of projects that pages five items at a time, filtered by four
 * drop-down tabs for style, type, area and cost. onMyClick fills one shared popup with a tab's
 * labels. Picking a new row stores its index in projects, relabels the tabs and reloads from
 * offset 0 through refreshUrl. Each list request raises pending and each list answer or error
 * lowers it. onGetHttp applies a page only when no newer request is out, clears the adapter first
 * when isFit is set, and then advances start by five. A header banner opens an event page, and a
 * call link dials the service phone that is loaded at creation.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.common.domain.expand.PhoneBean;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleProjectActivity;
import cn.com.elsatra.android.ui.activity.ZrcEventInfoActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.ProjectAdapter;
import cn.com.elsatra.android.ui.adapter.ProjectPopAdapter;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.widget.zrcListView.SimpleFooter;
import cn.com.elsatra.android.widget.zrcListView.SimpleHeader;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 案例
 */
public class ZrcProjectFragment extends BaseFragment implements ZrcListView.OnItemClickListener {
    @InjectView(id = R.id.guju_listView, inView = "v")
    ZrcListView mListView;
    /**
     * InjectUtil.inject in onCreate inflates this layout, and every field marked inView = "v" is
     * looked up inside it, so those fields are ready only after onCreate; onCreateView hands this
     * same view back.
     */
    @InjectView(layout = R.layout.guju_fragment_zrc_project)
    View v;
    /**
     * Footer that onGetHttp adds once paging reaches total; a refresh or a filter change removes
     * it so it does not stay under a new result set.
     */
    @InjectView(layout = R.layout.guju_load_more)
    TextView noData;
    /**
     * Shown in place of the list when the first page reports a total of 0.
     */
    @InjectView(id = R.id.stub_view, inView = "v")
    View stubView;

    @Inject
    EventBus bus;
    ProjectAdapter mAdapter;
    /**
     * One adapter serves all four tabs; onMyClick swaps its rows with resetData before each
     * showing.
     */
    private ProjectPopAdapter mProjectPopAdapter;
    /**
     * Labels shown in the popup and on the tab buttons, one array per tab.
     */
    private String[] styleTags;
    private String[] areaTags;
    private String[] typeTags;
    private String[] costTags;

    /**
     * Codes sent in the query; setTitleTag reads the labels and refreshUrl reads these codes with
     * the same projects entry, so index i in a code array belongs to label i of the matching tag
     * array.
     */
    private String[] styleIds;
    private String[] typeIds;
    private String[] areaIds;
    private String[] costIds;

    PopupWindow mPopupWindow;
    private ListView popListView;
    /**
     * Offset of the next page to request; each applied page adds 5, and a refresh or a filter
     * change sets it back to 0.
     */
    int start = 0;
    /** Requests sent and not yet answered. Only the answer to the newest one is shown. */
    int pending = 0;
    /**
     * Total item count, taken only from the answer to a page at offset 0.
     */
    private int total;





    /**
     * All four tab buttons route to onMyClick, and setTitleTag keeps each one showing its current
     * choice.
     */
    @InjectView(id = R.id.tab_style, click = "onMyClick", inView = "v")
    Button btn_style;
    @InjectView(id = R.id.tab_type, click = "onMyClick", inView = "v")
    Button btn_type;
    @InjectView(id = R.id.tab_area, click = "onMyClick", inView = "v")
    Button btn_area;
    @InjectView(id = R.id.tab_cost, click = "onMyClick", inView = "v")
    Button btn_budget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectUtil.inject(this);
        // Asks for the service phone with this fragment as the callback; onPostHttp stores the
        // number that go_event dials.
        IdeabookApi.loadServicePhone(mActivity, this);
        // Loads the code and label arrays and builds the popup; this must run before
        // onViewCreated's first refreshUrl, which indexes the code arrays.
        initPop();
        // Created once; onGetHttp sets it on the list only when a page at offset 0 arrives.
        mAdapter = new ProjectAdapter();

    }

    // 记录标签选中的位置
    int popupTabIndex;
    /**
     * Chosen row per tab, in the same order as popupTabIndex; 0 leaves a tab on its default label.
     * setPos hands this same array to the popup adapter.
     */
    int[] projects = new int[4];

    @SuppressLint("InflateParams")
    private void initPop() {
        mProjectPopAdapter = new ProjectPopAdapter();
        mProjectPopAdapter.setPos(projects);

        styleIds = mResources.getStringArray(R.array.guju_style_code);
        typeIds = mResources.getStringArray(R.array.guju_type_code);
        areaIds = mResources.getStringArray(R.array.guju_area_code);
        costIds = mResources.getStringArray(R.array.guju_cost_code);

        styleTags = mResources.getStringArray(R.array.guju_style_string);
        typeTags = mResources.getStringArray(R.array.guju_type_string);
        areaTags = mResources.getStringArray(R.array.guju_area_string);
        costTags = mResources.getStringArray(R.array.guju_cost_string);

        View view = mActivity.getLayoutInflater().inflate(R.layout.guju_project_pop, null);
        popListView = (ListView) view.findViewById(R.id.popupWindow_listview);

        // Wraps the popup adapter so its rows swing in from the left, starting after a 1000 ms
        // delay.
        AnimationAdapter adapterWrapper = new SwingLeftInAnimationAdapter(mProjectPopAdapter);
        adapterWrapper.setAbsListView(popListView);
        adapterWrapper.setInitialDelayMillis(1000L);
        popListView.setAdapter(adapterWrapper);
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // The popup closes first, so it closes even when the choice does not change.
                mPopupWindow.dismiss();
                switch (popupTabIndex) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Picking the row already chosen returns without a reload; for example, if
                    // projects[0] holds 2, tapping row 2 on the style tab only closes the popup.
                    if (projects[popupTabIndex] != pos) {
                        projects[popupTabIndex] = pos;
                    } else {
                        return;
                    }
                }
                setTitleTag();
                // A new filter starts again at offset 0, and isFit makes its first page replace
                // the rows. The list is shown again and the footer and stub are hidden, in case
                // the old filter had ended paging or returned nothing.
                start = 0;
                isFit=true;
                mListView.setVisibility(View.VISIBLE);
                mListView.removeFooterView(noData);
                stubView.setVisibility(View.GONE);
                refreshUrl(start);

            }
        });

        // The last argument makes the popup focusable. A background is set along with outside
        // touchability, which lets taps outside close it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置popupWindow的背景
        mPopupWindow.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.abc_list_selector_disabled_holo_light));

        // The content view is made focusable so that the key listener below receives key events.
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.update();
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The first press of the menu key closes the popup and consumes the event; repeats
                // and all other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Each button shows its default Chinese label while its entry is 0 and otherwise shows the
     * chosen label; for example, projects[2] = 3 sets the area button to areaTags[3].
     */
    final void setTitleTag() {
        if (projects[0] == 0) {
            btn_style.setText("风格");
        } else {
            btn_style.setText(styleTags[projects[0]]);
        }
        if (projects[1] == 0) {
            btn_type.setText("户型");
        } else {
            btn_type.setText(typeTags[projects[1]]);
        }
        if (projects[2] == 0) {
            btn_area.setText("面积");
        } else {
            btn_area.setText(areaTags[projects[2]]);
        }
        if (projects[3] == 0) {
            btn_budget.setText("预算");
        } else {
            btn_budget.setText(costTags[projects[3]]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view inflated in onCreate instead of inflating a new one.
        return v;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleHeader header = new SimpleHeader(mActivity);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        mListView.setHeadable(header);

        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(mActivity);
        footer.setCircleColor(0xff33bbee);
        mListView.setFootable(footer);

        // 下拉刷新事件回调（可选）
        mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                refresh();
            }
        });

        // 加载更多事件回调（可选）
        mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                loadMore();
            }
        });

        // This header becomes list position 0, which is why onItemClick shifts positions by one.
        View headerView = mLayoutInflater.inflate(R.layout.header_flow_photo_item, null);
        ImageView title_image = (ImageView) headerView.findViewById(R.id.image_view);
        // The banner is requested as a square whose sides equal the screen width.
        ImageLoader.displayImage("http://api.homedecor.example/v2/image/resize?name=banner.png&width=" + GujuApplication.screenWidth
                + "&height=" + GujuApplication.screenWidth, title_image);
        title_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ZrcEventInfoActivity.class);
                startActivity(intent);
            }
        });
        TextView go_event=(TextView)headerView.findViewById(R.id.go_event);
        go_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// phone is read at click time, so the dialog uses the service number once
            	// onPostHttp has stored it.
            	ServeCallBack.onCallPhoneDialog(mActivity, phone);
            }
        });
        mListView.addHeaderView(headerView);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        // The loading dialog is shown only while the host activity is not finishing.
        if (!mActivity.isFinishing()) {
            mDialog.show();
        }
        // First page at offset 0; isFit is still false here, so the items go into the empty
        // adapter.
        refreshUrl(start);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passes the two integer event params to updateCommentNum and returns false. Because it
        // registers in onStop, it is in place while another screen is in front.
        bus.registerListener("pr_com_num", SingleProjectActivity.class.getSimpleName(), new OnEventListener() {
            @Override
            public Boolean doInUI(Event arg0) {
                mAdapter.updateCommentNum((Integer) arg0.getParams()[0], (Integer) arg0.getParams()[1]);
                return false;
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener under the same event name and tag pair that onStop used.
        bus.unregisterListener("pr_com_num", SingleProjectActivity.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause report start and end under the same page name, so each visible
        // stretch is one page view.
        MobclickAgent.onPageStart("ProjectFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProjectFragment");
    }

    /**
     * @Description: 刷新
     */
    final void refreshUrl(int start) {
        // pending goes up before the request is sent, so its answer is always counted against it.
        pending++;
        // count=5 matches the 5 that onGetHttp adds to start. Each filter code comes from its code
        // array at the projects entry (0 style, 1 type, 2 area, 3 cost).
        IdeabookApi.loadList(mActivity, "http://api.homedecor.example/v2/project?start=" + start + "&count=5&area=" + areaIds[projects[2]] + "&style="
                + styleIds[projects[0]] + "&type=" + typeIds[projects[1]] + "&cost=" + costIds[projects[3]] + "&user=" + lgName, this);
    }

    /**
     * @Description: 加载更多
     */
    final void loadMore() {
        // Uses start as the last applied page left it, so it asks for the page that follows.
        refreshUrl(start);
    }

    /**
     * @Description: 刷新
     */
    final void refresh() {
        // Reloads from offset 0; isFit makes the first response replace the loaded items.
        start = 0;
        isFit = true;
        // Removing the footer lets a list that had finished paging load more again after the
        // reload.
        mListView.removeFooterView(noData);
        refreshUrl(start);
        new Handler().postAtTime(new Runnable() {

            @Override
            public void run() {
                mListView.setRefreshFail("");
            }
        }, 3000L);

    }

    /**
     * Set when a filter changes or a refresh starts, so the next response clears the adapter
     * before adding items.
     */
    boolean isFit = false;

    @Override
    public <T> void onGetHttp(T responseObject) {
        super.onGetHttp(responseObject);
        // A newer request is still out, so this page belongs to an offset or filter that is gone.
        if (--pending > 0) {
            return;
        }
        ProjectBean projectBean = (ProjectBean) responseObject;
          // Ends the load-more indicator before the new items are added.
          mListView.setLoadMoreSuccess();
        if (isFit) {
            mAdapter.clearItems();
            isFit = false;
        }
        mAdapter.addItems(projectBean.getProjects());
        // On a page at offset 0, this ends the refresh indicator, re-enables load-more, attaches
        // the adapter and records total. A total of 0 swaps the list for the stub.
        if (start == 0) {// 刷新成功
            mListView.setRefreshSuccess("");
            mListView.startLoadMore();
            mListView.setAdapter(mAdapter);
            total = projectBean.getTotal();
            if (total == 0) {
            	mListView.setVisibility(View.GONE);
            	stubView.setVisibility(View.VISIBLE);
            }
        }
        // Compares the offset of the page just shown; with a total of 12, pages at 0, 5 and 10
        // pass, and the page requested at 15 stops loading and adds the footer.
        if (start >= total) {
            mListView.stopLoadMore();
        	mListView.addFooterView(noData);
        }
        // Advanced after the check above, so a load-more asks for the next five.
        start += 5;
    }

    @Override
    public void onErrorHttp(String msg) {
        super.onErrorHttp(msg);
        // Errors lower pending as well; otherwise it would never return to 0 and every later
        // answer would be dropped.
        pending--;
    }

    /**
     * @Description: 设置单击事件
     */
    public void onMyClick(View view) {
        // Un-highlights the button of the previously active tab before handling the new tap.
        switch (popupTabIndex) {
        case 0:
            btn_style.setTextColor(mResources.getColor(R.color.guju_navigation_top_normal_color));
            break;
        case 1:
            btn_type.setTextColor(mResources.getColor(R.color.guju_navigation_top_normal_color));
            break;
        case 2:
            btn_area.setTextColor(mResources.getColor(R.color.guju_navigation_top_normal_color));
            break;
        case 3:
            btn_budget.setTextColor(mResources.getColor(R.color.guju_navigation_top_normal_color));
            break;
        }
        switch (view.getId()) {
        case R.id.tab_style:
            // Tapping the tab whose popup is already open only closes it.
            if (mPopupWindow.isShowing() && popupTabIndex == 0) {
                mPopupWindow.dismiss();
                return;
            }
            popupTabIndex = 0;
            btn_style.setTextColor(mResources.getColor(R.color.guju_navigation_top_click_color));
            // Swaps the popup rows to this tab's labels.
            mProjectPopAdapter.resetData(styleTags); // 刷新数据
            break;
        case R.id.tab_type:
            if (mPopupWindow.isShowing() && popupTabIndex == 1) {
                mPopupWindow.dismiss();
                return;
            }
            popupTabIndex = 1;
            btn_type.setTextColor(mResources.getColor(R.color.guju_navigation_top_click_color));
            mProjectPopAdapter.resetData(typeTags); // 刷新数据
            break;
        case R.id.tab_area:
            if (mPopupWindow.isShowing() && popupTabIndex == 2) {
                mPopupWindow.dismiss();
                return;
            }
            popupTabIndex = 2;
            btn_area.setTextColor(mResources.getColor(R.color.guju_navigation_top_click_color));
            mProjectPopAdapter.resetData(areaTags); // 刷新数据
            break;
        case R.id.tab_cost:
            if (mPopupWindow.isShowing() && popupTabIndex == 3) {
                mPopupWindow.dismiss();
                return;
            }
            popupTabIndex = 3;
            btn_budget.setTextColor(mResources.getColor(R.color.guju_navigation_top_click_color));
            mProjectPopAdapter.resetData(costTags); // 刷新数据

            break;
        }
        // Passes the active tab index to the adapter, redraws the rows and drops the popup below
        // the tapped button.
        mProjectPopAdapter.setCurPos(popupTabIndex);
        mProjectPopAdapter.notifyDataSetChanged();
        mPopupWindow.showAsDropDown(view);
    }

    @Override
    public void onItemClick(ZrcListView listview, View view, int position, long arg3) {
        // position 0 is the list header, so item positions are shifted by one
        if (mAdapter.getCount() == 0 || position < 1 || mAdapter.getCount() < position) {
            return;
        }
        Intent intent = new Intent(mActivity, SingleProjectActivity.class);
        intent.putExtra("project_id", mAdapter.getItem(position - 1).getId());
        // This is the list position, which still includes the header offset.
        intent.putExtra("pos", position);
        startActivity(intent);
    }

    /**
     * Holds a default until onPostHttp replaces it with the fetched service number.
     */
    String phone="13000000000";
    @Override
    public <T> void onPostHttp(T responseObject) {
    	super.onPostHttp(responseObject);
    	// Treats the answer as a PhoneBean, the type of the service phone requested in onCreate.
    	PhoneBean phoneBean=(PhoneBean)responseObject;
    	phone=phoneBean.getServicePhone();
    }
}

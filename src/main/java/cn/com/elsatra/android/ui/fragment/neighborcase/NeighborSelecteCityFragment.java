/*
 * Shows a list of cities for the community search and highlights the one whose id arrived as
 * "selecte". Cities come from loadLandingAreas with pull disabled, and after the rows are added
 * each index is checked against that id. Tapping a row highlights it, fires
 * "event_neighbor_selecte_city" with the area id and name for the search screen's listener, and
 * closes the activity.
 */
package cn.com.elsatra.android.ui.fragment.neighborcase;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.neighborcase.SelecteCityListBean;
import cn.com.elsatra.android.common.domain.neighborcase.SelecteCityLists;
import cn.com.elsatra.android.common.network.BuildingApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 小区选择城市
 */
public class NeighborSelecteCityFragment extends GujuBaseFragment implements AdapterView.OnItemClickListener {

    @InjectView(layout = R.layout.guju_v2_fragment_list_zero_layout)
    View rootView = null;//根布局加载
    @InjectView(id = R.id.listview_component, inView = "rootView")
    ListViewComponent listViewComponent;

    CityListAdapter adapter = null;
    SelecteCityLists list;

    int cityId;

    /**
     * onCreate reads the arguments, so the fragment must be built through this method with a
     * bundle holding "selecte".
     */
    public static NeighborSelecteCityFragment getInstance(Bundle bundle) {
        NeighborSelecteCityFragment fragment = new NeighborSelecteCityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key yields Bundle's default of 0.
        cityId = getArguments().getInt("selecte");

    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MessageCenter.setTitle("城市筛选");
        initSelecterListViewData();
        return rootView;
    }

    /**
     * 初始化组件，获取数据
     */
    private void initSelecterListViewData() {
        adapter = new CityListAdapter();
        listViewComponent.setAdapter(adapter);
        listViewComponent.setOnItemClickListener(this);
        listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {
            @Override
            public void onLoadMore() {
                getNetDatas();
            }
            @Override
            public void onDownRefresh() {
                getNetDatas();
            }
        });
        // Pull is disabled and the first load is requested here; both load callbacks send the same
        // request.
        listViewComponent.disablePull();
        listViewComponent.refreshWithDelay(false);
    }

    @Override
    protected void onAsyncLoadData() {
    }

    /**
     * 获取城市列表及选中项
     */
    final void getNetDatas() {
        BuildingApi.loadLandingAreas(mActivity, new NetCallback() {
            @Override
            public <T> void onNetWorkSuccess(T response) {
                list = (SelecteCityLists) response;
                adapter.addItems(list.getAreaList());
                // After the rows are added, each index is tested against cityId. With several
                // matches the last one wins; with none, selectIndex stays -1 and no row is
                // highlighted.
                listViewComponent.completeAndHideFooter();
                for(int i=0;i<list.getAreaList().size();i++){
                    adapter.selectIfIdMatches(cityId,i);
                }

            }

            @Override
            public void onNetWorkError() {
                listViewComponent.completeWithError();
            }
        });
    }

    /**
     * 城市选择列表
     */
    public class CityListAdapter extends GujuListAdapter<SelecteCityListBean> {
        /**
         * -1 means no row is highlighted.
         */
        private int selectIndex = -1;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is given, and keeps its TextView in a
            // holder on the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_v2_fragment_neighbor_city_item_layout,
                        parent, false);
                ViewHoler holer = new ViewHoler();
                holer.city = (TextView) convertView.findViewById(R.id.city);
                convertView.setTag(holer);
            }
            ViewHoler holer = (ViewHoler) convertView.getTag();

            holer.city.setText(items.get(position).getAreaName());

            // The selected row gets blue text and an arrow on the right. Other rows get grey text
            // with the drawable cleared, because recycled views keep the previous row's styling.
            if (position == selectIndex) {
                holer.city.setTextColor(0xFF275599);
                Drawable drawable=holer.city.getResources().getDrawable(R.drawable.iconfont_jiantou);
                holer.city.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                holer.city.setTextColor(0xFF666666);
                holer.city.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            return convertView;
        }


        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }
        /**
         * Marks the index as selected only when its area id equals cityId; a non-match leaves the
         * current selection unchanged.
         */
        public void selectIfIdMatches(int cityId,int index) {
            if(cityId==items.get(index).getAreaId()){
                selectIndex = index;
            }
        }

        class ViewHoler {
            public TextView city;

        }
    }

    /**
     * 刷新城市列表选中项
     */
    private int mPosition;
    /**
     * Records the new index and redraws the list so the highlight moves.
     */
    private void selecteDrawerMenuItem(int position) {
        adapter.setSelectIndex(position);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long i) {
        // The list position is one ahead of the data index, so position 1 picks city 0. The event
        // carries the id, then the name, the order the search screen reads them, and finishing
        // returns to that screen.
        mPosition = position - 1;
        selecteDrawerMenuItem(mPosition);
        eventBus.fireEvent("event_neighbor_selecte_city", list.getAreaList().get(mPosition).getAreaId(),list.getAreaList().get(mPosition).getAreaName());
        mActivity.finish();
    }
}

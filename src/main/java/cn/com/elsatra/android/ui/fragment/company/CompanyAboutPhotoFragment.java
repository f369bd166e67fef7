/*
 * Shows a company's photos of one type in a staggered grid that loads pages on demand and opens an
 * image viewer on tap. onCreate reads the company id and photo type. initView wires the grid's
 * listeners, wraps a CompanyPhotoAdapter for that type, and adds the grid to contentFrame. Both
 * pull-down and load-more go through getPhotosData, which asks CompanyApi for images from the
 * shared start offset and appends them to the adapter. onItemClick passes the adapter's full list
 * and the tapped position to the viewer.
 */
package cn.com.elsatra.android.ui.fragment.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.CompanyPhotoBean;
import cn.com.elsatra.android.common.network.CompanyApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.company.adapter.CompanyPhotoAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.staggeredgridview.StaggeredGridViewComponent;

import java.io.Serializable;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 公司主页相册
 */
public class CompanyAboutPhotoFragment extends GujuBaseFragment implements AdapterView.OnItemClickListener {

    private int type;
    private int id;

    @InjectView(id = R.id.company_content, inView = "intoView")
    private FrameLayout contentFrame;
    @InjectView(layout = R.layout.guju_v2_fragment_company_photo_layout)
    private View intoView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        id = args.getInt("companyId", 1);
        // Both keys fall back to 1 when absent. type is sent with each CompanyApi request and is
        // also given to the adapter.
        type = args.getInt("type", 1);
    }

    public static CompanyAboutPhotoFragment getInstance(Bundle args) {
        CompanyAboutPhotoFragment fragment = new CompanyAboutPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        return intoView;
    }

    private void initView() {

        sgvComponent.setOnItemClickListener(this);
        // Refresh and load-more both run the same request at the current start offset.
        sgvComponent.setDataLoadListener(new StaggeredGridViewComponent.DataLoadListener() {
            @Override
            public void onDownRefresh() {
               getPhotosData();
            }

            @Override
            public void onLoadMore() {
                getPhotosData();
            }
        });

        sgvComponent.setOnScrollListener(new ListViewComponent.ScrollCallback() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image requests pause while the grid flings and resume on any other scroll state,
                // so a fast scroll does not queue loads for rows that only pass by.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
                    Glide.with(mActivity).pauseRequests();
                }else{
                    Glide.with(mActivity).resumeRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        companyPhotoAdapter = new CompanyPhotoAdapter(mActivity, type);
        // The adapter is wrapped by getSwingScaleInAnimationAdapter for the grid's inner view, but
        // new items are still added to companyPhotoAdapter directly.
        sgvComponent.setAdapter(getSwingScaleInAnimationAdapter(sgvComponent.getRefreshableView(), companyPhotoAdapter));
        sgvComponent.disableRefresh();
        sgvComponent.refresh(false);
        // The grid is built from its own layout and only shows once it is placed in contentFrame.
        contentFrame.addView(sgvComponent);
    }

    final void getPhotosData(){

        CompanyApi.loadCompanyImages(mActivity, id, type, start, new NetCallback() {
            @Override
            public <T> void onNetWorkSuccess(T data) {
                CompanyPhotoBean bean = (CompanyPhotoBean) data;
                // Advances the offset by the page size. With start 0 and 20 images, the next call
                // asks from 20; an empty page leaves the offset unchanged.
                start=   start+   bean.getImages().size();
                companyPhotoAdapter.addItems(bean.getImages());
                // A non-empty page ends the refresh, while an empty one calls onLoadingMore
                // instead.
                if(bean.getImages().size() > 0){
                    sgvComponent.onRefreshDone();
                }else{
                    sgvComponent.onLoadingMore();
                }
            }

            @Override
            public void onNetWorkError() {
                sgvComponent.onRefreshFailed();
            }
        });
    }
    CompanyPhotoAdapter  companyPhotoAdapter;
    /**
     * Paging offset shared by all getPhotosData calls; the shown code only ever increases it.
     */
    int start = 0;


    /**
     * Left empty, because loading is driven by the grid's data load listener set in initView.
     */
    @Override
    protected void onAsyncLoadData() {
    }


    @InjectView(layout = R.layout.company_default_staggeredgridview_component)
    StaggeredGridViewComponent sgvComponent = null;



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle b = new Bundle();
        // The cast needs the adapter's list to be Serializable. The viewer gets every loaded
        // photo, plus the tapped position to start from.
        b.putSerializable("companyAboutPhotos", (Serializable) companyPhotoAdapter.getList());
        b.putString("type", "companyAbout");
        b.putInt("position", position);
        ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_STRATEGY_DETAILS_LOOK_IMAGE, b);
    }

    @Override
    public View getScrollableView() {
        // Returns the grid's inner scrolling view rather than the component that wraps it.
        return sgvComponent.getRefreshableView();
    }

}

/*
 * Shows a company's introduction as a header view inside a list component whose adapter is null.
 * onCreate reads the company id from the arguments, onInitView attaches the header to the list and
 * returns the list layout, and onAsyncLoadData requests the intro through CompanyApi. The success
 * callback keeps the result in bean and fills six text views. Each view falls back to its label
 * plus 无 when its value is empty. A failure only puts the list into its error state.
 */
package cn.com.elsatra.android.ui.fragment.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.CompanyIntroBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.CompanyApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class CompanyAboutIntroFragment extends GujuBaseFragment {

    /**
     * The list sits inside intoView, while headbarRootView holds the six text fields below; each
     * root view is built from its own layout.
     */
    @InjectView(id = R.id.listview_component, inView = "intoView")
    ListViewComponent listViewComponent;
    @InjectView(layout = R.layout.guju_v2_fragment_home_layout)
    private View intoView = null;
    @InjectView(layout = R.layout.guju_v2_fragment_company_intro_layout)
    private View headbarRootView = null;
    @InjectView(id = R.id.company_name, inView = "headbarRootView")
    private TextView nameView;
    @InjectView(id = R.id.found_time, inView = "headbarRootView")
    private TextView timeView;
    @InjectView(id = R.id.company_idea, inView = "headbarRootView")
    private TextView ideaView;
    @InjectView(id = R.id.business_scope, inView = "headbarRootView")
    private TextView scopeView;
    @InjectView(id = R.id.service_project, inView = "headbarRootView")
    private TextView projectView;
    @InjectView(id = R.id.detail_introduce, inView = "headbarRootView")
    private TextView detailView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Expects an arguments bundle to be set, as getInstance does; a missing companyId key
        // falls back to 1.
        id = args.getInt("companyId", 1);
    }

    private int id;

    /**
     * Attaches args before the fragment is used, so onCreate can read companyId from them.
     */
    public static CompanyAboutIntroFragment getInstance(Bundle args) {
        CompanyAboutIntroFragment fragment = new CompanyAboutIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initContentView();
        return intoView;
    }

    private void initContentView() {
        // The intro is shown only as this header; with a null adapter the list has no rows under
        // it, and the pull gesture is turned off below.
        listViewComponent.addHeaderView(headbarRootView);
        listViewComponent.setAdapter(null);
        listViewComponent.disablePull();
    }
    private void loadData(){
        // The result arrives through the callback, and data is cast to CompanyIntroBean, so this
        // request must deliver that type.
        CompanyApi.loadCompanyIntro(mActivity, id, new NetCallback() {
            @Override
            public <T> void onNetWorkSuccess(T data) {
                bean = (CompanyIntroBean) data;
                // Hides the list footer before the fields are filled from the new bean.
                listViewComponent.completeHideFooter();
                showText(bean);
            }

            @Override
            public void onNetWorkError() {
                // On failure the text fields keep whatever text they had, and only the list shows
                // its error state.
                listViewComponent.completeWithError();
            }
        });
    }
    CompanyIntroBean bean ;
    @Override
    protected void onAsyncLoadData() {
        loadData();
    }
    /**
     * TextUtils.isEmpty treats null and an empty string alike, so a company with no idea set shows
     * the idea label followed by 无. bean.getCompany() is read with no null check, so it must be
     * present.
     */
    final void showText(CompanyIntroBean bean){

        if(TextUtils.isEmpty(bean.getCompany().getCompanyName())){

            nameView.setText("公司成立："+"无");
        }else{
            nameView.setText("公司成立："+bean.getCompany().getCompanyName());
        }

        if(TextUtils.isEmpty(bean.getCompany().getCompanyCreateDate())){
            timeView.setText("成立时间："+"无");
        }else{
            timeView.setText("成立时间："+bean.getCompany().getCompanyCreateDate());
        }

        if(TextUtils.isEmpty(bean.getCompany().getCompanyIdea())){
            ideaView.setText("公司理念："+"无");
        }else{
            ideaView.setText("公司理念："+bean.getCompany().getCompanyIdea());
        }

        if(TextUtils.isEmpty(bean.getCompany().getBusinessScope())){
            scopeView.setText("业务范围："+"无");
        }else{
            scopeView.setText("业务范围："+bean.getCompany().getBusinessScope());
        }

        if(TextUtils.isEmpty(bean.getCompany().getServiceScope())){
            projectView.setText("服务项目："+"无");
        }else {
            projectView.setText("服务项目："+bean.getCompany().getServiceScope());
        }

        if(TextUtils.isEmpty(bean.getCompany().getDescription())){
            detailView.setText("详细介绍："+"无");
        }else {
            detailView.setText("详细介绍："+bean.getCompany().getDescription());

        }

    }

    @Override
    public View getScrollableView() {
        // Hands the base class the inner view that actually scrolls, not the wrapping component.
        return listViewComponent.getRefreshableView();
    }

}

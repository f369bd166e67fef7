package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Summary;
import cn.com.elsatra.android.common.network.callback.SummaryCallBack;
import cn.com.elsatra.android.common.network.request.RequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.MyScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SummaryFragment extends BaseFragment implements
        SummaryCallBack, MyScrollView.MyScrollListener {
    @InjectView(layout = R.layout.guju_activity_summary)
    View rootView;

    @InjectView(id = R.id.guju_scrollview, inView = "rootView")
    MyScrollView mScrollView;

    @InjectView(id = R.id.icon, inView = "rootView")
    ImageView icon;
    @InjectView(id = R.id.guju_profes_tag, inView = "rootView")
    ImageView iconTag;
    @InjectView(id = R.id.name, inView = "rootView")
    TextView nameView;
    @InjectView(id = R.id.num_follow, inView = "rootView")
    TextView numFollowView;
    @InjectView(id = R.id.num_fan, inView = "rootView")
    TextView numFanView;

    // 顶部tab
    @InjectView(id = R.id.guju_tab_top, inView = "rootView")
    RelativeLayout tabTopLayout;
    @InjectView(id = R.id.project_tag, inView = "tabTopLayout")
    TextView projectTagTopView;
    @InjectView(id = R.id.ideabook_tag, inView = "tabTopLayout")
    TextView IdeaTagTopView;
    @InjectView(id = R.id.share_tag, inView = "tabTopLayout")
    TextView ShareTagTopView;
    @InjectView(id = R.id.num_project, inView = "tabTopLayout")
    TextView numProjectTopView;
    @InjectView(id = R.id.num_ideabook, inView = "tabTopLayout")
    TextView numIdeaTopView;
    @InjectView(id = R.id.num_share, inView = "tabTopLayout")
    TextView numShareTopView;
    @InjectView(id = R.id.guju_tab_project_layout, inView = "tabTopLayout", click = "tabClick")
    RelativeLayout projectTopLayout;
    @InjectView(id = R.id.guju_tab_ideabook_layout, inView = "tabTopLayout", click = "tabClick")
    RelativeLayout ideaBookTopLayout;
    @InjectView(id = R.id.guju_tab_share_layout, inView = "tabTopLayout", click = "tabClick")
    RelativeLayout shareLayTopLayout;

    // 底部tab
    @InjectView(id = R.id.guju_tab_bottom, inView = "rootView")
    RelativeLayout tabBottomLayout;
    @InjectView(id = R.id.project_tag, inView = "tabBottomLayout")
    TextView projectTagBottomView;
    @InjectView(id = R.id.ideabook_tag, inView = "tabBottomLayout")
    TextView IdeaTagBottomView;
    @InjectView(id = R.id.share_tag, inView = "tabBottomLayout")
    TextView ShareTagBottomView;
    @InjectView(id = R.id.num_project, inView = "tabBottomLayout")
    TextView numProjectBottomView;
    @InjectView(id = R.id.num_ideabook, inView = "tabBottomLayout")
    TextView numIdeaBottomView;
    @InjectView(id = R.id.num_share, inView = "tabBottomLayout")
    TextView numShareBottomView;
    @InjectView(id = R.id.guju_tab_project_layout, inView = "tabBottomLayout", click = "tabClick")
    RelativeLayout projectBottomLayout;
    @InjectView(id = R.id.guju_tab_ideabook_layout, inView = "tabBottomLayout", click = "tabClick")
    RelativeLayout ideaBookBottomLayout;
    @InjectView(id = R.id.guju_tab_share_layout, inView = "tabBottomLayout", click = "tabClick")
    RelativeLayout shareLayBottomLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectUtil.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScrollView.setOnMyOnScrollListener(this);
        try {
            String email = mSharedUtil.getUserName(spf);
            email = URLEncoder.encode(email, "UTF-8");
            RequestManager.getInstance().loadSummary(mActivity, "http://api.homedesign.example/v2/"
                    + "user/" + email + "/summary?" + "?username=" + email + "&user=" + email, this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mImageLoader.displayImage(mSharedUtil.getUserIcon(spf), icon, options);
        if (mSharedUtil.isUserCertified(spf)) {
            iconTag.setVisibility(View.VISIBLE);
        }
        nameView.setText(mSharedUtil.getUserName(spf));
    }

    @Override
    public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
        if (currentY > tabBottomLayout.getTop()
                && tabTopLayout.getVisibility() == View.GONE) {
            tabBottomLayout.setVisibility(View.INVISIBLE);
            tabTopLayout.setVisibility(View.VISIBLE);
        } else if (currentY < tabBottomLayout.getTop()
                && tabTopLayout.getVisibility() == View.VISIBLE) {
            tabBottomLayout.setVisibility(View.VISIBLE);
            tabTopLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSucceedSummaryCallBack(Summary summary) {
        loadUI(summary);
    }

    @Override
    public void onErrorSummaryCallBack(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    private void loadUI(Summary bean) {
        // 关注、粉丝——总的数量
        numFollowView.setText("关注  " + bean.getFollowingNum());
        numFanView.setText("粉丝  " + bean.getFollowerNum());

        numProjectBottomView.setText(bean.getProjectNum() + "");
        numProjectTopView.setText(bean.getProjectNum() + "");
        numIdeaBottomView.setText(bean.getIdeabookNum() + "");
        numIdeaTopView.setText(bean.getIdeabookNum() + "");
        numShareBottomView.setText((bean.getPhotoNum() + bean.getProductNum())
                + "");
        numShareTopView.setText((bean.getPhotoNum() + bean.getProductNum())
                + "");
    }
    
    public void tabClick(View v) {
        switch (v.getId()) {
            case R.id.guju_tab_project_layout:
                
                break;
            case R.id.guju_tab_ideabook_layout:
                
                break;
            case R.id.guju_tab_share_layout:
                
                break;

            default:
                break;
        }
    }

}

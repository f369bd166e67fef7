/*
 * Shows a designer's verification details. onCreate reads userId from the fragment arguments, and
 * onAsyncLoadData asks UserApi for that user's verification status. On success the returned model
 * fills the injected text views and icons. Empty location, company or design years show a fixed
 * placeholder, and two icons reflect the certified flag and the getGujuService value. A network
 * error only shows a toast and leaves the views unfilled.
 */
package cn.com.elsatra.android.ui.fragment.designer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.auth.VerifyAuthInfoModel;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @类描述：设计师认证信息
 */
public class DesignerAuthInfoFragment extends GujuBaseFragment {

    @InjectView(id = R.id.name, inView = "rootView", click = "onClick")
    TextView name;

    @InjectView(id = R.id.address, inView = "rootView", click = "onClick")
    TextView address;

    @InjectView(id = R.id.company, inView = "rootView", click = "onClick")
    TextView company;

    @InjectView(id = R.id.telephone, inView = "rootView", click = "onClick")
    TextView telephone;

    @InjectView(id = R.id.years, inView = "rootView", click = "onClick")
    TextView years;

    @InjectView(id = R.id.designer_icon, inView = "rootView")
    ImageView designerIcon;

    @InjectView(id = R.id.guju_designer_icon, inView = "rootView")
    ImageView gujuDesignerIcon;

    private int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, as getInstance does; a bundle
        // without userId yields 0.
        userId = getArguments().getInt("userId");
    }

    @InjectView(layout = R.layout.guju_designer_auth_info)
    View rootView;

    /**
     * Stores the bundle as the arguments that onCreate later reads userId from.
     */
    public static DesignerAuthInfoFragment getInstance(Bundle bundle) {
        DesignerAuthInfoFragment f = new DesignerAuthInfoFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MessageCenter.setTitle("认证信息");
        // Returns the injected rootView instead of inflating a layout here; the title is set each
        // time the view is created.
        return rootView;
    }

    @Override
    protected void onAsyncLoadData() {
        UserApi.getVerifyStatus(mActivity, userId, new NetCallback() {

            @Override
            public <T> void onNetWorkSuccess(T data) {
                // The data is cast unchecked, so any other type would throw ClassCastException.
                VerifyAuthInfoModel verifyStatus = (VerifyAuthInfoModel) data;
                init(verifyStatus);
            }

            @Override
            public void onNetWorkError() {
                ToastUtil.showToast(mActivity, "网络不给力哦");
            }
        });
    }

    final void init(VerifyAuthInfoModel model) {
        name.setText(model.getUser().getRealName());
        // The address needs both province and city; if either is empty the placeholder is shown
        // instead of half an address.
        if (!TextUtils.isEmpty(model.getUser().getProvince()) && !TextUtils.isEmpty(model.getUser().getCity())) {
            address.setText(model.getUser().getProvince() + "  " + model.getUser().getCity());
        } else {
            address.setText("无");
        }
        if (TextUtils.isEmpty(model.getUser().getCompanyName())) {
            company.setText("无");
        } else {
            company.setText(model.getUser().getCompanyName());
        }
        if (TextUtils.isEmpty(model.getUser().getDesignYear())) {
            years.setText("无");
        } else {
            years.setText(model.getUser().getDesignYear());
        }

        // The certified flag picks the lit or the dark designer icon.
        if (model.getUser().getCertified()) {
            designerIcon.setImageResource(R.drawable.designer_light);
        } else {
            designerIcon.setImageResource(R.drawable.designer_dark);
        }
        // A service value of 1 shows the lit icon, 2 shows the audit icon, and any other value
        // shows the dark icon.
        switch (model.getUser().getGujuService()) {
            case 1:
                gujuDesignerIcon.setImageResource(R.drawable.guju_designer_light);

                break;
            case 2:
                gujuDesignerIcon.setImageResource(R.drawable.guju_designer_audit_dark);
                break;
            default:
                gujuDesignerIcon.setImageResource(R.drawable.guju_designer_dark);
                break;
        }

    }

}

/*
 * Collects a user's name, sex, city, company, working years and an optional introduction, and
 * submits them through UserApi.verifyDesigner when the title bar's right button is tapped. The
 * "Source" argument read in onCreate decides whether existing profile data is preloaded (only for
 * "designer") and where to navigate after a successful submission. The city arrives through an
 * event-bus listener that is registered in onResume and removed in onStop. Sex is picked in a
 * small dialog, and working years come from a YearTimeDialog that writes a four-digit year into
 * its field.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.UserInfoBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.dialog.YearTimeDialog;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.order.StrategyFreedesignFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class DesignerInfoFragment extends GujuBaseFragment implements NetCallback {
    /**
     * Set from the arguments in onCreate and compared with "register" and "designer" in gotoSubmit
     * and onAsyncLoadData; if the key is absent it stays null and those equals calls throw.
     */
    String source;
    @InjectView(id = R.id.name, inView = "rootView")
    EditText name;
    /**
     * This and the other *Text fields are snapshots taken by gotoSubmit just before validation;
     * they are not kept in step with the views.
     */
    String nameText;
 
    @InjectView(click = "onClick", id = R.id.sex, inView = "rootView")
    TextView sex;
    String sexText;
    @InjectView(click = "onClick", id = R.id.address, inView = "rootView")
    TextView address;
    String addressText;
    @InjectView(id = R.id.company, inView = "rootView")
    EditText company;
    String companyText;
    @InjectView(id = R.id.introduce, inView = "rootView")
    EditText introduce;
    String introduceText;
    @InjectView(click = "onClick", id = R.id.working_years, inView = "rootView")
    TextView working_years;
    /**
     * Created once in onCreate and reused by every tap on the working-years field.
     */
    private YearTimeDialog pwTime;
    String workingYearsText;

    @InjectView(layout = R.layout.guju_designer_information)
    View rootView;
    /**
     * Starts at its default label and is overwritten by each "fit_profes_event" that arrives while
     * the fragment is resumed.
     */
    String city = "全国";
    TextView man;

    TextView woman;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, which getInstance guarantees when it is given a bundle.
        source = getArguments().getString("Source");
        pwTime = YearTimeDialog.getInstance(mActivity);
        // The picker opens on the current date; a chosen date is reduced by getTime to its year,
        // so any date in 2015 shows as "2015".
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new YearTimeDialog.TimeSelectListener() {

            @Override
            public void onTimeSelect(Date args) {
                working_years.setText(getTime(args));

            }
        });
    }

    public static DesignerInfoFragment getInstance(Bundle bundle) {
        DesignerInfoFragment fragment = new DesignerInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex:
                showSexAlert();
                break;

            case R.id.address:
                // The chosen city comes back through the "fit_profes_event" listener, not through
                // this call.
                ActivityLauncher.startSelectCityActivity(mActivity);
                break;

            case R.id.working_years:
                pwTime.show();
                // Hides the keyboard so it does not stay over the picker.
                hideSoftInput();
                break;

        }

    }

    public void gotoSubmit() {
        nameText = name.getText().toString();
        addressText = address.getText().toString();
        companyText = company.getText().toString();
        sexText = sex.getText().toString();
        introduceText = introduce.getText().toString();
        workingYearsText = working_years.getText().toString();

        // The introduction is the only field left out of this check, so it alone may be blank; the
        // sex field is empty until the dialog or updateUserInfo fills it.
        if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(addressText) || TextUtils.isEmpty(companyText) || TextUtils.isEmpty(workingYearsText) || TextUtils.isEmpty(sexText)) {
            ToastUtil.show(mActivity, "内容不能为空");
            return;
        }
        // Sex text equal to "男" is sent as 1 and any other non-empty text as 0, the same mapping
        // updateUserInfo applies when it shows a stored value.
        UserApi.verifyDesigner(mActivity, spf.getUserKey(), spf.getUserSecret(), nameText, addressText, sexText.equals("男") ? 1 : 0, companyText, workingYearsText, !TextUtils.isEmpty(introduceText) ? introduceText : "", new NetCallback() {

            @Override
            public <T> void onNetWorkSuccess(T t) {
                // The response is cast to NetErrorBean, and its success flag picks between
                // navigating on and showing the server's error message.
                NetErrorBean errorBean = (NetErrorBean) t;
                if (errorBean.isSuccess()) {
                   //判断该界面的入口，注册或者设计师登录进入
                    if(source.equals("register")){
                        ActivityLauncher.startContainerActivityWithTitle(mActivity,
                                UITagConstant.UITAG_LOGIN_NOTARIZE_INFO, new Bundle());
                    }else if(source.equals("designer")){
                        Bundle bundle=new Bundle();
                        bundle.putString("Source","designer");
                        ActivityLauncher.startContainerActivityWithTitle(mActivity,
                                UITagConstant.UITAG_USER_INFO_APPROVE_DESIGNER, bundle);
                        mActivity.finish();

                    }
                }else{
                    ToastUtil.show(mActivity,errorBean.getErrorMsg());
                }

            }

            @Override
            public void onNetWorkError() {
                ToastUtil.show(mActivity, "网络不给力哦");
            }
        });
    }


    private void initUserInfos() {

        // lgName comes from the base class; a network error is ignored, so the fields keep
        // whatever the user has typed.
        PersonalApi.getUserInfo(mActivity, lgName,  new NetCallback() {

            @Override
            public <T> void onNetWorkSuccess(T t) {
                UserInfoBean userInfo = (UserInfoBean) t;
               
                updateUserInfo(userInfo);

            }

            @Override
            public void onNetWorkError() {
            }
        });
    }

    /**
     * Only name, city, sex and introduction are filled, so company and working years must still be
     * entered by hand before gotoSubmit accepts the form.
     */
    final void updateUserInfo(UserInfoBean user) {
      
            name.setText(user.getUserName());
           
            // An empty city leaves the address unchanged; the "不限" city value falls back to the
            // province.
            if (!TextUtils.isEmpty(user.getCity())) {
                if (user.getCity().equals("不限")) {
                    address.setText(user.getProvince());
                } else {
                    address.setText(user.getCity());
                }
            }

            // 0 shows the female label and any other value shows the male label.
            if (user.getSex() == 0) {
                sex.setText("女");
            } else {
                sex.setText("男");
            }
        introduce.setText(user.getAbout());
        }

    @SuppressLint("SimpleDateFormat")
    public static String getTime(Date date) {

        // A new formatter is built on each call and keeps only the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }

    private void showSexAlert() {
        final AlertDialog dialog;
        // The dialog is shown before its window content is replaced, so the custom layout set
        // below takes the place of the default AlertDialog content.
        dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.guju_user_info_sex_messagebox);
        RelativeLayout man_layout = (RelativeLayout) window.findViewById(R.id.man_layout);
        RelativeLayout woman_layout = (RelativeLayout) window.findViewById(R.id.woman_layout);

        // The man and woman fields are reassigned each time the dialog opens; their label text is
        // copied into sex, and gotoSubmit maps that text to 1 only if it equals the string it
        // compares against.
        man = (TextView) window.findViewById(R.id.man);
        woman = (TextView) window.findViewById(R.id.woman);

        man_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex.setText(man.getText().toString());
                dialog.cancel();
            }
        });
        woman_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex.setText(woman.getText().toString());
                dialog.cancel();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be a CommonContainerActivity; its right title-bar
        // button becomes the form's submit action.
        MessageCenter.setTitle("认证成为设计师");

        ((CommonContainerActivity) mActivity).setTitlebarRightButtonClickListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSubmit();
            }
        });
        // Toggles the soft keyboard on rootView 500 ms later; a new Timer is created on every
        // onInitView call.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toggleSoftInput(rootView);
            }
        }, 500);

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is keyed by the event name plus StrategyFreedesignFragment's simple name,
        // and onStop unregisters with the same pair, so the two must match; param 0 is cast to
        // String.
        eventBus.registerListener("fit_profes_event", StrategyFreedesignFragment.class.getSimpleName(), new OnEventListener() {
            @Override
            public Boolean doInUI(Event event) {
                city = (String) event.getParams()[0];
                address.setText(city);
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregisterListener("fit_profes_event", StrategyFreedesignFragment.class.getSimpleName());
    }

    /**
     * These interface methods are left empty; submission and profile loading each pass their own
     * anonymous callback instead.
     */
    @Override
    public <T> void onNetWorkSuccess(T t) {

    }

    @Override
    public void onNetWorkError() {
        
    }

    @Override
    protected void onAsyncLoadData() {
        // Only the "designer" entry preloads the profile; a "register" entry starts with blank
        // fields.
        if (source.equals("designer")) {
            initUserInfos();
        }

    }
}

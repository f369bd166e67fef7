/*
 * Sets a new password for the account passed in the "account" argument. Tapping finish checks both
 * entries and sends them through UserApi.setNewPassword. On success it fires
 * "event_user_auth_retrieve_pwd" with the account and closes the activity; GujuLoginFragment
 * listens for that event to prefill its account field.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.auth.SMSCode;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class FindPassFragment extends GujuBaseFragment {

    @InjectView(click = "onClick", id = R.id.finish, inView = "rootView")
    TextView finish;
    @InjectView(click = "onClick", id = R.id.new_pass, inView = "rootView")
    EditText new_pass;
    @InjectView(click = "onClick", id = R.id.again_pass, inView = "rootView")
    EditText again_pass;
    @InjectView(layout = R.layout.guju_login_find_pass)
    View rootView;
    String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent, account stays null and is passed as null both to the request and
        // to the event.
        account = getArguments().getString("account");
    }

    public static FindPassFragment getInstance(Bundle bundle) {
        FindPassFragment fragment = new FindPassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.finish:
                String nPass = new_pass.getText().toString();
                String aPass = again_pass.getText().toString();

                // Both entries must be non-empty, at least six characters long and identical. For
                // example, "abc12" twice fails the length check, and "abcdef" with "abcdeg" fails
                // the match; both failures show the same toast.
                if (nPass.equals("") || aPass.equals("")) {
                    ToastUtil.show(mActivity, "请输入内容");
                } else if (nPass.length() >= 6 && nPass.equals(aPass)) {

                    setNewPassword(account, nPass, aPass);
                    
                } else {
                    ToastUtil.show(mActivity, "设置密码不符合要求");
                }
                break;

        }

    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MessageCenter.setTitle("设置密码");
        init();

        return rootView;
    }

    public void init() {
              
        // After 500 ms the soft keyboard is toggled on rootView, so a new Timer is created each
        // time init runs.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toggleSoftInput(rootView);
            }

        }, 500);
    }

    @Override
    protected void onAsyncLoadData() {

    }

    private void setNewPassword(String account, String nPass, String aPass) {
        UserApi.setNewPassword(mActivity, account, nPass, aPass, new NetCallback() {

            @Override
            public <T> void onNetWorkSuccess(T t) {
                // The response is cast to SMSCode; on failure the server's message is shown and
                // the screen stays open.
                SMSCode result = (SMSCode) t;
                if (!result.getSuccess()) {
                    ToastUtil.show(mActivity, result.getErrorMsg());
                    return;
                }
                // The qualified name reads the field rather than the method parameter of the same
                // name; both hold the same value because the click handler passes the field in.
                eventBus.fireEvent("event_user_auth_retrieve_pwd",FindPassFragment.this.account);
                mActivity.finish();
            }

            @Override
            public void onNetWorkError() {
                ToastUtil.show(mActivity, "网络不给力哦");

            }
        });
    }

}

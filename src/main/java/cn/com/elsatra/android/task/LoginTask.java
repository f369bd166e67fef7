/*
 * Posts a login in a dialog with the user name, the MD5 of the password bytes and a datestamp from
 * UnixUtil. It reports either a LoginBean or an error text to LoginCallBack, using one static
 * shared DhNet.
 */
package cn.com.elsatra.android.task;

import android.app.Activity;

import cn.com.elsatra.android.domain.LoginBean;
import cn.com.elsatra.android.domain.NetErrorBean;
import cn.com.elsatra.android.port.LoginCallBack;
import cn.com.elsatra.android.utils.MD5Util;
import cn.com.elsatra.android.utils.UnixUtil;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * @ClassName: LoginTask
 * @Description: 登陆网络事件
 * @PackageName cn.com.elsatra.android.task
 */
public class LoginTask {

    /**
     * Static and reused by every login, so both handlers call clean() on it after each reply.
     */
    public static DhNet mNet = new DhNet();

    public static void startTask(String name, String pawd, Activity mActivity, final LoginCallBack callBack) {

        mNet.addParam("user", name);
        // getBytes() with no argument encodes the password in the platform default charset before
        // hashing.
        mNet.addParam("password", MD5Util.getMD5(pawd.getBytes()));
        mNet.addParam("datestamp", UnixUtil.CreateSessionID());
        mNet.setUrl("http://api.elsatra.com.cn/v2/user/authorization");
        mNet.doPostInDialog(new NetTask(mActivity) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                mNet.clean();

                // A fixed wrong-credentials text arrives in the result body rather than as an
                // error, so it is checked before parsing and passed on verbatim.
                if ("错误的用户名或密码！".equals(response.result)) {
                    callBack.onErrorCallBack(response.result);
                } else {
                    LoginBean mUser = response.model(LoginBean.class);
                    callBack.onSucceedLoginCallBack(mUser);
                }
            }

            @Override
            public void onErray(Response response) {
                super.onErray(response);
                mNet.clean();
                NetErrorBean bean = response.model(NetErrorBean.class);
                callBack.onErrorCallBack(bean.getMsg());
            }
        });
    }
}

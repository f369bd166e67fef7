/*
 * Hosts a UserIdeaFragment for the current user. onCreate injects the views and, on first creation
 * only, adds the child to R.id.guju_fragment with the stored user name as its argument;
 * onCreateView just returns the injected rootView.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.fragment.UserIdeaFragment;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class MyLikeIdeaFragment extends BaseFragment {

    public static MyLikeIdeaFragment getInstance() {
        return new MyLikeIdeaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView, so rootView is already set when onCreateView
        // returns it.
        InjectUtil.inject(this);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        // After a recreation the manager restores the previously added child, so adding again only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            // 添加主界面
            mFragmentManager.beginTransaction().add(R.id.guju_fragment, getIntance(mSharedUtil.getUserName(spf))).commit();
        }
    }

    /**
     * The value passed as userId is stored under the "user_name" key, and init passes the stored
     * user name.
     */
    public static UserIdeaFragment getIntance(String userId) {
        UserIdeaFragment contentFragment = new UserIdeaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }
    @InjectView(layout = R.layout.guju_v2_fragment_myidea_layout)
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return rootView;
    }
}

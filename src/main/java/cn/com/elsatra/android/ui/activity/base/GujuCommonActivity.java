/*
 * Activity that hosts a stack of fragments in body_container, choosing the first one from the
 * intent through SwitchFragmentFactory and later ones through handleFragment. An int extra picks
 * between vertical and horizontal transition animations, which the base activity reads through the
 * four animation getters.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory;

public class GujuCommonActivity extends com.torravex.uiframework.base.BaseActivity implements View.OnClickListener{
    public static final String UIId = "uiid";
    public static final String UI_ANIM_TAG = "animTag";
    private RelativeLayout menubar_top;
    private Button backButton;
    public int animTag = 0;
    public Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, otherwise Android throws, so it
        // comes ahead of super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guju_activity_common_body_layout);
        initViews();
        // Both extras default to 0 when missing, and the fragment built for UIId is given all
        // intent extras; animTag is read before loadFirstFragment, so the animation getters
        // already see it if that call uses them.
        animTag = getIntent().getIntExtra(UI_ANIM_TAG, 0);
        loadFirstFragment(SwitchFragmentFactory.createFragment(getIntent().getIntExtra(UIId, 0),getIntent().getExtras()));
    }

    private void initViews() {
    }

    private void showSmoothProgressBar() {
    }

    private void hideSmoothProgressBar() {
    }

    @Override
    public void onLoadingState(boolean show) {
        if (show) {
            showSmoothProgressBar();
        } else {
            hideSmoothProgressBar();
        }
    }


    @Override
    public void onShowProgress(boolean show, String tip, boolean cancelabel, DialogInterface.OnCancelListener cancelListener) {

    }

    @Override
    public void setTopTitleName(String name) {
        backButton.setText(name);
    }

    public void setTopBarBackgroud(int color) {
        menubar_top.setBackgroundColor(color);
    }

    @Override
    public void onToast(String tip) {
        this.showToast(tip);
    }

    private void showToast(String tip) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

    /**
     * A null from the factory leaves the current fragment shown.
     */
    @Override
    public void handleFragment(int uiid, Bundle bundle) {
        Fragment fragment = SwitchFragmentFactory.createFragment(uiid,
                bundle);
        if (fragment != null) {
            switchFragment(fragment);
        }
    }

    @Override
    protected int getContainerLayout() {
        return R.id.body_container;
    }

    /**
     * animTag 1 gives top/bottom slides; any other value, including the default 0, gives
     * left/right. Example: animTag 1 makes A1 top_in and B2 bottom_out, while animTag 2 makes them
     * left_in and right_out.
     */
    @Override
    protected int getCustomAnimationsA1() {
        return animTag==1?R.anim.top_in : R.anim.left_in;
    }

    @Override
    protected int getCustomAnimationsA2() {
        return animTag==1?R.anim.top_out : R.anim.left_out;
    }

    @Override
    protected int getCustomAnimationsB1() {
        return animTag==1?R.anim.bottom_in :R.anim.right_in ;
    }

    @Override
    protected int getCustomAnimationsB2() {
        return animTag==1?R.anim.bottom_out :R.anim.right_out ;
    }

    @Override
    protected boolean isFinishScrollRight() {
        return true;
    }

    @Override
    protected boolean openSoftInput() {
        return true;
    }
}

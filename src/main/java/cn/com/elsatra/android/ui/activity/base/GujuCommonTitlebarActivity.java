/*
 * Fragment host activity with its own title bar: a back button, a title text and an optional right
 * button above body_container. The flow matches GujuCommonActivity: the window title is dropped,
 * the layout is inflated, views are looked up, animTag is read and the first fragment comes from
 * SwitchFragmentFactory by the uiid extra. Pressing back hands control to the base activity's
 * removeFragmentToStack, and fragments can set the title, the bar color and the right button.
 * Unlike the two sibling hosts, openSoftInput answers false.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory;

public class GujuCommonTitlebarActivity extends com.torravex.uiframework.base.BaseActivity implements View.OnClickListener{
    public static final String UIId = "uiid";
    public static final String UI_ANIM_TAG = "animTag";
    private RelativeLayout menubar_top;
	private View backButton;
    private TextView title;
    private TextView rightButton;
    public int animTag = 0;
    public Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guju_activity_common_titlebar_body_layout);
        // initViews must follow setContentView, since it looks up the title bar views in the
        // inflated layout.
        initViews();
        animTag = getIntent().getIntExtra(UI_ANIM_TAG, 0);
        loadFirstFragment(SwitchFragmentFactory.createFragment(getIntent().getIntExtra(UIId, 0),getIntent().getExtras()));
    }

    private void initViews() {
    	backButton = findViewById(R.id.btn_back);
    	backButton.setOnClickListener(this);
    	title = (TextView)findViewById(R.id.title);
        rightButton = (TextView)findViewById(R.id.right_btn);
        menubar_top = (RelativeLayout)findViewById(R.id.topbar_layout);
    }
    
    /**
     * Makes the right button visible and sets its text and listener; a later call replaces both,
     * and nothing in this class hides it again.
     */
    public void setTitlebarRightButtonClickListener(String str,View.OnClickListener onClickListener){
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(str);
        rightButton.setOnClickListener(onClickListener);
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

    /**
     * Writes to the title text view, whereas the two sibling hosts put the name on their back
     * button.
     */
    @Override
    public void setTopTitleName(String name) {
    	title.setText(name);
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

    /**
     * Only the back button registers this listener, so btn_back is the one id to match.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
			case R.id.btn_back:
				removeFragmentToStack();
				break;
        }

    }

    /**
     * A null fragment from the factory is ignored and the current one stays.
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
     * animTag 1 selects the top/bottom set and any other value the left/right set; for example,
     * animTag 0 gives A1 left_in and A2 left_out.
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
        return false;
    }

}

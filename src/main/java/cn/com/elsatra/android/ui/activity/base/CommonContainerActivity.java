/*
 * Hosts one fragment chosen by an integer id taken from the starting intent, inside a layout with
 * a title bar. onCreate reads the animation flag and the title-bar visibility from the extras,
 * then passes the id and all the extras to SwitchFragmentFactory and loads the resulting fragment.
 * Later calls to handleFragment swap in other fragments the same way. animTag chooses between
 * vertical and horizontal transition animations in the four animation getters. The back button
 * removes a fragment from the stack, and finish hands the activity to ActivityTackManager.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.ActivityTackManager;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory;

/**
 * 通用容器 Activity，根据 intent 中的 uiid 加载对应的 Fragment
 *
 */
public class CommonContainerActivity
extends com.torravex.uiframework.base.BaseActivity  implements OnClickListener {

    /**
     * Keys of intent extras; a missing UIId is read as 0, and a missing animTag is also read as 0.
     */
    public static final String UIId = "uiid";							//一定在intent中
    public static final String UI_ANIM_TAG = "animTag";					//是否忽略默认动画
    public static final String UI_SHOW_TITLEBAR_LAYOUT_TAG = "showTitleBarLayout";				//是否显示TitleBar
    public Fragment fragment;
    /**
     * The value 1 selects the top/bottom animations; any other value, including the default 0,
     * selects left/right.
     */
    public int animTag = 0;

    private boolean isShowTitleBarLayout = true;
    private RelativeLayout menubar_top;

    private TextView title;

    private View backButton;
    private View topbarLayout;
    private TextView rightButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android only accepts window features that are requested before content is set, so this
        // has to run ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // No fragment is restored: the page's fragment is built again from the intent below, and
        // the case details' tabs can only be built from the data that page loads.
        super.onCreate(null);
        setContentView(R.layout.guju_activity_common_titlebar_body_layout);

        // Must run before the title-bar flag is applied, because topbarLayout is looked up here.
        initViews();
        animTag = getIntent().getIntExtra(UI_ANIM_TAG, 0);
        // Defaults to true, so the bar is hidden only when the extra is explicitly false.
        isShowTitleBarLayout = getIntent().getBooleanExtra(UI_SHOW_TITLEBAR_LAYOUT_TAG, true);
        if(isShowTitleBarLayout == true){
            topbarLayout.setVisibility(View.VISIBLE);
        }else{
            topbarLayout.setVisibility(View.GONE);
        }

        // A missing id is passed as 0, and the whole extras bundle goes to the factory along with
        // it.
        Fragment fragment = SwitchFragmentFactory.createFragment(getIntent().getIntExtra(UIId, 0), getIntent().getExtras());
        loadFirstFragment(fragment);

    }

    /**
     * Binds the title-bar views; clicks on the back button arrive in onClick.
     */
    private void initViews() {
        topbarLayout = findViewById(R.id.topbar_layout);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);

        rightButton=(TextView) findViewById(R.id.right_btn);
    }

    /**
     * 给右侧TextView赋值
     * @param btntext
     */
    public void setTitlebarRightButtonClickListener(String btntext,OnClickListener lisener) {
        // Each call sets the text and replaces the previous listener; the button is not hidden
        // again by this class.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(btntext);
        rightButton.setOnClickListener(lisener);
    }

    /**
     * These overrides are left empty and do not call super, so loading-state, progress and toast
     * requests have no effect in this activity.
     */
    @Override
    public void onLoadingState(boolean state) {
    }

    @Override
    public void onShowProgress(boolean show, String message,
                               boolean outCancel, OnCancelListener listener) {

    }



    @Override
    public void setTopTitleName(String name) {
        title.setText(name);
    }

    public void setTopBarBackgroud(int color) {
        topbarLayout.setBackgroundColor(color);
    }

    @Override
    public void onToast(String string) {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back goes through the base class's fragment stack rather than finishing the
                // activity directly.
                removeFragmentToStack();

                break;

            default:
                break;
        }
    }

    @Override
    public void handleFragment(int uiid, Bundle bundle) {
        Fragment fragment = SwitchFragmentFactory.createFragment(uiid, bundle);
        // If the factory returns null, the current fragment stays on screen.
        if (fragment != null) {
            switchFragment(fragment);
        }
    }

    @Override
    protected int getContainerLayout() {
        // The view id that the base class places fragments into.
        return R.id.body_container;
    }

    @Override
    protected int getCustomAnimationsA1() {
        // For example, animTag 1 gives top_in, and animTag 0 gives left_in.
        return animTag == 1 ? R.anim.top_in : R.anim.left_in;
    }

    @Override
    protected int getCustomAnimationsA2() {
        return animTag == 1 ? R.anim.top_out : R.anim.left_out;
    }

    @Override
    protected int getCustomAnimationsB1() {
        return animTag == 1 ? R.anim.bottom_in : R.anim.right_in;
    }

    @Override
    protected int getCustomAnimationsB2() {
        {
            return animTag == 1 ? R.anim.bottom_out : R.anim.right_out;
        }
    }

    @Override
    protected boolean openSoftInput() {
        // Answers false to the base class's soft-input question.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTackManager.getInstance().notMainActivtyToRestartAPP(this);
    }
}

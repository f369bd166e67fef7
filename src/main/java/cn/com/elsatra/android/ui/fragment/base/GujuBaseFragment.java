/*
 * Base class for the app's fragments. It keeps the activity from onAttach, then in onCreate runs
 * annotation injection, loads a snapshot of login state from UserPrefs and creates the shared
 * progress dialog. onResume reports page start and reloads that snapshot; onPause reports page
 * end, both keyed by the class's simple name. The NetCallback defaults only dismiss the dialog,
 * and four helpers wrap list adapters in entry animations.
 */
package cn.com.elsatra.android.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.ui.dialog.SimpleDialog;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.torravex.polythirdlibrary.stats.PageStats;
import com.torravex.uiframework.base.IBaseFragment;
import com.torravex.uiframework.view.scrollable.ScrollableHelper;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 
 * fragment父类
 */
public abstract class GujuBaseFragment extends IBaseFragment implements NetCallback, ScrollableHelper.ScrollableView {

    /**
     * The login fields below are a snapshot from UserPrefs, reread on every onResume, so they pick
     * up changes made while the page was hidden.
     */
    public UserPrefs spf;
    public Activity mActivity = null;
    public SimpleDialog mDialog;
    protected boolean is_Login = false;
    protected String lgName = null;
    protected int gujuService;

    protected boolean isPhoneLogin = true;// 是否时手机登录

    protected int userType;
    protected boolean isProfession = false;// 是否是专业设计师

    @Inject
    public EventBus eventBus;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here because onCreate, initAuthInfo and the dialog all need the activity, and
        // onAttach runs before onCreate.
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so that @Inject fields such as eventBus and the subclass
        // @InjectView fields are filled before any other setup.
        InjectUtil.inject(this);
        initAuthInfo();
        mDialog = SimpleDialog.getInstance(mActivity);

    }

    private void initAuthInfo() {
        spf = UserPrefs.getInstance(mActivity);

        is_Login = spf.isLoggedIn();
        lgName = spf.getUserName();
        isProfession = spf.isCertified();
        userType = spf.getUserType();
        gujuService = spf.getUserService();
        isPhoneLogin = spf.isDefaultLoginType();
    }

    /**
     * fragment名称，用于页面统计
     * 
     * @return
     */
    private String getFragmentName() {

        // Two fragments with the same simple name in different packages report under the same page
        // name.
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();

        PageStats.onPageStart(getFragmentName(), mActivity);
        // Runs after the page-start report, so subclasses see refreshed login state from onResume
        // on.
        initAuthInfo();
    }

    @Override
    public void onPause() {
        super.onPause();

        PageStats.onPageEnd(getFragmentName(), mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Each helper wraps the given adapter, delays the first item animation by 50 ms and binds the
     * wrapper to the list; the returned wrapper, not the original adapter, is what produces the
     * animation.
     */
    public AnimationAdapter getSwingLeftInAnimationAdapter(AbsListView absListviewCollectContent, BaseAdapter adaptercollectcontent) {
        AnimationAdapter animationAdapter = new SwingLeftInAnimationAdapter(adaptercollectcontent);
        animationAdapter.setInitialDelayMillis(50L);
        animationAdapter.setAbsListView(absListviewCollectContent);
        return animationAdapter;
    }

    public AnimationAdapter getSwingRightInAnimationAdapter(AbsListView absListviewCollectContent, BaseAdapter adaptercollectcontent) {
        AnimationAdapter animationAdapter = new SwingRightInAnimationAdapter(adaptercollectcontent);
        animationAdapter.setInitialDelayMillis(50L);
        animationAdapter.setAbsListView(absListviewCollectContent);
        return animationAdapter;
    }

    public AnimationAdapter getSwingBottomInAnimationAdapter(AbsListView absListviewCollectContent, BaseAdapter adaptercollectcontent) {
        AnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adaptercollectcontent);
        animationAdapter.setInitialDelayMillis(50L);
        animationAdapter.setAbsListView(absListviewCollectContent);
        return animationAdapter;
    }

    public AnimationAdapter getSwingScaleInAnimationAdapter(AbsListView absListviewCollectContent, BaseAdapter adaptercollectcontent) {
        AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adaptercollectcontent);
        animationAdapter.setInitialDelayMillis(50L);
        animationAdapter.setAbsListView(absListviewCollectContent);
        return animationAdapter;
    }

    /**
     * Default callbacks only dismiss the dialog; callers that need the result pass their own
     * NetCallback, as RegisterFragment does.
     */
    @Override
    public <T> void onNetWorkSuccess(T t) {
        dismissDialog();
    }

    @Override
    public void onNetWorkError() {
        dismissDialog();
    }

    /**
     * Skips the dismiss when the activity is gone or finishing, or when the dialog is not showing.
     */
    public void dismissDialog() {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public View getScrollableView() {

        return null;
    }
}

/*
 * Adds fragment navigation, right-swipe back, status bar translucency and tap-outside keyboard
 * hiding on top of AbstractActivity. Fragments go into the container id that the subclass returns
 * from getContainerLayout. They are either stacked on the back stack or, for tabs, hidden and
 * shown through currentFragment. The four animation ids are shared: A1/A2 play for forward
 * fragment switches and activity starts, and B1/B2 play for back-stack pops and finish. A
 * completed right swipe calls finishPage, which pops one fragment or finishes the activity when
 * the stack is empty.
 */
package com.torravex.uiframework.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torravex.uiframework.R;
import com.torravex.uiframework.toast.StatusBarUtil;
import com.torravex.uiframework.view.RightSwipebackRelativeLayout;

public abstract class BaseActivity extends AbstractActivity implements RightSwipebackRelativeLayout.ScrollLeftFinishListener {
    /**
     * Inflated once in onCreate and attached to this activity; it can only be null before that
     * point.
     */
    private RightSwipebackRelativeLayout rightSwipebackRelativeLayout;//滑动

    //当前正在显示的fragment
    private Fragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRightSwipeFinish();
    }

    /**
     * 初始化右滑关闭页面
     */
    @SuppressLint("InflateParams")
    private void initRightSwipeFinish() {
        rightSwipebackRelativeLayout = (RightSwipebackRelativeLayout) LayoutInflater.from(this).inflate(R.layout.right_swipeback_layout, null);
        rightSwipebackRelativeLayout.attachToActivity(this);
        // The opt-out is read once, here. Later changes must go through openRightSwipeFinish.
        openRightSwipeFinish(isFinishScrollRight());// 打开右滑关闭页面功能
    }

    /**
     * 右滑是否关闭页面，子类返回 false 则不开右滑返回
     */
    protected boolean isFinishScrollRight() {
        return true;
    }

    @Override
    public void openRightSwipeFinish(boolean b) {
        // Enabling registers this activity as the swipe listener, so a completed swipe reaches
        // finishPage; disabling clears the listener. The null checks cover calls made before
        // onCreate has inflated the layout.
        if (b) {
            if (rightSwipebackRelativeLayout != null) rightSwipebackRelativeLayout.setScrollLeftFinishListener(this);
        } else {
            if (rightSwipebackRelativeLayout != null) rightSwipebackRelativeLayout.setScrollLeftFinishListener(null);
        }
    }

    @Override
    public void openTranslucentWindowStatusBar(boolean isTranslucent, View... needTransparentView) {
        StatusBarUtil.setTranslucentStatusBar(this, isTranslucent, needTransparentView);
    }

    @Override
    public void loadFirstFragment(Fragment targetFragment) {
        if (targetFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Added without addToBackStack, so this fragment is the root that
            // removeFragmentToStack never pops. With an empty stack, going back finishes the
            // activity instead. commitAllowingStateLoss lets this succeed even after state has
            // been saved, but the change is then lost if the activity is restored.
            transaction.add(getContainerLayout(), targetFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void switchFragment(Fragment targetFragment) {
        if (targetFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The argument order is enter, exit, popEnter, popExit, so the B pair plays when this
            // entry is later popped off the back stack.
            transaction.setCustomAnimations(getCustomAnimationsA1(), getCustomAnimationsA2(), getCustomAnimationsB1(), getCustomAnimationsB2());//Fragment切换动画
            // Replace removes whatever currently fills the container. Because the transaction is
            // put on the back stack, popping it brings the previous fragment back.
            transaction.replace(getContainerLayout(), targetFragment);
            transaction.addToBackStack(null);//此行代码放在  commitAllowingStateLoss()前面;
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void switchTabFragment(Fragment targetFragment) {
        if (targetFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment == null) {//如果当前显示的currentFragment为空, 则直接调用add()方法, 把目标Fragment添加到容器中;
                transaction.add(getContainerLayout(), targetFragment).commitAllowingStateLoss();
                currentFragment = targetFragment;
            } else {
                if (currentFragment != targetFragment) {//如果当前的目标Fragment不是目前显示的, 就去检查FragmentManager的队列中有没有, 如果没有直接使用add()方法把对应的Fragment加入到队列中, 并隐藏当前显示的Fragment, 如果有就先调用hide()隐藏当前显示的Fragment, 再调用show()方法, 把目标Fragment显示出来;
                    // A fragment that is already known to the manager is only shown, not added
                    // again. For example, switching from tab A to tab B the first time adds B and
                    // hides A; switching back to A hides B and shows A without re-creating it.
                    if (targetFragment.isAdded() || targetFragment.isRemoving() || targetFragment.isVisible()) {
                        transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
                    } else {
                        transaction.hide(currentFragment).add(getContainerLayout(), targetFragment).commitAllowingStateLoss();
                    }
                }
                // When the target equals the current tab, the transaction begun above is never
                // committed and nothing changes on screen.
                currentFragment = targetFragment;
            }
        }
    }

    @Override
    public void removeFragmentToStack() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {//已经是顶级Fragment
            finish();
        } else {
            getSupportFragmentManager().popBackStack();// 弹出当前Fragment
        }
    }

    @Override
    public void backHomeFragment() {
        // With a null name and the inclusive flag, every back-stack entry is popped, leaving only
        // the root fragment added by loadFirstFragment.
        getSupportFragmentManager().popBackStack(null, 1);//清栈, 1即POP_BACK_STACK_INCLUSIVE
    }


    /**
     * Activity界面跳转
     */
    @Override
    public void onStartActivity(Intent intent) {
        startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to apply to that
        // transition.
        overridePendingTransition(getCustomAnimationsA1(), getCustomAnimationsA2());//自定义切换动画
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the B pair replaces the default exit animation. Because
        // removeFragmentToStack calls finish on an empty stack, a swipe that closes the page uses
        // this animation too.
        overridePendingTransition(getCustomAnimationsB1(), getCustomAnimationsB2());
    }

    /**
     * 滑动关闭页面时回调，返回上一页
     */
    @Override
    public void finishPage() {
        removeFragmentToStack();
    }

    /**
     * 控制隐藏键盘 ---- start
     * 实现原理：重写BaseActivity的dispatchTouchEvent(MotionEvent ev)方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once at the start of a gesture. The
        // event is always passed on to super afterwards, so the tap still reaches the view under
        // it.
        if (openSoftInput() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside that
     * EditText's rectangle in the window. The rectangle comes from getLocationInWindow plus the
     * view's size, and it is compared with the event's x and y as the activity receives them. For
     * example, an EditText at (40, 300) sized 200x50 keeps the keyboard for a tap at (100, 320)
     * but hides it for one at (100, 360). The comparisons are strict, so a tap exactly on the
     * border counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token means the focused view is not attached to a window, so there is nothing to
     * hide. HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced open.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 控制隐藏键盘 ---- end
     */

    protected abstract int getContainerLayout();

    /**
     * Subclasses return true to turn on the tap-outside keyboard hiding in dispatchTouchEvent.
     */
    protected abstract boolean openSoftInput();

    protected abstract int getCustomAnimationsA1(); // 自定义切换动画 页面切入

    protected abstract int getCustomAnimationsA2(); // 自定义切换动画 页面切出

    protected abstract int getCustomAnimationsB1(); // 自定义切换动画 页面返回切入

    protected abstract int getCustomAnimationsB2(); // 自定义切换动画 页面返回切出
}

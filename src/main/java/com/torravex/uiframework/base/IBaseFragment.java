/*
 * Builds its view once and reuses it, forwards navigation requests to the host activity, and
 * offers keyboard helpers. onCreateView calls the subclass's onInitView and onAsyncLoadData only
 * on its first call. Later calls, such as when the fragment returns from the back stack, hand back
 * the cached view after detaching it from any old parent. Navigation methods act only when the
 * host implements FragmentNavigator and otherwise do nothing. addFragmentToStack goes through
 * MessageCenter instead of the host.
 */
package com.torravex.uiframework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.base.callback.FragmentNavigator;

public abstract class IBaseFragment extends Fragment {
    /**
     * Not cleared in onDestroyView, so the same view instance and its state survive a replace
     * followed by a pop.
     */
    private View rootView = null;   //缓冲rootView

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied each time a fragment of this type is created, so the host window's keyboard
        // starts hidden. showSoftInputFromWindow changes this mode later.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = onInitView(inflater, container, savedInstanceState);
            // Sits inside the same null check as view creation, so data loading starts right after
            // the view exists and runs only once per fragment instance.
            onAsyncLoadData();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
        }
    }
    /**
     * *****************************************【Fragment对外提供API方法】***********************************************
     *
     */
    /**
     * 需要切换到某个Fragment的指令
     *
     * @param type       表示切换到哪个界面
     * @param dataBundle 未使用
     * @param data       表示传递的参数
     */
    public void addFragmentToStack(int type, int dataBundle, Bundle data) {
        MessageCenter.sendFragmentMessage(type, data); //交给MessageCenter分发
    }

    /**
     * 切换到上一个fragment
     */
    public void removeFragmentToStack() {
        // The instanceof test also covers a detached fragment: getActivity returns null there, and
        // the call is simply skipped.
        if (getActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) getActivity()).removeFragmentToStack();
        }
    }

    /**
     * 直接返回首页Fragment
     */
    public void backHomeFragment() {
        // With BaseActivity as the host, this pops every back-stack entry and leaves the root
        // fragment.
        if (getActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) getActivity()).backHomeFragment();
        }
    }

    /**
     * 关闭或者打开右滑返回页面
     */
    public void openRightSwipeFinish(boolean isOpen) {
        if (getActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) getActivity()).openRightSwipeFinish(isOpen);
        }
    }

    /**
     * SDK版本19及以上才有效，可实现顶部导航颜色与其他UI的统一；
     *
     * @param isTranslucent        状态栏透明模式｜正常模式
     * @param needTransparentViews 顶部要和标题栏色值统一的地方，如顶部导航View，标题栏Layout等等
     */
    public void openTranslucentWindowStatusBar(boolean isTranslucent, View... needTransparentViews) {
        if (getActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) getActivity()).openTranslucentWindowStatusBar(isTranslucent, needTransparentViews);
        }
    }

    /**
     * 打开或关闭软键盘
     */
    public void toggleSoftInput(View view) {
        // Only the view's context is used, to reach the input method service, so any attached view
        // works.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);   //调用后如果输入法不可见则变为可见；若可见则隐藏
    }

    /**
     * 弹出输入法窗口
     */
    protected void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The EditText is made focusable in both modes before requestFocus, so it can take focus
        // even if its layout disabled that. The window mode then asks for the keyboard whenever
        // the window has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 隐藏输入法
     */
    protected void hideSoftInputFromWindow(Activity activity) {
        // Only sets the window's soft input mode. hideSoftInput is the method that closes a
        // visible keyboard through the input method manager.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Returns quietly when the fragment is detached or its activity is finishing, when nothing
        // has focus, or when the focused view has no window token.
        if (getActivity() == null || getActivity().isFinishing()) {return;}
        View focus = getActivity().getCurrentFocus();
        if (focus == null) {return;}
        IBinder token = focus.getWindowToken(); //获取当前焦点视图中的token
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive skips the hide request when no view is currently active in the input
            // method.
            if (im.isActive()) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //***************************************【IBaseFragment初始化】**********************************************

    /**
     * 初始化界面界面
     */
    protected abstract View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 异步加载数据
     */
    protected abstract void onAsyncLoadData();
}

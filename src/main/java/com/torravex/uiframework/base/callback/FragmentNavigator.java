/*
 * Contract that a host activity implements so its fragments can drive navigation: first, stacked
 * and tab fragment switches, going back one step or to the first fragment, turning right-swipe
 * back on or off, and status bar translucency. IBaseFragment calls it only after checking that its
 * activity implements it.
 */
package com.torravex.uiframework.base.callback;

import android.support.v4.app.Fragment;
import android.view.View;

public interface FragmentNavigator {
    /**
     * 加载第一个Fragment
     */
    void loadFirstFragment(Fragment targetFragment);

    /**
     * 切换Fragment
     */
    void switchFragment(Fragment targetFragment);

    /**
     * 直接返回到首个Fragment
     */
    void backHomeFragment();

    /**
     * Tab Fragment切换
     */
    void switchTabFragment(Fragment targetFragment);

    /**
     * 返回上一界面
     */
    void removeFragmentToStack();

    /**
     * 关闭或者打开右滑返回页面
     */
    void openRightSwipeFinish(boolean isOpen);

    /**
     * SDK版本19及以上才有效，可实现顶部导航颜色与其他UI的统一；
     *
     * @param isTranslucent        状态栏透明模式｜正常模式
     * @param needTransparentViews 顶部要和标题栏色值统一的地方，如顶部导航View，标题栏Layout等等
     */
    void openTranslucentWindowStatusBar(boolean isTranslucent, View... needTransparentViews);
}

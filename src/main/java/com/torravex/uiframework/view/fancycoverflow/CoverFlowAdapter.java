/*
 * An adapter base that wraps each item view made by a subclass in a FancyCoverFlowItemWrapper. It
 * copies the parent FancyCoverFlow's reflection settings onto the wrapper and reuses recycled
 * wrappers.
 */
package com.torravex.uiframework.view.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 每一项都包装在FancyCoverFlowItemWrapper中以实现反射效果,
 * 子类只需实现getCoverFlowItem
 */
public abstract class CoverFlowAdapter extends BaseAdapter {
    /**
     * 根据位置生成{@link View}，你的逻辑应该写在这个方法内,
     * 重用和包装(为了实现反射效果)在getView中处理
     */
    public abstract View getCoverFlowItem(int index, View reusableView, ViewGroup parent);

    /**
     * The method is final so subclasses cannot skip the wrapping. The parent must be a
     * FancyCoverFlow and any convertView must be a wrapper, or the casts throw ClassCastException.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FancyCoverFlow cover = (FancyCoverFlow) parent;
        FancyCoverFlowItemWrapper wrapper = null;
        View item = null;


        // 重用已有的对象资源
        if (convertView != null) {
            wrapper = (FancyCoverFlowItemWrapper) convertView;
            // The old item is taken out of the recycled wrapper and passed to getCoverFlowItem as
            // its reusable view. The wrapper is then emptied, so after addView it holds only the
            // returned item.
            item = wrapper.getChildAt(0);
            wrapper.removeAllViews();
        } else {
            wrapper = new FancyCoverFlowItemWrapper(parent.getContext());
        }

        item = getCoverFlowItem(position, item, parent);

        if (item == null) {
            throw new NullPointerException("getCoverFlowItem() was expected to return a view, "
                    + "but null was returned.");
        }

        boolean isReflectionEnabled = cover.isReflectionEnabled();
        wrapper.setReflectionEnabled(isReflectionEnabled);
        if (isReflectionEnabled) {
            // Gap and ratio are copied only when reflection is on; otherwise a reused wrapper
            // keeps its earlier values.
            wrapper.setReflectionGap(cover.getReflectionGap());
            wrapper.setReflectionRatio(cover.getReflectionRatio());
        }

        wrapper.addView(item);
        // The wrapper takes the item's layout params, so it is sized as the item asked.
        wrapper.setLayoutParams(item.getLayoutParams());
        return wrapper;
    }

}

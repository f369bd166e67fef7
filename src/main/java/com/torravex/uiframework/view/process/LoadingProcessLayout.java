/*
 * Adds three overlays, built from R.layout.loading_view, empty_view and error_view, as children
 * after its own content, and shows at most one of them at a time. The overlays are built once,
 * either after inflation or by the first show call. For that reason every show method calls
 * ensureProcessViews before showProcessView. Both retry buttons go through one shared listener
 * that reads retryClickListener only at click time.
 */
package com.torravex.uiframework.view.process;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torravex.uiframework.R;

/**
 * 加载过程布局：在自身的内容（布局里的子 View 或之后 addView 的 View）之上切换加载中、空数据、
 * 加载失败三种状态视图。showContent 隐藏全部状态视图，内容本身的可见性不动。
 * 空数据和失败视图上的重试按钮都交给 setOnRetryClickListener 设置的监听。
 */
public class LoadingProcessLayout extends FrameLayout {

	/**
	 * All three are null until ensureProcessViews runs and fixed afterwards; loadingView being set
	 * stands for all three.
	 */
	private View loadingView;
	private View emptyView;
	private View errorView;

	private OnClickListener retryClickListener;

	public LoadingProcessLayout(Context context) {
		this(context, null);
	}

	public LoadingProcessLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingProcessLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children have been added, so the overlays come after them in drawing
		// order.
		ensureProcessViews();
	}

	/**
	 * 状态视图只建一次；代码里 new 出来的（没有 onFinishInflate）在第一次切换时建
	 */
	private void ensureProcessViews() {
		if (loadingView != null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		loadingView = addProcessView(inflater, R.layout.loading_view);
		emptyView = addProcessView(inflater, R.layout.empty_view);
		errorView = addProcessView(inflater, R.layout.error_view);

		OnClickListener retry = new OnClickListener() {
			// Looked up at click time, so a listener set after the views were built, or changed
			// later, is still the one called; with none set the click does nothing.
			@Override
			public void onClick(View v) {
				if (retryClickListener != null) {
					retryClickListener.onClick(v);
				}
			}
		};
		// An empty or error layout without the retry button id simply has no retry.
		View emptyRetry = emptyView.findViewById(R.id.btn_empty_retry);
		if (emptyRetry != null) {
			emptyRetry.setOnClickListener(retry);
		}
		View errorRetry = errorView.findViewById(R.id.btn_error_retry);
		if (errorRetry != null) {
			errorRetry.setOnClickListener(retry);
		}
	}

	private View addProcessView(LayoutInflater inflater, int layout) {
		// Inflated against this layout so the root gets FrameLayout layout params, but attached by
		// the addView below.
		View view = inflater.inflate(layout, this, false);
		view.setVisibility(View.GONE);
		// 盖在内容上时挡住下面的点击
		view.setClickable(true);
		addView(view);
		return view;
	}

	public void setOnRetryClickListener(OnClickListener listener) {
		retryClickListener = listener;
	}

	/**
	 * target 为 null 时只显示内容；调用前状态视图须已建好
	 */
	private void showProcessView(View target) {
		// Only the target is shown and the other two are gone; a target that is none of the three
		// hides them all.
		loadingView.setVisibility(target == loadingView ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(target == emptyView ? View.VISIBLE : View.GONE);
		errorView.setVisibility(target == errorView ? View.VISIBLE : View.GONE);
		if (target != null) {
			// 后加入的内容 View 会排在状态视图之上，显示时提到最前
			target.bringToFront();
		}
	}

	public void showLoadingView() {
		ensureProcessViews();
		showProcessView(loadingView);
	}

	public void showContentView() {
		ensureProcessViews();
		showProcessView(null);
	}

	public void showEmptyView() {
		ensureProcessViews();
		showProcessView(emptyView);
	}

	public void showErrorView() {
		ensureProcessViews();
		showProcessView(errorView);
	}

	/**
	 * Shorter names for the four show methods, with the same behaviour.
	 */
	public void showLoading() {
		showLoadingView();
	}

	public void showContent() {
		showContentView();
	}

	public void showEmpty() {
		showEmptyView();
	}

	public void showError() {
		showErrorView();
	}
}

/*
 * A RelativeLayout that finds a FancyCoverFlow and a FlowIndicator among its inflated children,
 * using IDs given as XML attributes. Through CoverFlowSelectionListener it keeps the indicator in
 * step with the selected item. The attributes are read in the constructor, the children are looked
 * up in onFinishInflate, and setAdapter then fills both. The public setters hand their work to the
 * cover flow, so they need the fcfpViewPager attribute and a finished inflate, or coverFlow is
 * null.
 */
package com.torravex.uiframework.view.fancycoverflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;

import com.torravex.uiframework.R;
import com.torravex.uiframework.view.autoscroll.FlowIndicator;

/**
 * 组合View, 基于FancyCoverFlow, FlowIndicator
 */
public class FancyCoverFlowPlayer extends RelativeLayout {

    private static final String TAG = FancyCoverFlowPlayer.class.getSimpleName();

    private int viewPagerId;

    private int indicatorId;


    public FancyCoverFlowPlayer(Context context) {
        this(context, null);
    }

    public FancyCoverFlowPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FancyCoverFlowPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    /**
     * Reads the two child IDs. A value of 0 means the attribute is absent, and onFinishInflate
     * then looks up no child.
     */
    public void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyCoverFlowPlayer);

        viewPagerId = a.getResourceId(R.styleable.FancyCoverFlowPlayer_fcfpViewPager, 0);
        indicatorId = a.getResourceId(R.styleable.FancyCoverFlowPlayer_fcfpIndicator, 0);

        a.recycle();
    }

    /**
     * Package-visible so CoverFlowSelectionListener can update it; it stays null without
     * fcfpIndicator.
     */
    FlowIndicator indicator;

    private FancyCoverFlow coverFlow;

    private AdapterView.OnItemSelectedListener itemSelectedListener = new CoverFlowSelectionListener(this);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (viewPagerId > 0) {
            coverFlow = (FancyCoverFlow) findViewById(viewPagerId);
            coverFlow.setOnItemSelectedListener(itemSelectedListener);
        }
        if (indicatorId > 0) {
            indicator = (FlowIndicator) findViewById(indicatorId);
        }
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener i) {
        coverFlow.setOnItemClickListener(i);
    }

    public void setSpacing(int spacing) {
        coverFlow.setSpacing(spacing);
    }

    /**
     * Package-visible so the selection listener can take its count. It is set only by setAdapter,
     * and only with a non-empty adapter.
     */
    SpinnerAdapter adapter;

    public void setAdapter(SpinnerAdapter adapter) {
        int count = adapter != null ? adapter.getCount() : 0;
        // A null or empty adapter is ignored and the previous adapter stays in place.
        if (count > 0) {
            this.adapter = adapter;
            coverFlow.setAdapter(this.adapter);
            if (indicator != null) {
                indicator.setCount(this.adapter.getCount());
                // The indicator is hidden when there is only one item.
                indicator.setVisibility(this.adapter.getCount() <= 1 ? GONE : VISIBLE);
            }
            // With three or more items, the second item starts selected rather than the first.
            if (this.adapter.getCount() >= 3) {
                coverFlow.setSelection(1);
            }
        }
    }

}

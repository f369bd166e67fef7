/*
 * Vertical index bar: it divides its height, minus a margin at top and bottom, into equal cells,
 * one per index string, draws each string centred in its cell, and turns touches into a cell
 * index. setData supplies the strings and the IIndexBarFilter, which gets the touch y, the index
 * and its string whenever the touched cell changes. Any action other than down or move clears the
 * background and the touched cell.
 */
package cn.com.elsatra.android.ui.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.elsatra.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表右侧的字母索引条。按下或滑过某个字母时，把它交给 {@link IIndexBarFilter} 去定位列表。
 */
public class IndexBarView extends View {

	private List<String> indexes = new ArrayList<String>();
	private IIndexBarFilter filter;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float margin;
	/** 当前按住的字母，-1 表示没有按住 */
	private int touched = -1;

	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		margin = getResources().getDimension(R.dimen.index_bar_view_margin);
		paint.setTextSize(getResources().getDimension(R.dimen.index_bar_view_text_size));
		paint.setColor(getResources().getColor(R.color.guju_os_filter_city_color));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 设置索引字母（按列表中分组的顺序）和接收选择的列表。
	 */
	public void setData(List<String> indexes, IIndexBarFilter filter) {
		this.indexes = indexes;
		this.filter = filter;
		invalidate();
	}

	private float sectionHeight() {
		// The max with 1 keeps the divisor non-zero when the list is empty.
		return (getHeight() - 2 * margin) / Math.max(indexes.size(), 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = sectionHeight();
		float x = getWidth() / 2f;
		for (int i = 0; i < indexes.size(); i++) {
			// 字母的基线放在各自格子的中间
			float y = margin + height * i + (height - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(indexes.get(i), x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (indexes.isEmpty()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			setBackgroundResource(R.drawable.indexbar_round);
			// E.g. a height of 520, a margin of 10 and 25 entries give 20 px cells, so a touch at
			// y 115 maps to (115 - 10) / 20 = 5; touches above or below the bar are clamped to the
			// first or last entry.
			int position = (int) ((event.getY() - margin) / sectionHeight());
			position = Math.max(0, Math.min(indexes.size() - 1, position));
			// 滑动时同一个字母只通知一次
			if (position != touched) {
				touched = position;
				if (filter != null) {
					filter.filterList(event.getY(), position, indexes.get(position));
				}
			}
			return true;
		default:
			setBackgroundResource(0);
			touched = -1;
			return true;
		}
	}
}

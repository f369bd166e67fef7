/*
 * Turns a ListView into a pull-to-refresh list. A header sits above the rows, hidden by a top
 * padding of minus its measured height. onTouchEvent turns vertical finger travel into a pull
 * distance, steps state through ORIGNAL, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and
 * moves the header by its padding. updateHeaderByState redraws the header for each state and, on
 * entering REFRESHING, calls the OnRefreshListener. The host must call refreshComplete when its
 * work is done, since a REFRESHING list ignores further pulls.
 */
package cn.com.elsatra.android.widget.pullToListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.elsatra.android.R;

import java.util.Date;

public class PullToRefreshListView extends ListView{
	// The header moves a third of the finger's travel
	private static final int DRAG_RATIO = 3;
	private View 					headerView;
	private ImageView 				arrowImageView;
	private ProgressBar 			progressBar;
	private TextView 				titleTextView;
	private TextView 				timeTextView;
	/**
	 * Measured once in initHeader; it is both the hiding padding and the pull distance past which
	 * a pull becomes RELEASE_TO_REFRESH.
	 */
	private int 					headerHeight;
	/**
	 * Raw screen Y of the last ACTION_DOWN; every pull distance is measured from here.
	 */
	private int 					startY;
	private int 					currentY;
	private int 					pullDistance;
	private Animation 				rotateUpAnim;
	private Animation 				rotateDownAnim;
	private State 					state;
	private OnRefreshListener 		refreshListener;
	/**
	 * Set when a pull falls back from RELEASE_TO_REFRESH, so the next PULL_TO_REFRESH redraw turns
	 * the arrow back once and then clears it.
	 */
	private boolean 				needRotate;
	
	AbsListView.OnScrollListener 	userScrollListener;
	boolean  						isRefreshable;

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public PullToRefreshListView(Context context) {
        super(context);
        initHeader(context);
    }
    
    @SuppressLint("InflateParams")
	private void initHeader(Context context) {
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.pull_to_refresh_header, null);
		
		arrowImageView = (ImageView) headerView.findViewById(R.id.iv_arrow);
		progressBar = (ProgressBar) headerView.findViewById(R.id.pb_refresh);
		titleTextView = (TextView) headerView.findViewById(R.id.tv_title);
		timeTextView = (TextView) headerView.findViewById(R.id.tv_time);
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// A negative top padding of the full height pushes the header out of sight; dragging
		// raises this padding toward zero to reveal it.
		headerView.setPadding(0, -headerHeight, 0, 0);
		headerView.invalidate();
		addHeaderView(headerView);
		state = State.ORIGNAL;
		// Goes to ListView directly, because this class's own setOnScrollListener only stores the
		// listener it is given.
		super.setOnScrollListener(new RefreshScrollListener(this));
		
		// Pivot type 1 is Animation.RELATIVE_TO_SELF, so the arrow turns about its own centre;
		// fill-after keeps it at the end angle.
		rotateUpAnim = new RotateAnimation(-180, 0, 1, 0.5f, 1, 0.5f);
		rotateUpAnim.setDuration(250);
		rotateUpAnim.setFillAfter(true);
		rotateUpAnim.setInterpolator(new LinearInterpolator());
		
		rotateDownAnim = new RotateAnimation(0, -180, 1, 0.5f, 1, 0.5f);
		rotateDownAnim.setDuration(200);
		rotateDownAnim.setFillAfter(true);
		rotateDownAnim.setInterpolator(new LinearInterpolator());
    }

	// Measures the view before layout so that its height is known
	private void measureView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
		// Width comes from an empty parent spec; height is exact when the layout gives a positive
		// height, otherwise unbounded so the header reports its natural height.
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height;
		int tempHeight = params.height;
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw coordinates keep distances in screen space, unaffected by the list moving under the
		// finger.
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = y;
			break;
		case MotionEvent.ACTION_UP:
			// On release a short pull snaps back and a full one starts refreshing; in ORIGNAL
			// nothing changes, and REFRESHING is never interrupted.
			if (state != State.REFRESHING) {
				if (state == State.PULL_TO_REFRESH) {
					state = State.ORIGNAL;
				} else if (state == State.RELEASE_TO_REFRESH) {
					state = State.REFRESHING;
				} else {
					break;
				}
				updateHeaderByState();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isRefreshable) {
				this.currentY = y;
				// Example with headerHeight 60: down at 200, move to 410 gives (410 - 200) / 3 =
				// 70, which is past 60, so the state becomes RELEASE_TO_REFRESH and the padding
				// becomes 10.
				pullDistance = (currentY - startY) / DRAG_RATIO;
				if (state != State.REFRESHING) {
					// Only one step per move event, so ORIGNAL must pass through PULL_TO_REFRESH
					// before it can reach RELEASE_TO_REFRESH.
					if (state == State.ORIGNAL && pullDistance > 0) {
						state = State.PULL_TO_REFRESH;
						updateHeaderByState();
					} else if (state == State.PULL_TO_REFRESH && pullDistance > headerHeight) {
						state = State.RELEASE_TO_REFRESH;
						updateHeaderByState();
					} else if (state == State.RELEASE_TO_REFRESH) {
						if (pullDistance < 0) {
							state = State.ORIGNAL;
							updateHeaderByState();
						} else if (pullDistance < headerHeight) {
							state = State.PULL_TO_REFRESH;
							needRotate = true;
							updateHeaderByState();
						}
					}
					// The padding follows the finger within a state too: pullDistance 30 gives
					// -30, showing half of a 60 pixel header.
					if (state != State.REFRESHING) {
						headerView.setPadding(0, pullDistance - headerHeight, 0, 0);
					}
				}
			}
			break;
		}
		// Always handed on to ListView as well, so normal scrolling and clicks keep working during
		// a pull.
		return super.onTouchEvent(event);
	}
   
	private void updateHeaderByState() {
		if (state == State.ORIGNAL) {
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			timeTextView.setVisibility(View.VISIBLE);
			titleTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			// Returns the header to its hidden position.
			headerView.setPadding(0, -headerHeight, 0, 0);
		} else if (state == State.PULL_TO_REFRESH) {
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			titleTextView.setVisibility(View.VISIBLE);
			timeTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			titleTextView.setText(getResources().getString(R.string.pull_refresh));
			// rotateUpAnim runs only after a fall back from RELEASE_TO_REFRESH, not on the first
			// pull down.
			if (needRotate) {
				arrowImageView.startAnimation(rotateUpAnim);
				needRotate = false;
			}
		} else if (state == State.RELEASE_TO_REFRESH) {
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			titleTextView.setVisibility(View.VISIBLE);
			timeTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			titleTextView.setText(getResources().getString(R.string.release_to_refresh));
			arrowImageView.startAnimation(rotateDownAnim);
		} else if (state == State.REFRESHING) {
			arrowImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			titleTextView.setVisibility(View.VISIBLE);
			timeTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			titleTextView.setText(getResources().getString(R.string.refreshing));
			// Zero padding pins the whole header in view while refreshing; onRefresh fires every
			// time this state is entered.
			headerView.setPadding(0, 0, 0, 0);
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
		}
	}
	
	public void refreshComplete() {
		// Back in ORIGNAL the header hides again and move events can change the state once more.
		state = State.ORIGNAL;
		updateHeaderByState();
		timeTextView.setText(getResources().getString(R.string.update_time) + new Date().toLocaleString());
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Stamps the update time so the header shows one before any refresh has run.
		timeTextView.setText(getResources().getString(R.string.update_time) + new Date().toLocaleString());
		super.setAdapter(adapter);
	}
	
	// The internal listener stays installed; the caller's listener is only stored
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.userScrollListener = listener;
	}
	
	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}
	
	public interface OnRefreshListener {
		
		public void onRefresh();
		
	}
	
	public enum State {
        ORIGNAL, PULL_TO_REFRESH, REFRESHING, RELEASE_TO_REFRESH
    }


	
}

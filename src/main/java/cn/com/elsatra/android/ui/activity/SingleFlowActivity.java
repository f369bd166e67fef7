/*
 * Shows a swipeable pager with one page per id from the intent's "flow_ids" list, starting at
 * "flow_pos". The "flow_tag" value decides which event-bus names the screen uses. While resumed
 * with tag 1, 2 or 3, it listens for lists of new ids and appends them to the adapter. Reaching
 * the last page fires the page count for those tags, so the source list can send more ids.
 * Pressing back fires the current position for tags 1 to 5, so the source list can sync its own
 * position.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.AndroidVersion;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.adapter.SingleFlowAdapter;
import cn.com.elsatra.android.ui.fragment.FlowFragment;
import cn.com.elsatra.android.ui.fragment.UserLikeFlowFragment;
import cn.com.elsatra.android.ui.fragment.UserShareFlowFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import java.util.ArrayList;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SingleFlowActivity extends BaseActivity implements
		OnPageChangeListener, OnClickListener {

	/**
	 * Refreshed only in onResume, so swiping after a resume leaves it on the earlier page until
	 * the next resume. It stays 0 while there is no page at pos.
	 */
	private long mPhotoId;
	/**
	 * Null when the intent has no "flow_ids" extra; the adapter then stays empty until a bus event
	 * adds ids.
	 */
	private ArrayList<Integer> ids;

	@Inject
	EventBus bus;

	@InjectView(id = R.id.pager)
	private ViewPager mViewPager;
	SingleFlowAdapter mAdapter;
	private int pos; // 当前的页数
	private int tag = 0; // 1为首页流 2为喜欢 3为分享 4为项目 5为灵感集

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_single_flow);

		InjectUtil.inject(this);
		init();
	}

	/**
	 * The title bar is sized before the pager is built. On Honeycomb and later its height matches
	 * the action bar; on older systems it is set to a fixed 45 pixels.
	 */
	private void init() {
		RelativeLayout top = (RelativeLayout) findViewById(R.id.guju_title);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) top
				.getLayoutParams();
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			params.height = DisplayUtils.getActionBarSize(SingleFlowActivity.this);
		} else {
			params.height = 45;
		}
		top.setLayoutParams(params);
		TextView title = (TextView) findViewById(R.id.guju_title_tag);
		title.setText(mResources.getString(R.string.lgf_single_flow_title));
		TextView back = (TextView) findViewById(R.id.guju_close);
		back.setOnClickListener(this);
		TextView rigth = (TextView) findViewById(R.id.guju_rigth);
		// The right button is hidden here, but it keeps its listener, so onClick still handles it
		// if it is shown.
		rigth.setVisibility(View.GONE);
		rigth.setOnClickListener(this);

		Intent intent = getIntent();
		ids = intent.getIntegerArrayListExtra("flow_ids");
		pos = intent.getIntExtra("flow_pos", 0);
		tag = intent.getIntExtra("flow_tag", 0);
		mAdapter = new SingleFlowAdapter(mFragmentManager);
		if (ids != null) {
			mAdapter.addItemAll(ids);
		}
		// The listener is attached before setCurrentItem so that the jump to the starting page
		// goes through onPageSelected and updates pos.
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(pos);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The photo id is read from the current page on every resume, when that page exists. It is
		// the id passed to the bookmark screen.
		if (pos >= 0 && pos < mAdapter.items.size()) {
			mPhotoId = mAdapter.items.get(pos);
		}
		// Each registration is keyed by the event name plus the source fragment's simple class
		// name. onStop unregisters with the same pair for the same tag.
		if (tag == 1) {
			bus.registerListener("event_new_pos",
					FlowFragment.class.getSimpleName(), new OnEventListener() {
						@SuppressWarnings("unchecked")
						@Override
						public Boolean doInUI(Event event) {
							ArrayList<Integer> ids_new = (ArrayList<Integer>) event
									.getParams()[0];
							// New ids are appended after the existing pages, so current page
							// indexes stay valid.
							mAdapter.addItemAll(ids_new);
							return false;
						}
					});
		} else if (tag == 2) {
			bus.registerListener("event_new_like_pos",
					UserLikeFlowFragment.class.getSimpleName(),
					new OnEventListener() {
						@SuppressWarnings("unchecked")
						@Override
						public Boolean doInUI(Event event) {
							ArrayList<Integer> ids_new = (ArrayList<Integer>) event
									.getParams()[0];
							mAdapter.addItemAll(ids_new);
							return false;
						}
					});
		}else if (tag == 3) {
			bus.registerListener("event_flow_share_new_pos",
					UserShareFlowFragment.class.getSimpleName(),
					new OnEventListener() {
						@SuppressWarnings("unchecked")
						@Override
						public Boolean doInUI(Event event) {
							ArrayList<Integer> ids_new = (ArrayList<Integer>) event
									.getParams()[0];
							mAdapter.addItemAll(ids_new);
							return false;
						}
					});
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (tag == 1) {
			bus.unregisterListener("event_new_pos",
					FlowFragment.class.getSimpleName());
		} else if (tag == 2) {
			bus.unregisterListener("event_new_like_pos",
					UserLikeFlowFragment.class.getSimpleName());
		} else if (tag == 3) {
			bus.unregisterListener("event_flow_share_new_pos",
					UserShareFlowFragment.class.getSimpleName());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// pos is kept so that onResume and onBackPressed use the page the user is on.
		pos = position;
		// Only the last page triggers a count event. For example, with 20 ids, selecting position
		// 19 fires 20. Tags 4 and 5 fire nothing here.
		if (position == mAdapter.getCount() - 1) {
			if (tag == 1) {
				bus.fireEvent("event_single_flow_totle", mAdapter.getCount());
			} else if (tag == 2) {
				bus.fireEvent("event_single_flow_like_totle",
						mAdapter.getCount());
			}else if (tag == 3) {
				bus.fireEvent("event_share_flow_totle",
						mAdapter.getCount());
			}
		}

	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first; the position event still fires because finishing
		// does not end this method.
		super.onBackPressed();
		if (tag == 1) {
			bus.fireEvent("event_flow_pos", pos);
		} else if (tag == 2) {
			bus.fireEvent("event_flow_like_pos", pos);
		}else if (tag == 3) {
			bus.fireEvent("event_flow_share_pos", pos);
		}else if (tag==4) {
			bus.fireEvent("single_project_pos", pos);
		}else if (tag ==5) {
			bus.fireEvent("single_ideabook_pos", pos);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The close button finishes without firing any position event, unlike back.
		case R.id.guju_close:
			finish();
			break;
		case R.id.guju_rigth:
			// The bookmark screen gets mPhotoId under "flow_id" when logged in; otherwise the
			// login screen opens with an empty bundle.
			if (is_Login == true) {
				ActivityLauncher.startActivityWithExtra(this,
						BookmarkIdeaActivity.class, "flow_id", mPhotoId);
			} else {
				ActivityLauncher.startLoginActivity(SingleFlowActivity.this,
						new Bundle());
			}
			break;
		}

	}
}

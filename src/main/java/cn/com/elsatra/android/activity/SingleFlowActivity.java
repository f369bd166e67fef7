/*
 * Pages through images one per page, using ids passed by the launching screen and starting at the
 * given position. While visible, it listens according to tag for more ids from the matching
 * fragment and appends them. Reaching the last page fires the current count, and pressing back
 * fires the last position, each under event names chosen by tag. The right title button opens the
 * bookmark screen for the current image id, or the login screen for a signed-out user.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.SingleFlowAdapter;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.fragment.FlowFragment;
import cn.com.elsatra.android.fragment.UserLikeFlowFragment;
import cn.com.elsatra.android.fragment.UserShareFlowFragment;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 单张图片浏览
 */

public class SingleFlowActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private SingleFlowAdapter mAdapter;
	@InjectView(id = R.id.pager)
	private ViewPager mViewPager;

	/**
	 * Index of the page on screen; it is set from the intent and updated in onPageSelected.
	 */
	private int pos;
	private ArrayList<Integer> ids;
	/**
	 * Id of the current image, refreshed in onResume and onPageSelected and sent as "flow_id" to
	 * BookmarkIdeaActivity.
	 */
	private long mPhotoId;
	@Inject
	EventBus bus;
	// 0代表默认 1：代表灵感集 2:代表心动的图片 3:代表分享给朋友里面的图片 4:代表我的项目 5:代表我的灵感集
	private int tag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_single_flow);
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		// 系统版本小于3.0的兼容代码
		RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.guju_title);
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mLayout
				.getLayoutParams();
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			mParams.height = QuickReturnUtils.getActionBarHeight(this);
		} else {
			mParams.height = 45;
		}
		mLayout.setLayoutParams(mParams);
		// 设置标题类
		TextView tvTitle = (TextView) findViewById(R.id.guju_title_tag);
		tvTitle.setText(mResources.getString(R.string.lgf_single_flow_title));
		TextView closeView = (TextView) findViewById(R.id.guju_close);
		closeView.setOnClickListener(this);

		TextView addView = (TextView) findViewById(R.id.guju_rigth);
		addView.setVisibility(View.VISIBLE);
		addView.setOnClickListener(this);

		// 接受来自FlowFragment的参数
		Intent intent = getIntent();
		ids = intent.getIntegerArrayListExtra("flow_ids");
		pos = intent.getIntExtra("flow_pos", 0);
		tag = intent.getIntExtra("flow_tag", 0);

		mAdapter = new SingleFlowAdapter(mFragmentManager);
		// A missing id list leaves the adapter empty, so pos can point past the items; onResume
		// checks the range before reading an id.
		if (ids != null)
			mAdapter.addItemAll(ids);
		// 加载数据完毕
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setAdapter(mAdapter);
		// Jumps to the image that was tapped; ViewPager clamps a position outside the adapter
		// range.
		mViewPager.setCurrentItem(pos);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reads the id only when pos is a valid index into the adapter items.
		if (pos >= 0 && pos < mAdapter.items.size())
			mPhotoId = mAdapter.items.get(pos);
		// Listeners are keyed by event name and the source fragment's simple name, and only tags 1
		// to 3 register one; onStop removes them with the same keys.
		if(tag==1){
			bus.registerListener("event_new_pos", FlowFragment.class
					.getSimpleName(), new OnEventListener() {

				@Override
				public Boolean doInUI(Event event) {
					// The first event parameter is an id list that is appended after the existing
					// pages; for example, 20 pages plus 10 ids gives 30.
					ArrayList<Integer> idS = (ArrayList<Integer>) event.getParams()[0];
					mAdapter.addItemAll(idS);
					// 加载数据完毕
					return false;
				}
			});
		}else if(tag==2){
			bus.registerListener("event_new_like_pos", UserLikeFlowFragment.class
					.getSimpleName(), new OnEventListener() {

				@Override
				public Boolean doInUI(Event event) {
					ArrayList<Integer> idS = (ArrayList<Integer>) event.getParams()[0];
					mAdapter.addItemAll(idS);
					// 加载数据完毕
					return false;
				}
			});
		}else if(tag==3){
			bus.registerListener("event_flow_share_new_pos", UserShareFlowFragment.class
					.getSimpleName(), new OnEventListener() {

				@Override
				public Boolean doInUI(Event event) {
					ArrayList<Integer> idS = (ArrayList<Integer>) event.getParams()[0];
					mAdapter.addItemAll(idS);
					// 加载数据完毕
					return false;
				}
			});
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(tag==1){
			bus.unregisterListener("event_new_pos", FlowFragment.class
					.getSimpleName());
		}else if(tag==2){
			bus.unregisterListener("event_new_like_pos", UserLikeFlowFragment.class
					.getSimpleName());
		}else if(tag==3){
			bus.unregisterListener("event_flow_share_new_pos", UserShareFlowFragment.class
					.getSimpleName());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		/** 友盟统计自定义 */
		MobclickAgent.onPause(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Image loading pauses while the user drags and resumes once the pager is settling or
		// idle.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			mLoader.pause();
		} else {
			mLoader.resume();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		pos = position;
		mPhotoId = mAdapter.items.get(pos);
		// Reaching the last page, for example index 29 of 30, fires the count 30 under the event
		// for the current tag; tags 4 and 5 fire nothing here.
		if (position == mAdapter.getCount() - 1) {//滑动到最后一个
			if(tag==1)
			bus.fireEvent("event_single_flow_totle", mAdapter.getCount());
			else if(tag==2)
			bus.fireEvent("event_single_flow_like_totle", mAdapter.getCount());
			else if(tag==3)
			bus.fireEvent("event_share_flow_totle", mAdapter.getCount());
		}

	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first, then the last position is fired under an event
		// name chosen by tag, which covers tags 1 to 5; tag 0 fires nothing.
		super.onBackPressed();
		// 如果点击返回键时，刷新数据。
		if(tag==1)
		bus.fireEvent("event_flow_pos", pos);
		else if(tag==2)
		bus.fireEvent("event_flow_like_pos", pos);
		else if(tag==3)
		bus.fireEvent("event_flow_share_pos", pos);
		else if(tag==4)
		bus.fireEvent("single_project_pos", pos);
		else if(tag==5)
		bus.fireEvent("single_ideabook_pos", pos);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:
			this.finish();
			break;
		case R.id.guju_rigth:
			Intent intent = new Intent();
			// is_Login comes from the base class; a signed-out user goes to login without the
			// photo id.
			if (is_Login) {
				MobclickAgent.onEvent(this, "ideaIdeaCollectClick");
				intent.setClass(this, BookmarkIdeaActivity.class);
				intent.putExtra("flow_id", mPhotoId);
			} else {
				intent.setClass(this, LoginActivity.class);
			}
			startActivity(intent);
			break;

		default:
			break;
		}

	}
}

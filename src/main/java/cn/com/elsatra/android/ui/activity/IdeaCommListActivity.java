/*
 * Hosts the comment list fragment for an article whose id arrives in the intent. The middle title
 * starts blank and is set from a comment count that the fragment posts on the event bus. The
 * listener is registered in onResume and removed in onPause under the same event name and key, so
 * the title only updates while the screen is in the foreground.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.IdeaCommListFragment;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 看点评论列表
 */
public class IdeaCommListActivity extends BaseActionBarActivity {

	/**
	 * Filled by InjectUtil.inject in initActivity, which runs from onCreate before onResume uses
	 * it.
	 */
	@Inject
	EventBus bus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		initActivity(savedInstanceState);

	}

	private void initActivity(Bundle savedInstanceState) {
		InjectUtil.inject(this);
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null, mResources
				.getDrawable(R.drawable.btn_back), null);
		leftView.setText("");

		leftView.setPadding(50, 0, 50, 0);
		// The title stays empty until the first comment-count event arrives.
		middleView.setText("");

		rightView.setVisibility(View.GONE);
		Intent intent = getIntent();
		// The intent extra is read under single_idea_id but handed to the fragment under idea_id.
		long idea_id = intent.getLongExtra("single_idea_id", 0);
		if (savedInstanceState == null) {
			mFragmentManager.beginTransaction()
					.add(R.id.guju_fragment, getIntance(idea_id)).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is keyed by the event name plus the fragment's simple class name, and
		// onPause removes it with the same pair.
		bus.registerListener("comment_idea_num", IdeaCommListFragment.class
				.getSimpleName(), new OnEventListener() {

			@Override
			public Boolean doInUI(Event event) {
				// The first event parameter is cast to an Integer count: 0 shows 评论, and 5 shows
				// 评论(5).
				int num = (Integer) event.getParams()[0];
				if (num == 0) {
					middleView.setText("评论");
				} else {
					middleView.setText("评论(" + num + ")");
				}
				return false;
			}
		});
	}

	@Override
	protected void onPause() {

		super.onPause();
		bus.unregisterListener("comment_idea_num", IdeaCommListFragment.class
				.getSimpleName());
	}

	/**
	 * Passes the article id through the fragment's arguments bundle under idea_id rather than a
	 * constructor, since arguments are kept when the fragment is recreated.
	 */
	public static IdeaCommListFragment getIntance(long idea_id) {
		IdeaCommListFragment commentListFragment = new IdeaCommListFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("idea_id", idea_id);
		commentListFragment.setArguments(bundle);
		return commentListFragment;
	}

	@Override
	public void myClick(View v) {
		super.myClick(v);
		switch (v.getId()) {
		// The left action bar button closes this screen.
		case R.id.guju_actionbar_left:
			finish();
			break;
		}
	}

}

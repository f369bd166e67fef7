/*
 * Hosts the detail fragment of one idea book and toggles an edit fragment over it. The right
 * action bar label doubles as the mode: it reads 编辑 in view mode and 完成 in edit mode, and the left
 * button, right button and back key all decide by comparing that text. Events from the detail
 * fragment, registered in onResume and removed in onPause, reveal the edit button and set the
 * title.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.EditIdeaBookFragment;
import cn.com.elsatra.android.fragment.SingleIdeaBookFragment;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 单个灵感集详情界面
 *
 */
public class SingleIdeaBookActivity extends BaseActionBarActivity {

	/**
	 * Idea book id, replaced in initActivity by the intent extra or the same fallback and passed
	 * to both fragments.
	 */
	private long id = 319034;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity(savedInstanceState);

	}

	private void initActivity(Bundle savedInstanceState) {
		leftView.setCompoundDrawablesWithIntrinsicBounds(mResources
				.getDrawable(R.drawable.guju_left), null, null, null);
		leftView.setText("");
		leftView.setPadding(0, 0, 0, 0);
		rightView.setVisibility(View.GONE);

		id = this.getIntent().getLongExtra("ideabook_id", 319034);
		middleView.setText("");
		// On recreation the fragment manager restores the existing fragment, so adding it only on
		// a fresh start avoids a duplicate.
		if (savedInstanceState == null) {
			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_fragment, SingleIdeaBookFragment.newInstance(id))
					.commit();
		}

	}

	@Inject
	EventBus bus;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The edit button stays hidden until the fragment reports true; a false value leaves it
		// unchanged.
		bus.registerListener("event_is_edit", SingleIdeaBookFragment.class
				.getSimpleName(), new OnEventListener() {

			@Override
			public Boolean doInUI(Event event) {
				boolean is_ed = (Boolean) event.getParams()[0];
				if (is_ed) {
					rightView.setVisibility(View.VISIBLE);
					rightView.setText("编辑");
				}
				return false;
			}
		});
		bus.registerListener("event_title", SingleIdeaBookFragment.class
				.getSimpleName(), new OnEventListener() {

			@Override
			public Boolean doInUI(Event event) {
				String title = (String) event.getParams()[0];
				middleView.setText(title);
				return false;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		bus.unregisterListener("event_is_edit", SingleIdeaBookFragment.class
				.getSimpleName());
		bus.unregisterListener("event_title", SingleIdeaBookFragment.class
				.getSimpleName());
	}

	@Override
	public void myClick(View view) {

		super.myClick(view);
		switch (view.getId()) {
		case R.id.guju_actionbar_left: {
			// In edit mode the left button pops the edit fragment and restores the title and label
			// instead of closing the screen.
			if (rightView.getText().toString().equals("完成")) {
				mFragmentManager.popBackStack();
				middleView.setText("灵感集详情");
				rightView.setText("编辑");
			} else {

				finish();
			}
		}
			break;
		case R.id.guju_actionbar_right: {
			if (rightView.getText().toString().equals("编辑")) {
				MobclickAgent.onEvent(this, "editIdeaClick");
				// The edit fragment is added on top of the detail fragment and put on the back
				// stack, so popBackStack removes it again.
				mFragmentManager
						.beginTransaction()
						.addToBackStack(null)
						.add(R.id.guju_fragment,
								EditIdeaBookFragment.getInstance(id)).commit();
				middleView.setText("编辑灵感集");
				rightView.setText("完成");
			} else if (rightView.getText().toString().equals("完成")) {
				rightView.setText("编辑");
				mFragmentManager.popBackStack();
			}

		}

			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, edit mode also resets the title and label to their
		// view-mode values.
		if (rightView.getText().toString().equals("完成")) {
			mFragmentManager.popBackStack();
			middleView.setText("灵感集详情");
			rightView.setText("编辑");
		}
	}

}

/*
 * Shows an idea book's detail fragment for the id in "ideabook_id" and can lay an edit fragment on
 * top of it. The right action-bar button's text doubles as the mode flag: "编辑" means viewing and
 * "完成" means editing. The left, right and back handlers read that text to decide whether to pop
 * the back stack or leave. While resumed, the screen listens for events from the detail fragment
 * that reveal the edit button and set the title.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.EditIdeaBookFragment;
import cn.com.elsatra.android.ui.fragment.SingleIdeaBookFragment;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class SingleIdeaBookActivity extends BaseActionBarActivity {
	@Inject
	EventBus bus;
	/**
	 * Same default as in initActivity; it is replaced by the intent extra when one is given.
	 */
	private long id = 319034;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity(savedInstanceState);
	}

	private void initActivity(Bundle savedInstanceState) {
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				mResources.getDrawable(R.drawable.btn_back), null);
		leftView.setText("");
		leftView.setPadding(50, 0, 50, 0);
		rightView.setVisibility(View.GONE);
		id = getIntent().getLongExtra("ideabook_id", 319034);
		middleView.setText("");
		// After recreation the fragment manager restores the detail fragment itself; adding it
		// again would stack a second copy.
		if (savedInstanceState == null) {
			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_fragment,
							SingleIdeaBookFragment.newInstance(id)).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		bus.registerListener("event_is_edit",
				SingleIdeaBookFragment.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						Boolean is_edit = (Boolean) event.getParams()[0];
						// A false flag leaves the button hidden; nothing here hides it once it is
						// shown.
						if (is_edit == true) {
							rightView.setVisibility(View.VISIBLE);
							rightView.setText("编辑");
						}
						return false;
					}
				});
		bus.registerListener("event_title",
				SingleIdeaBookFragment.class.getSimpleName(),
				new OnEventListener() {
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
		bus.unregisterListener("event_is_edit",
				SingleIdeaBookFragment.class.getSimpleName());
		bus.unregisterListener("event_title",
				SingleIdeaBookFragment.class.getSimpleName());
	}

	@Override
	public void myClick(View v) {
		super.myClick(v);
		switch (v.getId()) {
		case R.id.guju_actionbar_left:
			// In edit mode, the left button closes the edit fragment and returns to viewing
			// instead of leaving.
			if (rightView.getText().toString().equals("完成")) {
				mFragmentManager.popBackStack();
				middleView.setText("灵感集详情");
				rightView.setText("编辑");
			} else {
				finish();
			}
			break;
		case R.id.guju_actionbar_right:
			if (rightView.getText().toString().equals("编辑")) {
				// The edit fragment is put on the back stack so that a later popBackStack removes
				// it and shows the detail again.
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
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// In edit mode, the title and right button are set back to their viewing text.
		if (rightView.getText().toString().equals("完成")) {
			mFragmentManager.popBackStack();
			middleView.setText("灵感集详情");
			rightView.setText("编辑");
		}
	}
}

/*
 * Hosts UpdateIdeaTitleFragment for editing an idea book's title. It reads the id, description and
 * title from the intent, sets the action bar texts and passes the values to the fragment as
 * arguments; the left button closes the screen.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.UpdateIdeaTitleFragment;

public class UpdateIdeaTitleActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 initViews(savedInstanceState);
	}

	private void initViews(final Bundle savedInstanceState) {
		Intent intent = getIntent();
		// id falls back to 0 when the extra is missing.
		long id = intent.getLongExtra("update_title_id", 0l);
		String describe = intent.getStringExtra("update_des");
		String title = intent.getStringExtra("update_tit");
		// The back arrow is the right-hand compound drawable of the left view, whose text is
		// cleared.
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				mResources.getDrawable(R.drawable.btn_back), null);
		leftView.setText("");
		leftView.setPadding(50, 0, 50, 0);
		middleView.setText("修改标题");
		rightView.setText("保存");

		// Only on first creation; after a recreation the fragment manager restores the fragment,
		// and adding another would stack a duplicate.
		if (savedInstanceState == null) {

			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_fragment, createTitleFragment(id,describe,title))
					.commit();
		}
	}

	/**
	 * Takes the description before the title, the order used in the call in initViews.
	 */
	public static UpdateIdeaTitleFragment createTitleFragment(long id, String describe, String title) {

		UpdateIdeaTitleFragment fragment = new UpdateIdeaTitleFragment();
		Bundle bundle = new Bundle();
		// The values are stored under key names that differ from the intent extras:
		// update_title_id becomes up_title_id, update_des becomes up_title_des and update_tit
		// becomes up_title_tit.
		bundle.putLong("up_title_id", id);
		bundle.putString("up_title_des", describe);
		bundle.putString("up_title_tit", title);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void myClick(View v) {
		// The base handling runs first; the left button then finishes the screen.
		super.myClick(v);
		switch (v.getId()) {
		case R.id.guju_actionbar_left:
			finish();
			break;

		default:
			break;
		}
	}
	
}

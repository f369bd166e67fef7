/*
 * Hosts UpdateIdeaDesFragment for editing an idea book's description. It reads the id, title and
 * description from the intent, sets the action bar texts and passes the values to the fragment as
 * arguments; the left button closes the screen.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.UpdateIdeaDesFragment;

public class UpdateIdeaDesActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 initViews(savedInstanceState);
	}

	private void initViews(final Bundle savedInstanceState) {
		Intent intent = getIntent();
		// id falls back to 0 when the extra is missing.
		long id = intent.getLongExtra("update_des_id", 0l);
		String title = intent.getStringExtra("update_title");
		String describe = intent.getStringExtra("update_descr");
		
		// The back arrow is the right-hand compound drawable of the left view, whose text is
		// cleared.
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				mResources.getDrawable(R.drawable.btn_back), null);
		leftView.setText("");
		leftView.setPadding(50, 0, 50, 0);
		middleView.setText("修改灵感集描述");
		rightView.setText("保存");

		// Only on first creation; after a recreation the fragment manager restores the fragment,
		// and adding another would stack a duplicate.
		if (savedInstanceState == null) {

			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_fragment, createDesFragment(id,title,describe))
					.commit();
		}
	}

	public static UpdateIdeaDesFragment createDesFragment(long id, String title, String describe) {

		UpdateIdeaDesFragment fragment = new UpdateIdeaDesFragment();
		Bundle bundle = new Bundle();
		// The values are stored under key names that differ from the intent extras: update_des_id
		// becomes update_idea_des_id, update_title becomes update_tit and update_descr becomes
		// update_description.
		bundle.putLong("update_idea_des_id", id);
		bundle.putString("update_tit", title);
		bundle.putString("update_description", describe);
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

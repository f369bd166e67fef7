/*
 * Shows one article under an action bar with only a back button. The title comes from the intent,
 * and the content fragment is built from the article id passed in the same intent.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActionBarActivity;
import cn.com.elsatra.android.ui.fragment.IdeaBookArticleFragment;

/**
 * 看点文章显示
 */
public class IdeaBookArticleActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		initActivity(savedInstanceState);

	}

	private void initActivity(Bundle savedInstanceState) {
		leftView.setCompoundDrawablesWithIntrinsicBounds(null, null, mResources
				.getDrawable(R.drawable.btn_back), null);
		leftView.setText("");

		leftView.setPadding(50, 0, 50, 0);

		rightView.setVisibility(View.GONE);
		Intent intent = getIntent();
		String title = intent.getStringExtra("idea_title");
		middleView.setText(title);
		// A missing id extra yields 0, which is passed on to the fragment unchanged.
		long idea_id = intent.getLongExtra("idea_id", 0);
		// On recreation the fragment manager restores the existing fragment, so it is only added
		// on a fresh start to avoid a duplicate.
		if (savedInstanceState == null) {
			mFragmentManager.beginTransaction()
					.add(R.id.guju_fragment,
							IdeaBookArticleFragment.getIntance(idea_id))
					.commit();
		}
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

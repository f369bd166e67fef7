/*
 * Hosts an UpdateIdeaDesFragment for editing a description. The id, title and description arrive
 * as intent extras and are repacked under the fragment's own argument keys. The action bar is
 * restyled with a back icon, a heading and a "保存" label. Only the left button is handled here, and
 * it closes the activity.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.UpdateIdeaDesFragment;

import com.umeng.analytics.MobclickAgent;

public class UpdateIdeaDesActivity extends BaseActionBarActivity {
//========================================方法=============================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The intent keys ("update_des_id", "update_title", "update_descr") differ from the argument
	 * keys the fragment gets, so both sides must be changed together. The id falls back to 0 when
	 * missing.
	 */
	private void initActivity(Bundle savedInstanceState) {
		Intent mIntent = getIntent();
		long id = mIntent.getLongExtra("update_des_id", 0);
		String title = mIntent.getStringExtra("update_title");
		String des = mIntent.getStringExtra("update_descr");
		leftView.setCompoundDrawablesWithIntrinsicBounds(mResources.getDrawable(R.drawable.guju_left), null, null, null);
		leftView.setText("");
		leftView.setPadding(0, 0, 0, 0);
		middleView.setText("修改灵感集描述");
		rightView.setText("保存");
		
		// Adding the fragment only on a fresh start stops a second copy from stacking on the one
		// the fragment manager restores after recreation.
		if(savedInstanceState == null) {
			mFragmentManager.beginTransaction().add(R.id.guju_fragment, getInstance(id, title, des)).commit();
		}
	}

	/**
	 * Packs the three values into a new fragment's arguments under the keys the fragment reads.
	 */
	public static UpdateIdeaDesFragment getInstance(long id, String title, String des) {
		UpdateIdeaDesFragment mIdeaDesFragment = new UpdateIdeaDesFragment();
		Bundle mBundle = new Bundle();
		mBundle.putLong("update_idea_des_id", id);
		mBundle.putString("update_tit", title);
		mBundle.putString("update_description", des);
		mIdeaDesFragment.setArguments(mBundle);
		return mIdeaDesFragment;
	}

	@Override
	public void myClick(View view) {
		super.myClick(view);
		switch (view.getId()) {
		case R.id.guju_actionbar_left:
			this.finish();
			break;

		default:
			break;
		}
	}
}

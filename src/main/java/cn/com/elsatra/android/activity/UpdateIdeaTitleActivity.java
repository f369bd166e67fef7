/*
 * Hosts an UpdateIdeaTitleFragment for editing a title. The id, description and title come from
 * intent extras and are passed on as fragment arguments under different keys. The action bar is
 * set up as a back icon, a heading and a "保存" label. The left button finishes the activity.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.UpdateIdeaTitleFragment;

import com.umeng.analytics.MobclickAgent;

public class UpdateIdeaTitleActivity extends BaseActionBarActivity {
//========================================方法=============================================
	//修改标题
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
	 * Reads "update_title_id" (0 when missing), "update_des" and "update_tit", then hands them to
	 * getInstance in id, description, title order.
	 */
	private void initActivity(Bundle savedInstanceState) {
		Intent mIntent = getIntent();
		long id = mIntent.getLongExtra("update_title_id", 0);
		String des = mIntent.getStringExtra("update_des");
		String title = mIntent.getStringExtra("update_tit");
		leftView.setCompoundDrawablesWithIntrinsicBounds(mResources.getDrawable(R.drawable.guju_left), null, null, null);
		leftView.setText("");
		leftView.setPadding(0, 0, 0, 0);
		middleView.setText("修改标题");
		rightView.setText("保存");
		
		// Skipped on recreation, because the fragment manager has already restored the fragment
		// and adding it again would stack a duplicate.
		if(savedInstanceState == null) {
			mFragmentManager.beginTransaction().add(R.id.guju_fragment, getInstance(id, des, title)).commit();
		}
	}

	/**
	 * The description comes before the title in the parameter list, so callers must keep that
	 * order or the two strings will swap.
	 */
	public static UpdateIdeaTitleFragment getInstance(long id, String des, String title) {
		UpdateIdeaTitleFragment mFragment = new UpdateIdeaTitleFragment();
		Bundle mBundle = new Bundle();
		mBundle.putLong("up_title_id", id);
		mBundle.putString("up_title_des", des);
		mBundle.putString("up_title_tit", title);
		mFragment.setArguments(mBundle);
		return mFragment;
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

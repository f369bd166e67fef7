/*
 * A base FragmentActivity. It registers itself with ActivityTack when created and unregisters in
 * finish. initCommon caches the resources, the layout inflater, the support fragment manager and
 * the screen size in pixels for subclasses. After each setContentView, it runs dhroid injection on
 * the activity when Const.auto_inject is set.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Window;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.ioc.InjectUtil;

public class GuBaseActivity extends FragmentActivity {
	protected Resources mResources;
	protected LayoutInflater mLayoutInflater;
	protected FragmentManager mFragmentManager;
	protected int screenHight;
	protected int screenWidth;
	private ActivityTack tack = ActivityTack.getInstanse();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so subclasses get this
		// before they call setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		tack.addActivity(this);
		initCommon();
	}

	protected void initCommon() {
		mResources = getResources();
		mLayoutInflater = LayoutInflater.from(this);
		mFragmentManager = getSupportFragmentManager();
		// The screen size is read once at creation, so it reflects the orientation at that moment.
		screenHight = mResources.getDisplayMetrics().heightPixels;
		screenWidth = mResources.getDisplayMetrics().widthPixels;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();
		tack.removeActivity(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs only after the layout is in place, and only while the global flag is true.
		if (Const.auto_inject) {
			InjectUtil.inject(this);
		}
	}
}

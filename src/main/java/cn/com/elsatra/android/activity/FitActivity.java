/*
 * Hosts a three-page filter picker for space, style and colour: a ViewPager of fragments whose
 * position is kept in step with a radio-button tab bar in both directions. init() reads the
 * starting selections from the launching intent and hands each one, with its tab button, to a
 * fragment. The reset button clears the fragments and the stored starting values. The confirm
 * button gathers each fragment's current result, falling back to the stored value when a fragment
 * reports -1, and returns them as an OK result.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.TabViewPagerAdapter;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.fragment.ColorFragment;
import cn.com.elsatra.android.fragment.SpaceFragment;
import cn.com.elsatra.android.fragment.StyleFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 空间、风格、颜色筛选
 *
 */
public class FitActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	@InjectView(id = R.id.color_tab)
	RadioButton mColorButton;
	@InjectView(id = R.id.guju_reset, click = "onClick")
	private TextView resetView;
	@InjectView(id = R.id.guju_fit, click = "onClick")
	private TextView okView;
	@InjectView(id = R.id.space_tab)
	RadioButton mSpaceButton;
	@InjectView(id = R.id.style_tab)
	RadioButton mStyleButton;
	@InjectView(id = R.id.guju_fit_tab)
	RadioGroup mTabGroup;
	@InjectView(id = R.id.vPager)
	ViewPager mViewPager;
	SpaceFragment mSpaceFragment;
	StyleFragment mStyleFragment;
	ColorFragment mColorFragment;
	private TabViewPagerAdapter mAdapter;
	private ArrayList<Fragment> fragmentsList;
	/**
	 * Read from the intent and sent back unchanged as "pages"; nothing in this class changes it.
	 */
	private int page = 0;
	/**
	 * Starting selections default to 0 when the extra is absent; they serve as the fallback when a
	 * fragment reports -1.
	 */
	private int cate = 0;
	private int style = 0;
	private int color = 0;
	@Inject
	EventBus bus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragments are not restored: the tab fragments keep their tab button in a field,
		// so init() builds them again.
		super.onCreate(null);
		setContentView(R.layout.guju_activity_fit);
		// init() uses the injected views and bus, so injection has to run before it.
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		Intent mIntent = getIntent();
		page = mIntent.getIntExtra("page", 0);
		cate = mIntent.getIntExtra("cate", 0);
		style = mIntent.getIntExtra("style", 0);
		color = mIntent.getIntExtra("color", 0);
		fragmentsList = new ArrayList<android.support.v4.app.Fragment>();
		mSpaceFragment = SpaceFragment.newInstance(mSpaceButton, cate);
		mStyleFragment = StyleFragment.newInstance(mStyleButton, style);
		mColorFragment = ColorFragment.newInstance(mColorButton, color);
		// The order of adding fixes the page indices 0, 1 and 2 that both tab listeners rely on.
		fragmentsList.add(mSpaceFragment);
		fragmentsList.add(mStyleFragment);
		fragmentsList.add(mColorFragment);
		mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
		// There are only three pages, so a limit of 3 keeps every fragment alive and its selection
		// survives swiping.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mTabGroup.setOnCheckedChangeListener(this);
	}
	
	

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Page changes check the matching button in turn; each side acts only on an actual change,
		// so the two listeners settle instead of looping.
		switch (checkedId) {
		case R.id.space_tab:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.style_tab:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.color_tab:
			mViewPager.setCurrentItem(2);
			break;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				mSpaceButton.setChecked(true);
				break;
			case 1:
				mStyleButton.setChecked(true);
				break;
			case 2:
				mColorButton.setChecked(true);
				break;
			}
		}
	}

	public void onClick(View paramView) {
		switch (paramView.getId()) {
		// Zeroing the fields as well means a later confirm falls back to 0 rather than to the
		// intent values.
		case R.id.guju_reset:
			mSpaceFragment.reset();
			cate = 0;
			mStyleFragment.reset();
			style = 0;
			mColorFragment.reset();
			color = 0;
			break;
		case R.id.guju_fit:
			Intent res = new Intent();
			int cateRes  = mSpaceFragment.getCurRes();
			// A fragment returning -1 yields the value it was opened with; opened with cate 4, for
			// example, this gives cates 4.
			if(cateRes == -1){
				cateRes = cate;
			}
			int styleRes = mStyleFragment.getCurRes();
			if(styleRes == -1){
				styleRes = style;
			}
			int colorRes = mColorFragment.getCurRes();
			if(colorRes == -1){
				colorRes = color;
			}
			// The result keys are plural and differ from the input keys, so the caller must read
			// "cates", "styles", "colors" and "pages".
			res.putExtra("cates", cateRes);
			res.putExtra("styles", styleRes);
			res.putExtra("colors", colorRes);
			res.putExtra("pages", page);
			setResult(RESULT_OK, res);
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking; it is paired with the onPause call.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

/*
 * Filter picker with three tabs (space, style and colour), each a fragment in a ViewPager. The
 * starting page and the three current filter values arrive as intent extras, and each fragment is
 * built with its tab button and starting value. The radio group and the pager's page listener keep
 * tab and page in step in both directions. Reset clears all three fragments and fields to 0.
 * Confirm reads each fragment's choice, falls back to the incoming value when that choice is -1,
 * and returns the three values with the unchanged page as the activity result.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.adapter.TabViewPagerAdapter;
import cn.com.elsatra.android.ui.fragment.ColorFragment;
import cn.com.elsatra.android.ui.fragment.SpaceFragment;
import cn.com.elsatra.android.ui.fragment.StyleFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class FitActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

	@InjectView(id = R.id.vPager)
	ViewPager mViewPager;

	@Inject
	EventBus bus;
	
	ColorFragment mColorFragment;

	SpaceFragment mSpaceFragment;

	StyleFragment mStyleFragment;

	@InjectView(id = R.id.guju_fit_tab)
	RadioGroup mTabGroup ;
	@InjectView(id = R.id.space_tab)
	RadioButton mSpaceButton ;
	@InjectView(id = R.id.style_tab)
	RadioButton mStyleButton ;
	@InjectView(id = R.id.color_tab)
	RadioButton mColorButton ;
	
	
	@InjectView(click="onClick",id = R.id.guju_reset)
	private TextView resetView;
	@InjectView(click="onClick",id = R.id.guju_fit)
	private TextView okView;
	
	private ArrayList<Fragment> fragmentsList;
		
	private TabViewPagerAdapter mAdapter;

	private int page = 0;
	private  int cate = 0;
	private  int style = 0;
	private  int color = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragments are not restored: the tab fragments keep their tab button in a field,
		// so init() builds them again.
		super.onCreate(null);
		setContentView(R.layout.guju_activity_fit);
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		// Missing extras default to 0, the same value reset uses.
		page = intent.getIntExtra("page", 0);
		cate = intent.getIntExtra("cate", 0);
		style = intent.getIntExtra("style", 0);
		color = intent.getIntExtra("color", 0);
		
		fragmentsList = new ArrayList<Fragment>();	
		// List order fixes the page index: 0 space, 1 style, 2 colour, matching the switch cases
		// in onCheckedChanged and onPageSelected.
		mSpaceFragment = SpaceFragment.newInstance(mSpaceButton,cate);
		mStyleFragment = StyleFragment.newInstance(mStyleButton,style);
		mColorFragment = ColorFragment.newInstance(mColorButton,color);
		fragmentsList.add(mSpaceFragment);
		fragmentsList.add(mStyleFragment);
		fragmentsList.add(mColorFragment);

		mAdapter = new TabViewPagerAdapter(this.mFragmentManager, fragmentsList);
		
				
		// With three pages, a limit of 3 keeps every fragment alive, so each tab's selection
		// survives switching tabs and getCurRes can be read from all of them on confirm.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		mTabGroup.setOnCheckedChangeListener(this);
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Clicking a tab moves the pager; the resulting onPageSelected checks that same button,
		// which keeps the two in step.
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
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		public void onPageScrollStateChanged(int arg0) {
			
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Swiping updates the checked tab; indexes outside 0 to 2 are ignored.
		 */
		public void onPageSelected(int arg0) {
			switch (arg0) {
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

	public  void onClick(View view) {
		int curCate = 0;
		int curStyle = 0;
		int curColor = 0;
		switch(view.getId()) {
    	case R.id.guju_reset:
    		mSpaceFragment.reset();
    		// The fields are cleared too, so a later confirm with no new choice returns 0 instead
    		// of the incoming value.
    		cate = 0;
    		mStyleFragment.reset();
    		style = 0;
    		mColorFragment.reset();
    		color = 0;
    		break;
    	case R.id.guju_fit:
    		Intent intent = new Intent();
    		// -1 means nothing was chosen in that tab, so the incoming value is kept
    		curCate = mSpaceFragment.getCurRes();
    		// Example: opened with cate 4 and the space tab untouched, getCurRes gives -1 and 4 is
    		// returned; once an item is picked, its value replaces 4.
    		curCate = (curCate == -1) ? cate : curCate;
    		curStyle = mStyleFragment.getCurRes();
    		curStyle = (curStyle == -1) ? style : curStyle;
    		curColor = mColorFragment.getCurRes();
    		curColor = (curColor == -1) ? color : curColor;
    		// Result keys are plural (cates, styles, colors, pages), while the keys read in init()
    		// are singular.
    		intent.putExtra("cates", curCate);
    		intent.putExtra("styles", curStyle);
    		intent.putExtra("colors", curColor);
    		intent.putExtra("pages", page);
    		// Reset alone returns nothing; only confirm sets RESULT_OK and finishes.
    		setResult(RESULT_OK,intent);
    		finish();
    		break;
		}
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
}

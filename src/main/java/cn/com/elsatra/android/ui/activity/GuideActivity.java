/*
 * Shows the guide images in a ViewPager, one full-page image per page, and opens MainActivity when
 * the close view is tapped. GUIDE_IMAGES fixes both the page count and the page order. The adapter
 * creates a page's ImageView when the pager asks for it and removes it when the pager drops that
 * page.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;

/**
 * 首次启动的引导页：左右滑动浏览引导图，点关闭进入主界面。是否首次由启动页 Guju 判断。
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Adding or removing an entry changes the number of pages, because getCount reads this array's
	 * length.
	 */
	private static final int[] GUIDE_IMAGES = { R.drawable.guju_guide1,
			R.drawable.guju_guide2, R.drawable.guju_guide3,
			R.drawable.guju_guide4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_guide_activity);
		ViewPager pager = (ViewPager) findViewById(R.id.vPager);
		pager.setAdapter(new GuidePagerAdapter());
		findViewById(R.id.guju_guide_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.guju_guide_close) {
			gotoMain();
		}
	}

	private void gotoMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		// finish() takes the guide off the back stack, so Back on the main screen does not return
		// here.
		finish();
	}

	/**
	 * 每页一张引导图
	 */
	private static class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return GUIDE_IMAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(container.getContext());
			// FIT_XY stretches each image to fill the page without keeping its aspect ratio.
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(GUIDE_IMAGES[position]);
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}

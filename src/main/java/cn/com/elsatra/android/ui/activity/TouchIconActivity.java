/*
 * Shows one image full screen in a zoomable TouchImageView, taking its URL from whichever of three
 * intent extras are set, and closes with a fade-out when the image is tapped.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.widget.TouchImageView;

import com.bumptech.glide.Glide;

public class TouchIconActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_touch_icon);
		TouchImageView touchImageView = (TouchImageView) findViewById(R.id.touchImageView);
		
		Intent intent = getIntent();
		String iconUrl = intent.getStringExtra("touch_icon");
		String typeIcon = intent.getStringExtra("type_icon");
		String houseTypeIcon = intent.getStringExtra("house_type_icon");
		if (iconUrl != null) {
			// For touch_icon and type_icon, every "_2" in the URL becomes "_3" before loading;
			// house_type_icon is loaded unchanged.
			String newUrl = iconUrl.replace("_2", "_3");
			Glide.with(this).load(newUrl).placeholder(R.drawable.default_image_bg).into(touchImageView);
		}
		// Each further non-null extra starts another load into the same view, so when several are
		// set the later request replaces the earlier one.
		if(typeIcon !=null) {
			String newUrl = typeIcon.replace("_2", "_3");
			Glide.with(this).load(newUrl).placeholder(R.drawable.default_image_bg).into(touchImageView);
			
		}
		if(houseTypeIcon !=null){
			Glide.with(this).load(houseTypeIcon).placeholder(R.drawable.default_image_bg).into(touchImageView);
		}
		
		touchImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish, so the closing screen fades out and the screen below gets no
		// enter animation.
		overridePendingTransition(0, android.R.anim.fade_out);
	}
}

/*
 * Shows a seller's detail page. The seller_id extra builds the request URL, and NetRequestManager
 * returns the result through SellerInfoCallBack. On success the avatar and name are filled in, and
 * a TabSellerFragment for that seller is attached. An error shows only a toast. The title bar
 * height is fixed in init before the request is made.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.SellerInfo;
import cn.com.elsatra.android.common.network.callback.SellerInfoCallBack;
import cn.com.elsatra.android.common.network.request.NetRequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.fragment.TabSellerFragment;
import cn.com.elsatra.android.util.AndroidVersion;
import cn.com.elsatra.android.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 经销商详情页
 * 
 */
public class SellerActivity extends BaseActivity implements
		SellerInfoCallBack {

	@InjectView(id = R.id.avatar)
	ImageView iconView;
	@InjectView(id = R.id.name)
	TextView nameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_seller_activity);
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		RelativeLayout titleView = (RelativeLayout) findViewById(R.id.guju_title);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
		// Uses the theme's action bar height on Honeycomb and later, and 45 raw pixels on older
		// versions.
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			params.height = DisplayUtils.getActionBarSize(this);
		} else {
			params.height = 45;
		}
		titleView.setLayoutParams(params);
		TextView tagView = (TextView) findViewById(R.id.guju_title_tag);
		tagView.setText("经销商详情");
		TextView close = (TextView) findViewById(R.id.guju_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Falls back to seller id 1 when the extra is missing.
		long sellerId = getIntent().getLongExtra("seller_id", 1);
		String url = "http://api.decorhub.example/v2/user/seller/" + sellerId;
		NetRequestManager.getInstance().requestSellerInfo(this, url, this);
	}

	@Override
	public void onSucceedSellerInfoCallBack(SellerInfo sellerInfo) {
		loadUI(sellerInfo);
	}

	private void loadUI(SellerInfo sellerInfo) {
		Glide.with(this)
		.load(sellerInfo.getImage())
		.centerCrop()
		.into(iconView);
		
		nameView.setText(sellerInfo.getName());
		// The fragment gets the id from the response rather than from the intent, and passes it as
		// an int.
		int sellerId = sellerInfo.getId();
		TabSellerFragment fragment = new TabSellerFragment(); 
		Bundle bundle = new Bundle();
		bundle.putInt("sellerId", sellerId);
		fragment.setArguments(bundle);
		// Runs once for each successful response, so each response attaches one TabSellerFragment
		// into guju_tab.
		mFragmentManager.beginTransaction().add(R.id.guju_tab, fragment).commit();
	}

	@Override
	public void onErrorSellerInfoCallBack(String msg) {
		ToastUtil.show(this, msg);
	}
}

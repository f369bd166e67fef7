/*
 * Shows a seller page. init sizes the title bar, wires the close button, and requests seller info
 * by the seller_id extra. On success, loadUI fills the avatar and name and only then adds a
 * TabSellerFragment for that seller, so the tab area stays empty until the response arrives. On
 * failure, only a toast is shown.
 */
package cn.com.elsatra.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.SellerInfo;
import cn.com.elsatra.android.fragment.TabSellerFragment;
import cn.com.elsatra.android.port.SellerInfoCallBack;
import cn.com.elsatra.android.task.ProductListTask;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 卖家主页入口
 */
public class SellerActivity extends BaseActivity implements SellerInfoCallBack {

	// 头像
	@InjectView(id = R.id.avatar)
	ImageView iconView;

	// 卖家名称
	@InjectView(id = R.id.name)
	TextView nameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_seller_activity);
		InjectUtil.inject(this);
		init();
	}

	/**
	 * init
	 */
	private void init() {
		// ActionBar设定
		RelativeLayout mRelativeLayout = (RelativeLayout) findViewById(R.id.guju_title);
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
		// On Honeycomb or later the bar takes the theme's action-bar height; below that it is
		// fixed at 45, which LayoutParams reads as pixels.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			mParams.height = QuickReturnUtils.getActionBarHeight(this);
		} else {
			mParams.height = 45;
		}
		mRelativeLayout.setLayoutParams(mParams);
		((TextView) findViewById(R.id.guju_title_tag)).setText("经销商详情");

		// 关闭按钮
		TextView closeView = (TextView) findViewById(R.id.guju_close);
		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		// This defaults to 1 when the extra is missing, and that id is still requested.
		long sellerId = getIntent().getLongExtra("seller_id", 1);
		
       ProductListTask.getInstanceFlowTask().getSellerInfoTask(
				this, "http://api.decorapp.example/v2/user/seller/" + sellerId, this);

	}

	@Override
	public void onSucceedSellerInfoCallBack(SellerInfo json) {
		loadUI(json);
	}

	private void loadUI(SellerInfo info) {
		mLoader.displayImage(info.getImage(), iconView, options);
		nameView.setText(info.getName());
		// The tab fragment gets the id from the response, not from the intent, and as an int under
		// sellerId.
		int sellerId = info.getId();
		TabSellerFragment sellerFragment = new TabSellerFragment();
		Bundle mBundle = new Bundle();
		mBundle.putInt("sellerId", sellerId);
		sellerFragment.setArguments(mBundle);
		mFragmentManager
		.beginTransaction()
				.add(R.id.guju_tab,
						sellerFragment)
				.commit();

	}

	@Override
	public void onErrorSellerInfoCallBack(String json) {
		// The error text is shown as is; the header and tabs stay unfilled.
		Toast.makeText(this, json, Toast.LENGTH_SHORT).show();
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

/*
 * Shows one product's details: it loads the product whose id arrives in the Intent, then fills an
 * auto-cycling image pager with dot indicators, a collapsible description, a shop list, the
 * comment count and a wish-list toggle. onCreate requests the service phone, injects views and
 * calls initUI, which starts the product request. onSucceedProductCallBack stores the image URLs,
 * builds the pager through getDatas and fills the rest through loadUI. ViewPagerTask runs on a
 * background thread and reads isTouched, which onTouch sets, and shares currentItem with the
 * page-change listener. Comment-count updates arrive on the event bus between onResume and onStop,
 * and the phone number from onPostHttp is pushed into the shop adapter whenever it arrives.
 */
package cn.com.elsatra.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.ShopAdapter;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.PhoneBean;
import cn.com.elsatra.android.domain.Product;
import cn.com.elsatra.android.port.SingleProductCallBack;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.task.ProductListTask;
import cn.com.elsatra.android.ui.LinearListView;
import cn.com.elsatra.android.ui.LinearListView.OnItemClickListener;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.NetworkConnectedUtils;
import cn.com.elsatra.android.utils.QuickReturnUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SingleProductActivity extends BaseActivity implements
		SingleProductCallBack, OnTouchListener, OnClickListener, OnItemClickListener {
	
	@InjectView(id = R.id.vp_guanggao, click = "")
	ViewPager mViewPager;
	private ViewPagerAdapter adapter;
	private ViewPagerTask pagerTask;
	@Inject
	EventBus bus;
	
	@InjectView(id = R.id.guju_tag)
	ImageView arrowsView;
	
	/**
	 * Written by onTouch on the UI thread and read by ViewPagerTask on its worker thread; while
	 * true, the auto-advance skips its tick.
	 */
	boolean isTouched = false;
	/**
	 * Index of the dot last marked as current, so onPageSelected can restore its background before
	 * marking the new one.
	 */
	private int oldPosition = 0;
	/**
	 * Next page the auto-advance will show; both the page-change listener and onProgressUpdate
	 * write it.
	 */
	private int currentItem;

	@InjectView(id = R.id.guju_description_layout, click = "")
	LinearLayout mDesLayout;
	
	@InjectView(id = R.id.guju_description_line, click = "")
	View desLineView;
	
	@InjectView(id = R.id.guju_description, click = "")
	TextView tvDesView;
	
	@InjectView(id = R.id.tv_title, click = "")
	TextView tvProductTitle;
	
	@InjectView(id = R.id.tv_comment_num, click = "")
	TextView tvComNumView;
	
	@InjectView(id = R.id.guju_comment_layout, click = "OnClick")
	FrameLayout commentLayout;
	
	@InjectView(id = R.id.guju_btn_wish, click = "OnClick")
	TextView btnWish;
	TextView tvTitle;
	private Toast mToast;
	/**
	 * Stays null until a product with at least one image arrives, and getDatas runs only once it
	 * is set.
	 */
	private List<String> urls;
	private ShopAdapter mShopAdapter;
	
	/**
	 * One indicator view per image, in the same order as the pager pages.
	 */
	private ArrayList<View> dots = new ArrayList<View>();
	private ProductListTask task;
	/**
	 * -1 means the description fits in three lines or has not been measured, so the expand toggle
	 * does nothing; 0 means collapsed, 1 means expanded.
	 */
	private int isSpanned = -1;
	/**
	 * Set from the server's liked flag in loadUI, then flipped straight away on each wish-button
	 * press.
	 */
	private boolean isWish = true;
	long photoId;
	
	/**
	 * Form values for the unlike request, while mPares holds those for the like request; each is
	 * refilled on every press.
	 */
	private HashMap<String, String> values = new HashMap<String, String>();
	private HashMap<String, Object> mPares = new HashMap<String, Object>();
    /**
     * List position passed in by the caller, -1 when absent, and reported back through the bus in
     * onStop.
     */
    private int pos;
    
    private boolean showPrice = false;
    /**
     * Default number used until onPostHttp replaces it with the service phone.
     */
    private String phone = "12300000000";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_single_product);
		// The phone request starts before injection; its result reaches onPostHttp, which touches
		// only phone and the shop adapter.
		NetWorkTask.getPhone(this, this);
		// Must run before initUI, which uses the injected pager and text views.
		InjectUtil.inject(this);
		initUI();
	}

	
	private void initUI() {
		RelativeLayout mRelativeLayout = (RelativeLayout) findViewById(R.id.guju_title);
		LayoutParams mParams = (LayoutParams) mRelativeLayout.getLayoutParams();
		// On Honeycomb and later the title bar takes the action bar's height; earlier versions get
		// a fixed 45 pixels.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			mParams.height = QuickReturnUtils.getActionBarHeight(this);
		} else {
			mParams.height = 45;
		}
		
		mRelativeLayout.setLayoutParams(mParams);
		
		MobclickAgent.onEvent(this, "singleProduct");
		mToast = new Toast(this);
		task = ProductListTask.getInstanceFlowTask();
		tvTitle = (TextView) findViewById(R.id.guju_title_tag);
		tvTitle.setText("商品");
		
		TextView closeView = (TextView) findViewById(R.id.guju_close);
		closeView.setOnClickListener(this);
		
		
		Intent intent = getIntent();
		// A missing product id falls back to a fixed id, and a missing position falls back to -1.
		photoId = intent.getLongExtra("product_id", 40994);
		pos = intent.getIntExtra("product_pos", -1);
		
		String url = "http://api.shop.example/v2/product/" + photoId+"?&user="+lgName;
		
		// Dismissed in both the success and the error callback.
		mDialog.show();
		task.getSingleProductTask(this, url, this);
		
		ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
		// The pager takes half the screen height, so a 1920-pixel-high screen gives a 960-pixel
		// pager.
		params.height = MyApp.screenHigth / 2;
		mViewPager.setLayoutParams(params);
		
		mViewPager.setOnTouchListener(this);
		// Keeping currentItem in step with the selected page lets the auto-advance continue from a
		// page the user swiped to.
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			public void onPageSelected(int position) {
				((View) dots.get(oldPosition)).setBackgroundResource(R.drawable.dxt_point_selected);
				((View) dots.get(position)).setBackgroundResource(R.drawable.dxt_point_nomral);
				oldPosition = position;
				currentItem = position;
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	private void getDatas() {
		adapter = new ViewPagerAdapter();
		mViewPager.setAdapter(adapter);
		// With a single image there are no dots and no auto-advance.
		if (urls.size() > 1) {
			initDots();
			pagerTask = new ViewPagerTask();
			// The thread-pool executor keeps this endless loop off the serial default executor,
			// where it would hold up later AsyncTasks.
			pagerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	@SuppressLint("InflateParams")
	private void initDots() {
		ImageView iv_image;
		LinearLayout ll_vp_point = (LinearLayout) findViewById(R.id.ll_vp_point);
		for (int i = 0; i < urls.size(); i++) {
			iv_image = (ImageView) mLayoutInflater.inflate(R.layout.guju_viewpager_item_dots, null);
			// Page 0 is shown first, so the first dot starts with the other background.
			if (i == 0) {
				iv_image.setBackgroundResource(R.drawable.dxt_point_nomral);
			}
			LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imgParams.rightMargin = 8;
			ll_vp_point.addView(iv_image, imgParams);
			dots.add(iv_image);
		}
	}

	@Override
	public void onSucceedProductCallBack(Product json) {
		mDialog.dismiss();
		showPrice = json.ismShowPrice();
		// An empty image list leaves urls unchanged, so on a first load it stays null and the
		// pager is not built.
		if(json.getImages().size()>0){
			urls = json.getImages();
		}
		// Without images there is nothing to show in the pager
		if (urls != null) {
			getDatas();
		}
		// Runs whether or not any images arrived.
		loadUI(json);
	}


	private void loadUI(Product json) {
		if (json.getTitle() != null) {
			tvProductTitle.setText(json.getTitle());
		}
		
		if (json.getDescription() != null) {
			mDesLayout.setVisibility(View.VISIBLE);
			desLineView.setVisibility(View.VISIBLE);
			// Turns literal backslash-n sequences from the server text into real line breaks.
			final String deString = json.getDescription().replace("\\n", "\n");
			tvDesView.setText(deString);
			final RelativeLayout tagLayout = (RelativeLayout) findViewById(R.id.guju_tag_layout);
			tagLayout.setOnClickListener(this);
			// Posted so it runs after layout, when getLineCount reflects the rendered text; a
			// five-line description is cut to three with an ellipsis, the toggle appears and
			// isSpanned becomes 0.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					if (tvDesView.getLineCount() > 3) {
						tvDesView.setMaxLines(3);
						tvDesView.setEllipsize(TruncateAt.END);
						tagLayout.setVisibility(View.VISIBLE);
						isSpanned = 0;
					} else {
						tagLayout.setVisibility(View.GONE);
					}
				}
			});
		}

		// The shop list is built only when the address string is non-empty, yet it is filled from
		// getAddresses.
		if (json.getAddress() != null && json.getAddress().length() != 0) {
			LinearListView mLinearListView = (LinearListView) findViewById(R.id.guju_linear_listview);
			mLinearListView.setOnItemClickListener(this);
			// Receives the phone known at this moment, which may still be the default; onPostHttp
			// updates it later.
			mShopAdapter = new ShopAdapter(showPrice, phone);
			mShopAdapter.addItems(json.getAddresses());
			mLinearListView.setAdapter(mShopAdapter);
		}
		tvComNumView.setText(new StringBuilder().append(json.getCommentNum()).toString());
		// The button reflects the server's liked state rather than any earlier local toggle.
		isWish = json.isHasLiked();
		setHasLikeBg(isWish);
	}


	@SuppressLint("NewApi")
	private void setHasLikeBg(boolean isWish) {
		if (isWish) {
			btnWish.setText(mResources.getString(R.string.guju_remove_wish_list));
			// setBackground exists from Jelly Bean on; older versions use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				btnWish.setBackground(mResources.getDrawable(R.drawable.btn_remove_wish_list));
			} else {
				btnWish.setBackgroundDrawable(mResources.getDrawable(R.drawable.btn_remove_wish_list));
			}
		} else {
			btnWish.setText(mResources.getString(R.string.guju_add_wish_list));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				btnWish.setBackground(mResources.getDrawable(R.drawable.btn_add_wish_list));
			} else {
				btnWish.setBackgroundDrawable(mResources.getDrawable(R.drawable.btn_add_wish_list));
			}
		}
	}

	@Override
	public void onErrorProductCallBack(String json) {
		mDialog.dismiss();
		// The error text from the request is shown to the user as it is.
		Toast.makeText(SingleProductActivity.this, json, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Builds one ImageView per URL up front and reuses them, so each view doubles as the page key
	 * that isViewFromObject compares by identity.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		private ArrayList<ImageView> imageViews;

		public ViewPagerAdapter() {
			initView();
		}

		private void initView() {
			imageViews = new ArrayList<ImageView>();
			for (int i = 0; i < urls.size(); i++) {
				ImageView imageView = new ImageView(SingleProductActivity.this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				imageView.setLayoutParams(params);
				imageView.setScaleType(ScaleType.CENTER_CROP);
				// mLoader and options come from BaseActivity; images load into the views
				// asynchronously.
				mLoader.displayImage(urls.get(i), imageView, options);
				imageViews.add(imageView);
			}
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public int getCount() {
			return urls.size();
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the prebuilt view for that position without discarding it, so
			// instantiateItem can add it again.
			container.removeView(imageViews.get(position));
		}
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}
	}

	// Advances the pager every two seconds while the user is not touching it, until onDestroy
	// cancels it
	private class ViewPagerTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// cancel(true) interrupts the sleep; the exception is caught, isCancelled is then true
			// and the loop ends.
			while (!isCancelled()) {
				Thread.currentThread();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!isTouched) {
					// Runs onProgressUpdate on the UI thread, where the pager may be changed.
					publishProgress();
				}
			}
			return null;
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			// Once currentItem reaches urls.size(), one past the last page, the pager jumps to
			// page 0 without animation instead of scrolling back across every page; otherwise it
			// scrolls smoothly to currentItem and moves the counter on.
			if (currentItem == urls.size()) {
				currentItem = 0;
				mViewPager.setCurrentItem(currentItem, false);
			} else {
				mViewPager.setCurrentItem(currentItem, true);
				currentItem++;
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Pressing or dragging pauses the auto-advance, and lifting the finger resumes it.
			isTouched = true;
			break;
		case MotionEvent.ACTION_MOVE:
			isTouched = true;
			break;
		case MotionEvent.ACTION_UP:
			isTouched = false;
			break;
		}
		// Returning false leaves the touch to the pager, so swiping still works.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:
			finish();
			break;
		case R.id.guju_tag_layout:
			// Does nothing until the posted line-count check has found more than three lines.
			if (isSpanned != -1) {
				if (isSpanned == 0) {
					// Integer.MAX_VALUE lifts the line limit so the whole description shows.
					tvDesView.setMaxLines(Integer.MAX_VALUE);
					arrowsView.setImageDrawable(mResources.getDrawable(R.drawable.guju_up));
					isSpanned = 1;
				} else if (isSpanned == 1) {
					tvDesView.setMaxLines(3);
					tvDesView.setEllipsize(TruncateAt.END);
					arrowsView.setImageDrawable(mResources.getDrawable(R.drawable.guju_down));
					isSpanned = 0;
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Bound through the click attributes of the injected comment layout and wish button, while
	 * onClick serves views registered with setOnClickListener.
	 */
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.guju_comment_layout:
			Intent intent = new Intent(this,
					ProductCommListActivity.class);
			intent.putExtra("product_com_id", photoId);
			startActivity(intent);
			break;
		case R.id.guju_btn_wish:
			if (is_Login) {
				boolean isConnected = NetworkConnectedUtils.isNetworkConnected(this);
				if (isConnected) {
					MobclickAgent.onEvent(this, "wishList");
					// The button and toast change before the request is sent, and nothing here
					// waits for its result.
					if (isWish) {
						isWish = false;
						setHasLikeBg(isWish);
						mToast = Toast.makeText(this, "已从心愿单中移除！", Toast.LENGTH_SHORT);
						mToast.setGravity(Gravity.CENTER, 0, 0);
						mToast.show();
						// Key and secret come from shared preferences, and the datestamp from
						// UnixUtil, for each request.
						values.put("key", mSharedUtil.getSpfKey(spf));
						values.put("secret", mSharedUtil.getSecret(spf));
						values.put("datestamp", UnixUtil.CreateSessionID());
						task.delLikeTask(this, "http://api.shop.example/v2/product/" + photoId
								+ "/like", values);
					} else {
						isWish = true;
						setHasLikeBg(isWish);
						mToast = Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT);
						mToast.setGravity(Gravity.CENTER, 0, 0);
						mToast.show();
						mPares.put("key", mSharedUtil.getSpfKey(spf));
						mPares.put("secret", mSharedUtil.getSecret(spf));
						mPares.put("datestamp", UnixUtil.CreateSessionID());
						task.postLikeTask(this,"http://api.shop.example/v2/product/" + photoId + "/like",
								mPares);
					}
				} else {
					mToast = Toast.makeText(this, "没有可用的网络", Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.show();
				}
			} else {
				// Without a login the wish state stays unchanged and the login screen opens.
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);
			}
			break;
		default:
			break;
		}
	}

	
	@Override
	public void onItemClick(LinearListView parent, View view, int position,
			long id) {
		String type = mShopAdapter.getItem(position).getType();
		// Offline shops open ShopActivity by id; any other type treats the address as a URI and
		// hands it to a view intent.
		if ("offline".equals(type)) {
			Intent intent = new Intent(this, ShopActivity.class);
			intent.putExtra("shop_id", mShopAdapter.getItem(position).getId());
			startActivity(intent);
		}else{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mShopAdapter.getItem(position).getAddress())));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SingleProductActivity"); 
	    MobclickAgent.onResume(this);
	    
	    // Registered under the comment list's class name and removed under the same pair in
	    // onStop, so counts change only while this screen is visible.
	    bus.registerListener("comment_num", 
	    		ProductCommListActivity.class.getSimpleName(), new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						// The first event parameter is shown as the new comment count.
						tvComNumView.setText(""+event.getParams()[0]);
						return false;
					}
		});
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SingleProductActivity"); 
        MobclickAgent.onPause(this);
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		bus.unregisterListener("comment_num", 
	    		ProductCommListActivity.class.getSimpleName());
		// Fires on every stop while the product is not wished, with the position received at
		// launch.
		if (!isWish) {
			bus.fireEvent("product_pos", pos);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pagerTask != null) {
			// Cancelling with interrupt wakes the sleeping loop so the background thread ends.
			pagerTask.cancel(true);
		}
	}
	
	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		// The cast treats every result reaching this callback as the phone bean requested in
		// onCreate.
		PhoneBean bean = (PhoneBean) t;
		phone = bean.getServicePhone();
		// If the shop list is not built yet, loadUI passes the updated phone when it creates the
		// adapter.
		if (mShopAdapter != null) {
			mShopAdapter.phone = phone;
		}
	}
}

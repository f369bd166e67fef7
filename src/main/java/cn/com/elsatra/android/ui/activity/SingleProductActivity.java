/*
 * Shows one product: onCreate requests the service phone and the product detail, and
 * onSucceedProductCallBack fills an image pager, a collapsible description, a shop list, the
 * comment count and the wish-list button. When the product has more than one image, dots follow
 * the page and a background task advances the pager every two seconds unless a finger is on it.
 * currentItem is shared by that task, the page listener and the UI thread. The wish button changes
 * its look at once and then sends a like or unlike request. A product left unliked is reported on
 * the event bus in onStop with its list position, and a bus listener held from onResume to onStop
 * keeps the comment count current.
 */
package cn.com.elsatra.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.PhoneBean;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.common.network.callback.ProductCallBack;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.common.network.request.NetRequestManager;
import cn.com.elsatra.android.common.network.request.RequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.adapter.ShopAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.util.AndroidVersion;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.util.NetworkUtil;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.widget.LinearListView;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 
 * 类描述：单品页面
 * 
 */
public class SingleProductActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener, ProductCallBack, LinearListView.OnItemClickListener {
	
	@InjectView(id = R.id.vp_guanggao)
	ViewPager mViewPager;
	@InjectView(id=R.id.guju_tag)
	ImageView arrowsView;
	@InjectView(id = R.id.guju_description_line)
	View desLineView;
	
	
	@Inject
	EventBus bus;

	@InjectView(id = R.id.tv_title)
	TextView tvProductTitle;

	/**
	 * 评论数量
	 */
	@InjectView(id = R.id.tv_comment_num)
	TextView tvComNumView;

	/**
	 * 默认标题
	 */
	TextView tvTitle;

	/**
	 * 图片的Urls
	 */
	private List<String> urls;

	private ViewPagerAdapter adapter;

	private ViewPagerTask pagerTask;

	/**
	 * Set by onTouch while a finger is down or moving on the pager; the auto-scroll task skips its
	 * tick while it is true.
	 */
	boolean isTouched = false;
	
	

	/**
	 * Product id from the "product_id" extra; used in the detail, like and comment-list requests.
	 */
	long photoId;
	/**
	 * Next page the auto-scroll task will show; onPageSelected also writes it, so a manual swipe
	 * moves the point where auto-scroll carries on.
	 */
	int currentItem;
	/**
	 * 介绍布局
	 */
	@InjectView(id=R.id.guju_description_layout)
	LinearLayout mDesLayout;
	@InjectView(id=R.id.guju_description)
	TextView tvDesView;
	
	/**
	 * 点的集合
	 */
	int oldPosition = 0;
	/**
	 * One dot view per image, indexed like the pager pages; filled only when there are at least
	 * two images.
	 */
	ArrayList<View> dots = new ArrayList<View>();
	@InjectView(click = "OnClick", id = R.id.guju_comment_layout)
	FrameLayout commentLayout;
	/**
	 * 商店列表的适配器
	 */
	private ShopAdapter mShopAdapter;
	/**
	 * 加心愿单按钮
	 */
	@InjectView(click = "OnClick", id = R.id.guju_btn_wish)
	TextView btnWish;
	/**
	 * Description toggle state: -1 no toggle (no description, or three lines or fewer), 0
	 * collapsed to three lines, 1 fully shown.
	 */
	int isSpanned=-1;
	private NetRequestManager task;
	/**
	 * Whether the product is on the wish list; set from the server in loadUI and flipped locally
	 * on each button press before the request returns.
	 */
	private boolean isWish = true;
	/**
	 * Form values for the unlike request; reused across presses, so each press overwrites the same
	 * three keys.
	 */
	private HashMap<String, String> values = new HashMap<String, String>();
	/**
	 * Parameters for the like request, reused across presses in the same way as values.
	 */
	private HashMap<String, Object> mPares = new HashMap<String, Object>();
	/**
	 * Read from the product response and passed to ShopAdapter when the shop list is built.
	 */
	private boolean showPrice = false;
	/**
	 * Service number handed to ShopAdapter; replaced when the loadServicePhone response reaches
	 * onPostHttp.
	 */
	private String phone = "10000000000";
	/**
	 * List position from the "product_pos" extra, -1 when absent; sent with the "product_pos"
	 * event in onStop.
	 */
	private int pos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_single_product);
		// The phone request starts first, but its answer can arrive before or after the product
		// detail; onPostHttp handles both orders.
		IdeabookApi.loadServicePhone(this, this);
		// Must run before initUI, which reads injected views such as mViewPager.
		InjectUtil.inject(this);
		initUI();
	}

	private void initUI() {
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.guju_title);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
		// From Honeycomb on, the title bar takes the theme's action bar height; older versions get
		// a fixed 45 pixels.
		if(AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)){
			params.height = DisplayUtils.getActionBarSize(this);
		}else{
			params.height = 45;
		}
		titleLayout.setLayoutParams(params);
		
		task = NetRequestManager.getInstance();
		tvTitle = (TextView) findViewById(R.id.guju_title_tag);
		tvTitle.setText("商品");

		TextView close = (TextView) findViewById(R.id.guju_close);
		close.setOnClickListener(this);
		Intent intent = getIntent();
		// Missing extras fall back to product 40994 and position -1.
		photoId = intent.getLongExtra("product_id", 40994);
		pos = intent.getIntExtra("product_pos", -1);
		String path = "https://api.shop.example/v2/product/" + photoId
				+ "?&user=" + lgName;
		// The progress dialog stays up until one of the two product callbacks dismisses it.
		mDialog.show();
		task.requestProductDetail(this, path, this);

		ViewGroup.LayoutParams pParams = mViewPager.getLayoutParams();
		// The pager takes half the screen height.
		pParams.height = GujuApplication.screenHigth / 2;
		mViewPager.setLayoutParams(pParams);
		mViewPager.setOnTouchListener(this);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// The leaving page's dot gets dxt_point_selected and the new page's dot gets
			// dxt_point_nomral, matching initDots, where the first dot starts with
			// dxt_point_nomral.
			@Override
			public void onPageSelected(int position) {
				dots.get(oldPosition).setBackgroundResource(
						R.drawable.dxt_point_selected);
				dots.get(position).setBackgroundResource(
						R.drawable.dxt_point_nomral);
				oldPosition = position;
				currentItem = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 放入点，进行数据的初始化
	 */
	private void getDatas() {
		// Needs urls to be non-null, because the adapter builds every image view at once.
		adapter = new ViewPagerAdapter();
		mViewPager.setAdapter(adapter);
		// With a single image, no dots are drawn and no auto-scroll runs.
		if (urls.size() > 1) {
			initDots();
			pagerTask = new ViewPagerTask();
			// On the pool executor, the never-ending loop does not block tasks queued on
			// AsyncTask's default serial executor.
			pagerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * 初始化要显示的点
	 */
	@SuppressLint("InflateParams")
	private void initDots() {
		LinearLayout mLayout = (LinearLayout) findViewById(R.id.ll_vp_point);
		for (int i = 0; i < urls.size(); i++) {
			// Inflated with a null parent, so layout params are given on addView; the 8-pixel
			// right margin spaces the dots.
			ImageView dot = (ImageView) mLayoutInflater.inflate(
					R.layout.guju_viewpager_item_dots, null);
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.dxt_point_nomral);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.rightMargin = 8;
			mLayout.addView(dot, layoutParams);
			dots.add(dot);
		}
	}

	@Override
	public void onSucceedProductCallBack(Product product) {
		mDialog.dismiss();
		showPrice = product.ismShowPrice();
		// An empty image list leaves urls as it was, which is null on the first response.
		if (product.getImages().size() > 0) {
			urls = product.getImages();
		}
		// Without images there is nothing to show in the pager
		if (urls != null) {
			getDatas();
		}
		loadUI(product);
	}

	/**
	 * 加载其他数据
	 * @param product 商品
	 */
	private void loadUI(Product product) {
		if (product.getTitle() != null) {
			this.tvProductTitle.setText(product.getTitle());
		}
		
		if(product.getDescription() != null)
		{
			mDesLayout.setVisibility(View.VISIBLE);
			desLineView.setVisibility(View.VISIBLE);
			// Turns each two-character sequence backslash-n in the text into a real line break.
			String description = product.getDescription().replace("\\n", "\n");
			tvDesView.setText(description);
			final RelativeLayout layout = (RelativeLayout) findViewById(R.id.guju_tag_layout);
			layout.setOnClickListener(this);
			final Handler handler = new Handler();
			// Posted so it runs after the current message; by then the text view has laid out the
			// new text and getLineCount gives a real count.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// More than three lines: clamp to three with an ellipsis, show the arrow row
					// and enable the toggle.
					if(tvDesView.getLineCount() > 3)
					{
						tvDesView.setMaxLines(3);
						tvDesView.setEllipsize(TextUtils.TruncateAt.END);
						layout.setVisibility(View.VISIBLE);
						isSpanned = 0;
					}else{
						layout.setVisibility(View.GONE);
					}
				}
			});
		}
		
		// The shop list is only filled in when the address is non-empty.
		if (!TextUtils.isEmpty(product.getAddress())) {
			LinearListView mListView = (LinearListView) findViewById(R.id.guju_linear_listview);
			mListView.setOnItemClickListener(this);
			// Built with the phone known at this moment; onPostHttp updates it if the phone
			// response comes later.
			mShopAdapter = new ShopAdapter(showPrice,phone);
			mShopAdapter.addItems(product.getAddresses());
			mListView.setAdapter(mShopAdapter);
		}
			
		// Appending an empty string makes setText take text instead of treating the int as a
		// resource id.
		tvComNumView.setText(product.getCommentNum()+"");
		isWish = product.isHasLiked();
		setHasLikeBg(isWish);
	}

	@SuppressLint("NewApi")
	private void setHasLikeBg(boolean bool) {
		// true shows the remove-from-wish-list text and drawable, false shows the add ones;
		// setBackground exists only from Jelly Bean, so older versions use setBackgroundDrawable.
		if(bool)
		{
			btnWish.setText(mResources.getString(R.string.guju_remove_wish_list));
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				btnWish.setBackground(mResources.getDrawable(R.drawable.btn_remove_wish_list));
			}else{
				btnWish.setBackgroundDrawable(mResources.getDrawable(R.drawable.btn_remove_wish_list));
			}
		}else{
			btnWish.setText(mResources.getString(R.string.guju_add_wish_list));
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				btnWish.setBackground(mResources.getDrawable(R.drawable.btn_add_wish_list));
			}else{
				btnWish.setBackgroundDrawable(mResources.getDrawable(R.drawable.btn_add_wish_list));
			}
		}
	}

	@Override
	public void onErrorProductCallBack(String e) {
		mDialog.dismiss();
		// Nothing is filled in on failure; the dialog closes and the message is shown.
		ToastUtil.showError(this, e);
	}

	// viewpager的滑动时间，检查是否有触摸事件
	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down and move pause auto-scroll and up resumes it; any other action leaves the flag as
		// it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isTouched = true;
			break;
		case MotionEvent.ACTION_UP:
			isTouched = false;
			break;
		case MotionEvent.ACTION_MOVE:
			isTouched = true;
			break;
		default:
			break;
		}
		// Returning false lets the pager still handle the event, so swiping keeps working.
		return false;
	}

	/**
	 * viewpager进行的适配器 相当于BaseAdapter
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		/**
		 * One ImageView per URL, built once; pages are added to and removed from the container but
		 * never rebuilt.
		 */
		private ArrayList<ImageView> imageViews;

		public ViewPagerAdapter() {
			initView();
		}

		private void initView() {
			imageViews = new ArrayList<ImageView>();
			for (int i = 0; i < urls.size(); i++) {
				ImageView imageView = new ImageView(SingleProductActivity.this);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				//直接将加载图片放到这里
				Glide.with(SingleProductActivity.this).load(urls.get(i))
						.placeholder(R.drawable.default_image_bg).into(imageView);
				imageViews.add(imageView);
			}
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself, so identity is the match test.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		/**
		 * 把位置为position的View对象移除掉
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(imageViews.get(position));
		}

		/**
		 * 获取当前view的位置
		 */
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * 获取要加载的view，放入到viewpager进行显示
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}
	}

	/**
	 * 
	 * 类描述：一个自动滑动的异步任务
	 * 
	 */
	private class ViewPagerTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Ticks every 2000 ms until onDestroy cancels it; the cancel interrupts the sleep.
			while (!isCancelled()) {
				Thread.currentThread();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!isTouched) {
					publishProgress();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			// Runs on the UI thread. With 3 images starting at 0, ticks call setCurrentItem with
			// 0, 1, 2 and leave currentItem at 1, 2, 3; the fourth sees 3 == size, jumps back to
			// page 0 without animation and leaves currentItem at 0, so the next tick selects page
			// 0 again.
			if (currentItem == urls.size()) {
				currentItem = 0;
				mViewPager.setCurrentItem(currentItem, false);
			} else {
				mViewPager.setCurrentItem(currentItem, true);
				currentItem = currentItem + 1;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:
			finish();
			break;
		case R.id.guju_tag_layout:
			// -1 means there is no toggle; 0 expands to all lines with an up arrow, and 1
			// collapses back to three lines with a down arrow.
			if(isSpanned != -1){
				if(isSpanned == 0){
					tvDesView.setMaxLines(Integer.MAX_VALUE);
					arrowsView.setImageDrawable(mResources.getDrawable(R.drawable.guju_up));
					isSpanned = 1;
				}else if(isSpanned == 1){
					tvDesView.setMaxLines(3);
					tvDesView.setEllipsize(TextUtils.TruncateAt.END);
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
	 * Named in the click attribute of the injected comment layout and wish button; separate from
	 * onClick, which serves the close button and the description toggle set through
	 * setOnClickListener.
	 */
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.guju_comment_layout:
			Intent intent = new Intent(this, ProductCommListActivity.class);
			// The comment count shown here is updated later through the "comment_num" bus event.
			intent.putExtra("product_com_id", photoId);
			startActivity(intent);
			break;
		case R.id.guju_btn_wish:
			// The button, isWish and toast change before the request returns. Adding posts mPares,
			// removing sends values with deleteLikeAsync, and both carry key, secret and datestamp.
			if (is_Login) {
				if(NetworkUtil.isNetworkAvailable(this))
				{
					if (!isWish) {
						isWish = true;
						setHasLikeBg(isWish);
						ToastUtil.showMessage(this, "添加成功");
						mPares.put("key", spf.getUserKey());
						mPares.put("secret", spf.getUserSecret());
						mPares.put("datestamp",TimeUtils.getCurrentTimestamp());
						RequestManager.getInstance().postWithParams(this, "https://api.shop.example/v2/product/"
								+ photoId + "/like", mPares);
					} else {
						isWish = false;
						setHasLikeBg(isWish);
						ToastUtil.showMessage(this, "已从心愿单中移除！");
						values.put("key", spf.getUserKey());
						values.put("secret", spf.getUserSecret());
						values.put("datestamp", TimeUtils.getCurrentTimestamp());
						RequestManager.getInstance().deleteLikeAsync(
								"https://api.shop.example/v2/product/" + photoId
										+ "/like", values);
					}
				}else{
					ToastUtil.showMessage(this, "没有可用的网络");
				}
			} else {
				// Not logged in: opens the login screen with an empty bundle and sends nothing.
				ActivityLauncher.startLoginActivity(this, new Bundle());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * listView的点击事件，点击跳转到相应的界面
	 */
	@Override
	public void onItemClick(LinearListView parent, View view, int position,
			long id) {
		// Only "offline" shops open ShopActivity with their id. Any other type opens its address
		// in the web page screen.
		if ("offline".equals(mShopAdapter.getItem(position).getType())) {
			Intent intent = new Intent(this, ShopActivity.class);
			intent.putExtra("shop_id", mShopAdapter.getItem(position).getId());
			startActivity(intent);
		} else {
			ActivityLauncher.startWebViewActivity(this, mShopAdapter.getItem(position).getAddress(),
					mShopAdapter.getItem(position).getTitle());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered on each resume and removed in onStop, keyed by the comment list class name;
		// the event's first parameter becomes the count text.
		bus.registerListener("comment_num", ProductCommListActivity.class.getSimpleName(), new OnEventListener(){

			@Override
			public Boolean doInUI(Event event) {
				tvComNumView.setText(event.getParams()[0]+"");
				return false;
			}
			
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		bus.unregisterListener("comment_num", ProductCommListActivity.class.getSimpleName());
		// Only an item that ends up unliked is announced, with the list position from the intent.
		if(!isWish){
			bus.fireEvent("product_pos", pos);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// pagerTask stays null when there was at most one image or no product arrived.
		if (pagerTask != null) {
			pagerTask.cancel(true);
		}
	}
	
	@Override
	public <T> void onPostHttp(T response) {
		super.onPostHttp(response);
		// Treats every response reaching here as the PhoneBean from loadServicePhone.
		PhoneBean phoneBean = (PhoneBean) response;
		phone = phoneBean.getServicePhone();
		// Null while the product response has not built the shop list yet; loadUI then passes
		// phone to the adapter itself.
		if (mShopAdapter != null) {
			mShopAdapter.phone = phone;
		}
	}
}

/*
 * Shows products as a two-column card grid, eight per request, filtered by category, style and
 * colour. A filter event from FitActivity or a pull-to-refresh resets the offset to 0 and sets
 * fitBoolean, so the next first page replaces the cards instead of appending. Every request
 * increments pending and every reply decrements it, and only the reply to the newest request is
 * applied. Whether prices or an inquiry label are shown comes from the first page of each load.
 * The inquiry label opens a service dialog using the phone number fetched in onCreate.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.FitActivity;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.SingleProductActivity;
import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.adapter.viewholder.ProductListViewHolder;
import cn.com.elsatra.android.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.domain.PhoneBean;
import cn.com.elsatra.android.domain.Product;
import cn.com.elsatra.android.domain.ProductBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.utils.DisplayUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcProductFragment extends BaseZrcFilterListFragment {

	private ZrcProductAdapter mAdapter;
	private int start = 0;
	private int cate = 0;
	private int style = 0;
	private int color = 0;
	/**
	 * Starts at -1 until the first page sets it from the server.
	 */
	private int total = -1;
	/**
	 * Becomes true after a filter or refresh. Nothing in this class sets it back, so every later
	 * first page clears the grid.
	 */
	private boolean fitBoolean = false;
	private boolean isShowPrice;

	@Inject
	EventBus bus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		NetWorkTask.getPhone(mActivity, this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter outlives the view. When it already exists it is reattached at once; a new
		// one is attached when the first page arrives.
		if (mAdapter == null) {
			mAdapter = new ZrcProductAdapter(mActivity, 2);
		} else {
			mListView.setAdapter(mAdapter);
		}
		refreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProductFragment"); // 统计页面
		// The listener is registered on each resume and removed in onStop under the same name and
		// tag. Its parameters are read in the order category, style, colour.
		bus.registerListener("fit_product_event", FitActivity.class
				.getSimpleName(), new OnEventListener() {

			@Override
			public Boolean doInUI(Event event) {
				fitBoolean = true;
				noDataView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				// A filter change hides the empty view and drops the end footer so paging can
				// start over from offset 0.
				mListView.removeFooterView(noLoad);
				cate = (Integer) event.getParams()[0];
				style = (Integer) event.getParams()[1];
				color = (Integer) event.getParams()[2];
				start = 0;
				refreshUrl(start);
				return false;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
		bus.unregisterListener("fit_product_event", FitActivity.class
				.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// A newer request is still out, so this page belongs to an offset or filter that is gone.
		if (--pending > 0) {
			return;
		}
		ProductBean json = (ProductBean) t;
		// Only the first page of a filter or refresh replaces the cards; other pages append.
		if (fitBoolean && start == 0) {
			mAdapter.clearList();
		}
		mAdapter.addItemsInGrid(json.getProducts());
		if (start == 0) {
			isShowPrice = json.ismShowPrice();
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			total = json.getTotal();
			mListView.setAdapter(mAdapter);
			// An empty result swaps the list for the empty-data view.
			if (total == 0) {
				noDataView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
		// For example, with a total of 20, the replies at 0, 8 and 16 leave start at 24. The next
		// reply at 24 is at least 20, so loading stops. With a total of 0, the first reply stops
		// loading at once.
		if (start >= total) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		start += 8;
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Pull-to-refresh reloads from offset 0; fitBoolean makes the first page replace the cards.
		start = 0;
		fitBoolean = true;
		mListView.removeFooterView(noLoad);
		refreshUrl(start);
	}

	@Override
	protected void refreshUrl(int start) {
		pending++;
		super.refreshUrl(start);
		// Sends the current offset, the logged-in name and the three filter ids. All of these are
		// zero unless a filter event has set them.
		NetWorkTask.getProductNewTask(mActivity,
				"http://api.homestyle.example/v2/product/productFlowNew/?" + "start="
						+ start + "&count=8&user=" + lgName + "&cate=" + cate
						+ "&style=" + style + "&color=" + color, this);
	}

	public class ZrcProductAdapter extends
			ListGridAdapter<Product, ProductListViewHolder> {

		protected ImageLoader mLoader;
		protected DisplayImageOptions options;

		public ZrcProductAdapter(Context context, int totalCardsInRow) {
			super(context, totalCardsInRow);
			if (mLoader == null) {
				mLoader = ImageLoader.getInstance();
			}
			if (options == null) {
				// Images are cached on disk only and decoded as RGB_565, which uses half the
				// memory per pixel of ARGB_8888.
				options = new DisplayImageOptions.Builder().cacheInMemory(false)
						.cacheOnDisk(true)
						.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.resetViewBeforeLoading(true)
						.imageScaleType(ImageScaleType.EXACTLY).build();
			}
		}

		@SuppressLint("InflateParams")
		@Override
		protected Card<ProductListViewHolder> getNewCard(int cardwidth) {
			View cardView = getLayoutInflater().inflate(
					R.layout.guju_product_list_item, null);
			// Each card is at least as tall as it is wide.
			cardView.setMinimumHeight(cardwidth);
			ProductListViewHolder holder = new ProductListViewHolder();
			holder.bigView = (ImageView) cardView.findViewById(R.id.big_view);
			ViewGroup.LayoutParams mParams = holder.bigView.getLayoutParams();
			// The image height is half the screen width minus 20dp. If screenWidth is 1080 and
			// dip2px returns 60, the height is 480 pixels.
			mParams.height = (MyApp.screenWidth / 2)
					- DisplayUtil.dip2px(getContext(), 20);
			holder.bigView.setLayoutParams(mParams);
			holder.titleView = (TextView) cardView.findViewById(R.id.tv_title);
			holder.costView = (TextView) cardView.findViewById(R.id.tv_cost);
			holder.commentView = (TextView) cardView
					.findViewById(R.id.tv_comment);
			return new Card<ProductListViewHolder>(cardView, holder);
		}

		@Override
		protected void setCardView(CardDataHolder<Product> cardDataHolder,
				ProductListViewHolder cardViewHolder) {
			Product product = cardDataHolder.getData();
			// isShowPrice comes from the first page of the latest load, so every card bound
			// afterwards follows that page's setting.
			if (isShowPrice) {
				cardViewHolder.costView.setText("￥" + product.getPrice());
			} else {
				// Without prices, the cost label becomes a blue inquiry link that opens the
				// service dialog with the stored phone number.
				cardViewHolder.costView.setText("询价");
				cardViewHolder.costView.setTextColor(Color.parseColor("#2eb2fe"));
				cardViewHolder.costView
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								ServeCallBack.onServeNewDialog(mActivity, phone);
							}
						});
			}
			cardViewHolder.titleView.setText(product.getTitle().trim());
			cardViewHolder.commentView.setText(product.getCommentNum()
					+ "");
			// Shows only the first image URL of the product.
			mLoader.displayImage(product.getImages().get(0),
					cardViewHolder.bigView, options);
		}

		@Override
		protected void onCardClicked(Product cardData) {
			Intent intent = new Intent(getContext(),
					SingleProductActivity.class);
			intent.putExtra("product_id", cardData.getId());
			// This flag lets the start succeed even when the adapter's context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}

		/**
		 * No child views get their own click handling. The whole-card click and the inquiry label
		 * set in setCardView are the only actions on a card.
		 */
		@Override
		protected void registerChildrenViewClickEvents(
				ProductListViewHolder cardViewHolder,
				ChildViewsClickHandler childViewsClickHandler) {

		}

		@Override
		protected void onChildViewClicked(View clickedChildView,
				Product cardData, int eventId) {

		}
	}

	/**
	 * Keeps the service phone number for the inquiry labels. Cards bound before this reply arrives
	 * get whatever value phone held then.
	 */
	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		PhoneBean bean = (PhoneBean) t;
		phone = bean.getServicePhone();
	}

}

/*
 * Lists the current user's liked products five at a time in a pull-to-refresh list. Both loadMore
 * and refresh go through refreshUrl. onCreate asks for the service phone number, which arrives in
 * onPostHttp, while product pages arrive in onGetHttp and move start forward. The inner adapter
 * draws each product and turns a hidden price into a button that opens a call dialog with that
 * number. While resumed, a bus listener removes the item at the position the product screen sends
 * back, which is the same position onItemClick passed to it.
 */
package cn.com.elsatra.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.SingleProductActivity;
import cn.com.elsatra.android.adapter.GujuListAdapter;
import cn.com.elsatra.android.base.BaseZrcListFragment;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.domain.PhoneBean;
import cn.com.elsatra.android.domain.Product;
import cn.com.elsatra.android.domain.ProductBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class HopeListFragment extends BaseZrcListFragment implements ZrcListView.OnItemClickListener {

	@Inject
	EventBus bus;

	private ZrcHopeListAdapter mAdapter;

	private int start = 0;
	private int total = 0;
	/**
	 * URL-encoded stored user name, used as both the path segment and the user parameter; it stays
	 * null if encoding throws.
	 */
	private String u8;
	private String phone = "10000000000";// 客服电话

	public static HopeListFragment getInstance() {
		HopeListFragment mHopeListFragment = new HopeListFragment();
		return mHopeListFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		// Sent once per creation; the reply comes through onPostHttp and replaces the default
		// phone.
		NetWorkTask.getPhone(mActivity, this);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(1);
		// Created here, but attached to the list only when the first page arrives.
		mAdapter = new ZrcHopeListAdapter();
		try {
			u8 = URLEncoder.encode(mSharedUtil.getSpfName(spf), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		// The first request uses start zero, so its response sets total and attaches the adapter.
		refreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		bus.registerListener("product_pos",
				SingleProductActivity.class.getSimpleName(), new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						int pos = (Integer) event.params[0];
						// If the product being removed is the last one, the empty view is shown
						// and the list hidden before the removal.
						if (mAdapter.getCount() == 1) {
							noData.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
						}
						mAdapter.removePosItem(pos);
						return false;
					}
				});

	}

	@Override
	public void onPause() {
		super.onPause();
		bus.unregisterListener("product_pos", SingleProductActivity.class.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		ProductBean json = (ProductBean) t;
		mAdapter.addItems(json.getProducts());
		// Only the first page closes the refresh, starts load-more, reads total and attaches the
		// adapter.
		if (start == 0) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			total = json.getTotal();
			mListView.setAdapter(mAdapter);
			if (total == 0) {
				noData.setVisibility(View.VISIBLE);
			}
		}
		// Load-more stays on until a response comes back for a start at or past total. With total
		// 7, the pages at 0 and 5 keep it on, and the request at 10 stops it.
		if (start >= total) {
			mListView.stopLoadMore();
		}
		start += 5;
	};

	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Once a page has moved start past zero, a pull-to-refresh is ended as failed and nothing
		// is requested.
		if (start == 0) {
			refreshUrl(start);
		} else {
			mListView.setRefreshFail("");
		}

	}

	@Override
	protected void refreshUrl(int start) {
		super.refreshUrl(start);
		NetWorkTask.getHopeTask(mActivity, "http://api.example/v2/user/" + u8
				+ "/productlikes?start=" + start + "&count=5&user=" + u8, this);
	}

	public class ZrcHopeListAdapter extends GujuListAdapter<Product> {

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {

			View v = null;
			// New rows get a holder with their four views; recycled rows reuse the holder stored
			// in their tag.
			if (arg1 == null) {
				v = LayoutInflater.from(arg2.getContext()).inflate(
						R.layout.guju_hope_item, arg2, false);
				ViewHolder holder = new ViewHolder();
				holder.coverView = (ImageView) v.findViewById(R.id.cover);
				holder.priceView = (TextView) v.findViewById(R.id.price);
				holder.nameView = (TextView) v.findViewById(R.id.name);
				holder.addressView = (TextView) v.findViewById(R.id.address);
				v.setTag(holder);
			} else {
				v = arg1;
			}
			// Online products hide the address and use the red price colour; all others show the
			// address in the yellow one.
			ViewHolder holder = (ViewHolder) v.getTag();
			// 判断产品样式 是在线购买 还是 去店里买
			if ("online".equals(items.get(arg0).getType())) {
				holder.addressView.setVisibility(View.GONE);
				holder.priceView.setTextColor(MyApp.resources.getColor(R.color.guju_hope_list_price_red));
			} else {
				holder.addressView.setVisibility(View.VISIBLE);
				holder.priceView.setTextColor(MyApp.resources.getColor(R.color.guju_hope_list_price_yellow));
				holder.addressView.setText("地址："+items.get(arg0).getAddress());
			}

			// 判断-价格-是-询价-还是-正常价格
			if (items.get(arg0).ismShowPrice()) {
				// Shown prices get a currency sign. Otherwise an inquiry label in blue opens the
				// service dialog with the current phone on click.
				holder.priceView.setText("￥" + items.get(arg0).getPrice());

			} else {
				holder.priceView.setText("询价");
				holder.priceView.setTextColor(Color.parseColor("#2eb2fe"));
				holder.priceView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ServeCallBack.onServeNewDialog(mActivity, phone);
					}
				});
			}
			holder.nameView.setText(items.get(arg0).getTitle());
			// Reads the first image, so every product is expected to carry at least one.
			mLoader.displayImage(items.get(arg0).getImages().get(0),
					holder.coverView, options, mLoadListener);

			return v;
		}

		// 移除指定位置的条目（负数位置除外）
		public void removePosItem(int pos) {
			// Negative positions leave the list unchanged; a valid one is dropped and the list
			// redrawn.
			if (pos >= 0) {
				items.remove(pos);
				notifyDataSetChanged();
			}
		}

		public class ViewHolder {
			public ImageView coverView;
			public TextView priceView;
			public TextView nameView;
			public TextView addressView;
		}
	}

	@Override
	public void onItemClick(ZrcListView parent,
			android.view.View view, int position, long id) {
		long productId = mAdapter.getItem(position).getId();
		Intent intent = new Intent(mActivity, SingleProductActivity.class);
		intent.putExtra("product_id", productId);
		// The product screen sends this position back through the product_pos event to remove the
		// row.
		intent.putExtra("product_pos", position);
		startActivity(intent);

	}

	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		// The service phone from the server replaces the default used by the inquiry dialog.
		PhoneBean bean = (PhoneBean) t;
		phone = bean.getServicePhone();
	}

}

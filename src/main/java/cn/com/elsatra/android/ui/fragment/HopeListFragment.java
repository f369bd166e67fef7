/*
 * Shows the signed-in user's liked products in pages of five, in a pull-to-refresh ZrcListView.
 * onViewCreated URL-encodes the user name and requests offset 0, and each response arrives in
 * onGetHttp. onGetHttp appends the items, sets up the list on the first page and advances start by
 * 5. loadMore asks for the next offset. While resumed, an event-bus listener removes the row whose
 * position SingleProductActivity reports back under "product_pos". The service phone requested in
 * onCreate arrives in onPostHttp and is dialed from a row's "询价" price label.
 */
package cn.com.elsatra.android.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.PhoneBean;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.common.domain.expand.ProductBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleProductActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcListFragment;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class HopeListFragment extends BaseZrcListFragment implements
		ZrcListView.OnItemClickListener {
	/**
	 * Created in onViewCreated, but attached to the list only when the first page arrives in
	 * onGetHttp.
	 */
	ZrcHopeListAdapter mAdapter;
	@Inject
	EventBus bus;

	public static HopeListFragment getInstance() {
		return new HopeListFragment();
	}

	private String encodedUserId;

	/**
	 * start is the offset of the next page to request; total is the item count reported by the
	 * first response.
	 */
	private int start = 0;
	private int total = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection fills bus, which must happen before onResume registers the listener.
		InjectUtil.inject(this);
		// The result is delivered to onPostHttp, which replaces phone.
		IdeabookApi.loadServicePhone(mActivity, this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(1);
		mAdapter = new ZrcHopeListAdapter();
		try {
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run; if it did, encodedUserId would stay null and appear as "null" in the URL.
			encodedUserId = URLEncoder.encode(
					mSharedUtil.getUserName(spf), "UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		// The loading dialog is shown only while the activity is not finishing, since a dialog
		// cannot be attached to a finishing activity's window.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		refreshUrl(start);
	}

	/**
	 * Used for the inquiry dialog until onPostHttp replaces it with the service phone from the
	 * server.
	 */
	String phone = "13800000000";

	@Override
	public void onResume() {
		super.onResume();
		// Registered on resume and removed on pause under the same event name and tag. The count
		// is checked before removal, so a count of 1 means the list is about to become empty and
		// the no-data view is shown instead.
		bus.registerListener("product_pos",
				SingleProductActivity.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						int pos = (Integer) event.params[0];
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
		bus.unregisterListener("product_pos", SingleProductActivity.class
				.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T res) {
		super.onGetHttp(res);
		ProductBean product = (ProductBean) res;
		// Items are appended before the first-page check, so they are already in the adapter when
		// it is attached.
		mAdapter.addItems(product.getProducts());
		// start is still 0 only for the first response: it ends the refresh, enables load-more,
		// records total and attaches the adapter.
		if (start == 0) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			total = product.getTotal();
			mListView.setAdapter(mAdapter);
			if (total == 0) {
				noData.setVisibility(View.VISIBLE);
			}
		}
		// The check runs before the increment. With total 12, responses at offsets 0, 5 and 10
		// pass, start becomes 15, and the next response, which has no items, stops load-more. With
		// total 0 it stops on the first response.
		if (start >= total) {
			mListView.stopLoadMore();
		}
		// The step of 5 must match count=5 in refreshUrl.
		start = start + 5;
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}

	@Override
	protected void refresh() {
		super.refresh();
		// After any response start is at least 5, so a later pull-to-refresh is answered with
		// setRefreshFail instead of a new request.
		if (start == 0) {
			refreshUrl(start);
		} else {
			mListView.setRefreshFail("");
		}
	}

	@Override
	protected void refreshUrl(int start) {
		super.refreshUrl(start);
		// The encoded name fills both the path and the user parameter; URLEncoder turns "a b" into
		// "a+b", giving ".../user/a+b/productlikes?start=5&count=5&user=a+b".
		IdeabookApi.loadCategory(mActivity,"http://api.example/v2/user/"
						+ encodedUserId + "/productlikes?start="
						+ start + "&count=5&user=" + encodedUserId, this);
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		long productId = mAdapter.getItem(position).getId();
		Intent intent = new Intent(mActivity, SingleProductActivity.class);
		intent.putExtra("product_id", productId);
		// The detail activity can send this position back through the "product_pos" event, which
		// triggers removePosItem.
		intent.putExtra("product_pos", position);
		startActivity(intent);
	}

	@Override
	public <T> void onPostHttp(T model) {
		super.onPostHttp(model);
		PhoneBean entity = (PhoneBean) model;
		// Every later tap on an inquiry label reads phone when it is tapped, so it uses this
		// value.
		phone = entity.getServicePhone();
	}

	public class ZrcHopeListAdapter extends GujuListAdapter<Product> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder is created only with a new view. The getTag below serves both new and
			// recycled views.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.guju_hope_item, parent, false);
				ViewHolder holder = new ViewHolder();
				holder.coverView = (ImageView) convertView
						.findViewById(R.id.cover);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.price);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.addressView = (TextView) convertView
						.findViewById(R.id.address);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Only the type "online" hides the address and uses the red price color; any other
			// type, null included, shows the address and uses yellow.
			if ("online".equals(items.get(position).getType())) {
				holder.addressView.setVisibility(View.GONE);
				holder.priceView
						.setTextColor(GujuApplication.resources
								.getColor(R.color.guju_hope_list_price_red));
			} else {
				holder.addressView.setVisibility(View.VISIBLE);
				holder.priceView
						.setTextColor(GujuApplication.resources
								.getColor(R.color.guju_hope_list_price_yellow));
				holder.addressView.setText("地址："
						+ items.get(position).getAddress());
			}
			// When the price is hidden, the label reads "询价" in blue, and tapping it opens the
			// call dialog for the current phone.
			if (items.get(position).ismShowPrice()) {
				holder.priceView.setText("￥"
						+ items.get(position).getPrice());
			} else {
				holder.priceView.setText("询价");
				holder.priceView.setTextColor(Color.parseColor("#2eb2fe"));
				holder.priceView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ServeCallBack.onCallPhoneDialog(mActivity, phone);
					}
				});
			}
			holder.nameView.setText(items.get(position).getTitle());
			// Only the first image is loaded; a product with an empty image list throws here.
			mLoader.displayImage(items.get(position).getImages()
					.get(0), holder.coverView, options,
					mLoadListener);
			return convertView;
		}

		public class ViewHolder {
			public ImageView coverView;
			public TextView priceView;
			public TextView nameView;
			public TextView addressView;
		}

		/**
		 * A pos at or above the item count makes items.remove throw.
		 */
		public void removePosItem(int pos) {
			// A negative position is never removed.
			if (pos >= 0) {
				items.remove(pos);
				notifyDataSetChanged();
			}

		}
	}
}

/*
 * Shows the products of one seller, whose id comes from the "ids" argument, as a list loaded ten
 * at a time. RefreshUrl asks the shared ProductListTask for a page, and the task answers through
 * the success or error callback; success adds items, reads the total on the first page and
 * advances start. totle stays -1 until that first page arrives, so onLoadMore sends nothing before
 * then. The isShowPrice flag from the latest response decides whether rows show a price or an
 * inquiry label that opens a service dialog.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.SingleProductActivity;
import cn.com.elsatra.android.adapter.GujuListAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.domain.Product;
import cn.com.elsatra.android.domain.SellerProduct;
import cn.com.elsatra.android.port.SellerProductCallBack;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.ProductListTask;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SellerProductFragment extends BaseFragment implements
		LoadMoreListView.OnLoadMoreListener, SellerProductCallBack, AdapterView.OnItemClickListener {
	private ProductListTask mTask;

	@InjectView(layout = R.layout.guju_fragment_seller_product)
	LoadMoreListView mListView;

	private SellerProductAdapter mAdapter;

	private int id;

	/**
	 * start is the next offset to request; totle is the total count, with -1 meaning not yet
	 * known.
	 */
	private int start = 0, totle = -1;

	/**
	 * Taken from each response and applied to rows drawn after it.
	 */
	private boolean isShowPrice = false;
	
	private String phone = "13000000000";

	public static class ViewHolder {
		public ImageView icon;
		public TextView nameView;
		public TextView costView;
	}

	private class SellerProductAdapter extends GujuListAdapter<Product> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			// New rows are inflated and their three child views cached in a ViewHolder tag;
			// recycled rows reuse that tag.
			if (convertView == null) {
				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.guju_seller_product_item, parent, false);
				ViewHolder holder = new ViewHolder();
				holder.icon = (ImageView) v.findViewById(R.id.icon);
				holder.nameView = (TextView) v.findViewById(R.id.product_name);
				holder.costView = (TextView) v.findViewById(R.id.product_cost);
				v.setTag(holder);
			} else {
				v = convertView;
			}
			
			
			ViewHolder holder = (ViewHolder) v.getTag();

			// Loads the first image of each product, so every product needs at least one image.
			mLoader.displayImage(items.get(position).getImages().get(0),
					holder.icon);
			holder.nameView.setText(items.get(position).getTitle());
			if(isShowPrice){
				holder.costView.setText("￥" + items.get(position).getPrice());
			}else{
				// With prices hidden, the cost text becomes a clickable inquiry label that opens
				// the service dialog with the phone field.
				holder.costView.setText("询价");
				holder.costView.setTextColor(Color.parseColor("#2eb2fe"));
				holder.costView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ServeCallBack.onServeNewDialog(SellerProductFragment.this.mActivity, phone);
					}
				});
			}

			return v;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InjectUtil.inject(this);

		mAdapter = new SellerProductAdapter();

		mTask = ProductListTask.getInstanceFlowTask();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return mListView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnItemClickListener(this);

		// Arguments must carry an "ids" int; the first page is requested at offset 0.
		id = this.getArguments().getInt("ids");

		RefreshUrl(start);
	}

	@Override
	public void onLoadMore() {
		// Uses <, so no request is made once start reaches totle.
		if (start < totle) {
			RefreshUrl(start);
		}
	}

	private void RefreshUrl(int start) {
		mTask.getSellerProductTask(mActivity, "http://api.homedesign.example/v2/user/seller/" + id
				+ "/product?start=" + start + "&count=10&user=" + lgName, this);
	}

	@Override
	@SuppressLint("InflateParams")
	public void onSucceedSellerProductCallBack(SellerProduct json) {
		mListView.onLoadMoreComplete();

		// Updated before items are added, so the rows drawn for this page already use the new
		// flag.
		isShowPrice = json.ismShowPrice();
		
		mAdapter.addItems(json.getProducts());

		// Only the first page wraps the adapter in the animation adapter and records the total.
		if (start == 0) {
			AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
					mAdapter);
			animAdapter.setAbsListView(mListView);
			mListView.setAdapter(animAdapter);
			totle = json.getTotal();
		}
		// Example: totle 25 gives start 10, 20, 30; at 30 the loading footer is replaced by a
		// freshly inflated end footer. A totle of 0 leaves the footers alone.
		start += 10;
		if (start >= totle && totle != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			View footView = LayoutInflater.from(mActivity).inflate(
					R.layout.guju_load_more, null);
			mListView.addFooterView(footView);
		}

	}

	@Override
	public void onErrorSellerProductCallBack(String json) {
		mListView.onLoadMoreComplete();
		// Ends the loading state and shows the returned text as a toast.
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the adapter count are footer rows and are ignored.
		if (position >= mAdapter.getCount()) {
			return;
		}
		Intent intent = new Intent(mActivity, SingleProductActivity.class);
		intent.putExtra("product_id", mAdapter.getItem(position).getId());
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SellerProductFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SellerProductFragment");
	}

}

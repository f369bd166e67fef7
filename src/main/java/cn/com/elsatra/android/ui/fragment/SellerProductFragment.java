/*
 * Shows a seller's products as a paged list of ten per request, and opens a product's detail
 * screen when a row is tapped. onViewCreated reads the seller id from the "ids" argument and asks
 * for offset 0. Later pages come from onLoadMore while the offset is below the total. The success
 * callback appends each page and, on the first page only, installs an animated wrapper and records
 * the total. It then advances the offset by ten. The price flag from the latest response decides
 * whether rows show a price or an inquiry label.
 */
package cn.com.elsatra.android.ui.fragment;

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

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.common.domain.expand.SellerProduct;
import cn.com.elsatra.android.common.network.callback.SellerProductCallBack;
import cn.com.elsatra.android.common.network.request.NetRequestManager;
import cn.com.elsatra.android.ui.activity.SingleProductActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 商家商品Fragment
 */
public class SellerProductFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SellerProductCallBack, LoadMoreListView.LoadMoreListener {

    private SellerProductAdapter mAdapter;
    private NetRequestManager mTask;
    private int id;
    /**
     * Offset of the next page. Only the success callback advances it, so after a failed request
     * the next load-more asks for the same offset again.
     */
    private int start = 0;
    /**
     * totle starts at -1 so the check in onLoadMore (start < totle) fails until the first
     * response sets the real total. With start 0 and totle -1, no extra request is sent.
     */
    private int totle = -1;
    /**
     * Copied from each response. getView reads it at draw time, so the latest value applies to
     * every row, including rows loaded earlier.
     */
    private boolean isShowPrice = false;

    /**
     * Set by InjectUtil.inject in onCreate from this layout. onCreateView returns it as is, so the
     * inject call must run before the view is requested.
     */
    @InjectView(layout = R.layout.guju_fragment_seller_product)
    LoadMoreListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectUtil.inject(this);
        mAdapter = new SellerProductAdapter();
        mTask = NetRequestManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setOnScrollListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        Bundle bundle = getArguments();
        // The arguments bundle must be set. Bundle.getInt returns 0 when "ids" is absent, and that
        // 0 would go into the URL.
        id = bundle.getInt("ids");
        RefreshUrl(start);
    }

    @Override
    public void onLoadMore() {
        // With a total of 25, offsets 0, 10 and 20 are fetched. start then becomes 30, so no
        // further request is sent.
        if (start < totle) {
            RefreshUrl(start);
        }
    }

    private void RefreshUrl(int start) {
        // The count of ten matches the step added in the success callback. lgName is not declared
        // in this class and is appended without encoding.
        String url = "http://api.homestore.example/v2/user/seller/" + id + "/product?start=" + start
                + "&count=10&user=" + lgName;
        mTask.requestSellerProduct(mActivity, url, this);
    }

    /**
     * Binds each Product to a row showing its thumbnail, its title, and either a price or an
     * inquiry label.
     */
    class SellerProductAdapter extends GujuListAdapter<Product> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. The holder stored in the
            // tag spares findViewById on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.guju_seller_product_item, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.product_name);
                holder.costView = (TextView) convertView.findViewById(R.id.product_cost);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // The first entry of the product's image list is used as the thumbnail.
            loadImage(parent.getContext(), items.get(position).getImages().get(0), holder.icon);
            holder.nameView.setText(items.get(position).getTitle());
            if (isShowPrice) {
                holder.costView.setText("￥" + items.get(position).getPrice());
            } else {
                holder.costView.setText("询价");
                holder.costView.setTextColor(Color.parseColor("#2eb2fe"));
                // Tapping the inquiry label opens the serve dialog with the phone field.
                holder.costView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ServeCallBack.onServeNewDialog(mActivity, phone);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Holds the three child views of a row and is stored as that row's tag.
     */
    public static class ViewHolder {

        public ImageView icon;

        public TextView nameView;

        public TextView costView;

    }

    @SuppressLint("InflateParams")
    @Override
    public void onSucceedSellerProductCallBack(SellerProduct product) {
        mListView.onLoadMoreComplete();
        isShowPrice = product.ismShowPrice();
        mAdapter.addItems(product.getProducts());
        // Only the first page wraps the adapter so rows swing in from the bottom, and only it
        // reads the total. Later pages just append to the same adapter.
        if (start == 0) {
            AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mAdapter);
            animAdapter.setAbsListView(mListView);
            mListView.setAdapter(animAdapter);
            totle = product.getTotal();
        }
        start += 10;
        // Once the offset reaches the total, the loading footer is replaced by the end layout,
        // added as non-selectable. A total of 0 skips this swap.
        if (start >= totle && totle != 0) {
            mListView.removeFooterView(mListView.getmFooterView());
            View footerView = LayoutInflater.from(mActivity).inflate(R.layout.guju_load_more, null);
            mListView.addFooterView(footerView, null, false);
        }

    }

    @Override
    public void onErrorSellerProductCallBack(String Error) {
        mListView.onLoadMoreComplete();
        ToastUtil.show(mActivity, Error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions past the last product, such as a footer row.
        if (position >= mAdapter.getCount()) {
            return;
        }
        Intent intent = new Intent(mActivity, SingleProductActivity.class);
        intent.putExtra("product_id", mAdapter.getItem(position).getId());
        startActivity(intent);
    }

    /**
     * Number passed to the inquiry dialog when the price is hidden.
     */
    String phone = "13500000000";

}

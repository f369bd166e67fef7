/*
 * Shows a two-column grid of products fetched eight at a time, filtered by category, style and
 * color codes. refreshUrl builds each paged request, and onGetHttp applies the response to
 * ZrcProductAdapter, moves the shared start offset forward and decides when paging ends. A filter
 * event from the bus or a pull-to-refresh resets start to 0 and sets fitBoolean, so the first page
 * replaces the old cards. The service phone requested in onCreate arrives through onPostHttp and
 * backs the ask-for-price link that cards show when the server hides prices.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.common.domain.expand.PhoneBean;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.common.domain.expand.ProductBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.FitActivity;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleProductActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.ProductListViewHolder;
import cn.com.elsatra.android.dialog.ServeCallBack;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcProductFragment extends BaseZrcFilterListFragment {

    /**
     * Kept across view re-creation so loaded cards survive; it is attached to the list only when
     * the offset-0 page arrives.
     */
    private ZrcProductAdapter mAdapter;

    @Inject
    EventBus bus;

    /**
     * Offset of the next page to request; grows by 8 after each applied page.
     */
    int start = 0;

    int cate = 0;
    int style = 0;
    int color = 0;

    /**
     * Item count reported with the first page; -1 until then.
     */
    private int total = -1;// 总数

    private boolean isShowPrice;// 判断商品产品介绍中是否显示价格

    /**
     * Set by a filter event or refresh; while true, an offset-0 page clears the grid before adding
     * cards.
     */
    boolean fitBoolean = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InjectUtil.inject(this);

        // The result comes back through onPostHttp, which stores the number in phone.
        IdeabookApi.loadServicePhone(mActivity, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A re-created view gets the existing adapter back at once; a new adapter is attached
        // later, by onGetHttp.
        if (mAdapter == null) {
            mAdapter = new ZrcProductAdapter(mActivity, 2);
        } else {
            mListView.setAdapter(mAdapter);
        }
        // Uses the current offset, so a re-created view asks for the next page rather than
        // reloading page one.
        refreshUrl(start);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("ProductFragment");

        // This key must be the same one onStop passes to unregisterListener.
        bus.registerListener("fit_product_event", FitActivity.class.getSimpleName(),
                new OnEventListener() {

                    @Override
                    public Boolean doInUI(Event event) {
                        fitBoolean = true;

                        noDataView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        mListView.removeFooterView(noLoad);

                        // Params come in the order category, style, color as Integer objects; any
                        // other type makes the cast throw ClassCastException.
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

        bus.unregisterListener("fit_product_event", FitActivity.class.getSimpleName());
    };

    @Override
    public <T> void onGetHttp(T obj) {
        super.onGetHttp(obj);
        // A newer request is still out, so this page belongs to an offset or filter that is gone.
        if (--pending > 0) {
            return;
        }

        ProductBean productBean = (ProductBean) obj;

        // Only a filter or refresh reload clears the old items, and only on its first page.
        if (fitBoolean == true && start == 0) {
            mAdapter.clearList();
        }

        // Appended before the start == 0 block so the adapter already holds the first page when it
        // is attached below.
        mAdapter.addItemsInGrid(productBean.getProducts());

        if (start == 0) {
            // Price visibility and total come only from the offset-0 response; later pages do not
            // change them.
            isShowPrice = productBean.ismShowPrice();

            mListView.setRefreshSuccess("");
            mListView.startLoadMore();

            total = productBean.getTotal();

            mListView.setAdapter(mAdapter);

            // Total 0 swaps the list for the empty-state view, and the check below also stops
            // load-more at once, since 0 >= 0.
            if (total == 0) {
                noDataView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }

        }

        // Compares the offset of the page just applied, before it advances: with total 20, pages
        // at 0, 8 and 16 keep paging, and the response for 24 stops load-more and adds the end
        // footer.
        if (start >= total) {
            mListView.stopLoadMore();
            mListView.addFooterView(noLoad);
        }

        // Must match count=8 in refreshUrl, or pages would overlap or skip items.
        start = start + 8;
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
        // Each call is counted so that onGetHttp can drop responses superseded by a later call.
        pending++;
        super.refreshUrl(start);

        String url = "http://api.homedesign.example/v2/product/productFlowNew/?start=" + start + "&count=8" + "&user=" + lgName
                + "&cate=" + cate + "&style=" + style + "&color=" + color;

        IdeabookApi.loadCategory(mActivity, url, this);

    }

    @Override
    public <T> void onPostHttp(T obj) {
        super.onPostHttp(obj);

        PhoneBean phoneBean = (PhoneBean) obj;
        phone = phoneBean.getServicePhone();
    }

    public class ZrcProductAdapter extends ListGridAdapter<Product, ProductListViewHolder> {

        /** 图片加载器 */
        protected ImageLoader mLoader;
        /** 图片显示的属性 */
        protected DisplayImageOptions options;

        public ZrcProductAdapter(Context context, int row_count) {
            super(context, row_count);

            if (mLoader == null) {
                mLoader = ImageLoader.getInstance();
            }
            if (options == null) {
                // Images are cached on disk but not in memory and decoded as RGB_565, two bytes
                // per pixel; resetViewBeforeLoading clears a reused card's old picture before the
                // new one loads.
                options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY).build();
            }
        }

        @Override
        @SuppressLint("InflateParams")
        protected Card<ProductListViewHolder> getNewCard(int viewType) {
            View view = getLayoutInflater().inflate(R.layout.guju_product_list_item, null);
            // The viewType argument becomes the card's minimum height in pixels.
            view.setMinimumHeight(viewType);

            ProductListViewHolder holder = new ProductListViewHolder();

            holder.bigView = (ImageView) view.findViewById(R.id.big_view);
            ViewGroup.LayoutParams layoutParams = holder.bigView
                    .getLayoutParams();
            // Half the screen width minus 20 dp: on a 1080 px wide screen where dpToPx returns 60,
            // the height is 540 - 60 = 480 px.
            layoutParams.height = GujuApplication.screenWidth / 2 - DisplayUtils.dpToPx(getContext(), 20.0F);
            holder.bigView.setLayoutParams(layoutParams);

            holder.titleView = (TextView) view.findViewById(R.id.tv_title);

            holder.costView = (TextView) view.findViewById(R.id.tv_cost);

            holder.commentView = (TextView) view.findViewById(R.id.tv_comment);

            return new Card<ProductListViewHolder>(view, holder);
        }

        @Override
        protected void setCardView(CardDataHolder<Product> cardDataHolder, ProductListViewHolder holder) {
            Product product = cardDataHolder.getData();

            // isShowPrice is the first page's flag, so every card takes the same branch until a
            // new offset-0 page arrives.
            if (isShowPrice) {
                holder.costView.setText("￥" + product.getPrice());
            } else {
                // With prices hidden, the cost label becomes a blue tappable link that opens the
                // call dialog with the phone stored by onPostHttp.
                holder.costView.setText("询价");
                holder.costView.setTextColor(Color.parseColor("#2eb2fe"));

                holder.costView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 进行电话处理
                        ServeCallBack.onCallPhoneDialog(mActivity, phone);
                    }
                });
            }

            holder.titleView.setText(product.getTitle().trim());

            holder.commentView.setText(product.getCommentNum() + "");

            // Only the first image URL is shown; an empty image list throws
            // IndexOutOfBoundsException here.
            mLoader.displayImage(product.getImages().get(0), holder.bigView, options);

        }

        @Override
        protected void onCardClicked(Product data) {
            Intent i = new Intent(getContext(), SingleProductActivity.class);
            i.putExtra("product_id", data.getId());
            // NEW_TASK lets the start succeed when the adapter's context is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(i);
        }

        /**
         * Left empty, so no child view gets its own handler and taps reach onCardClicked for the
         * whole card.
         */
        @Override
        protected void registerChildrenViewClickEvents(ProductListViewHolder holder, final ChildViewsClickHandler childViewsClickHandler) {

        }

        @Override
        protected void onChildViewClicked(View v, Product data, int position) {

        }

    }

}

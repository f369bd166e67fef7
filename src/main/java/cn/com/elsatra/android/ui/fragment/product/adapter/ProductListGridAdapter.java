/*
 * Feeds ProductObject cards into a card grid with a fixed number of cards per row. getNewCard
 * inflates a card, sizes its photo from the device width and builds the holder; setCardView then
 * fills in each card's first image, HTML-rendered title and yuan price. Tapping a card opens a web
 * view on the product's detail page, keyed by the product id, and passes the first image along.
 * The child-view click hooks are empty, so only whole-card taps do anything.
 */
package cn.com.elsatra.android.ui.fragment.product.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.home.ProductObject;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.adapter.card.CardViewWrapper;
import com.torravex.uiframework.adapter.card.Card;
import com.torravex.uiframework.adapter.card.CardClickListener;
import com.torravex.uiframework.adapter.card.CardGridAdapter;

import java.text.DecimalFormat;

/**
 * 商品列表适配器
 */
public class ProductListGridAdapter extends CardGridAdapter<ProductObject, ProductViewHolder> {


    /**
     * Kept for setImageSquareWidthHeight, which divides by it, so it must be positive.
     */
    private int totalCardsInRow;//每列最大卡片数

    private DecimalFormat decimalFormat = new DecimalFormat("###################.###########");


    /**
     * Constructor
     *
     * @param cardsInRow Total cards per row
     */
    public ProductListGridAdapter(Context context, int cardsInRow) {
        super(context, cardsInRow);
        this.totalCardsInRow = cardsInRow;
    }

    @SuppressLint("InflateParams")
    @Override
    protected CardViewWrapper<ProductViewHolder> getNewCard(int i) {
        View productItemLayout = getLayoutInflater().inflate(R.layout.guju_v2_fragment_product_item_layout, null);
        ProductViewHolder productViewHolder = new ProductViewHolder();
        productViewHolder.bigView = (ImageView) productItemLayout.findViewById(R.id.photo);
        // Sizing happens here rather than in setCardView, so it runs once for each newly created
        // card view.
        setImageSquareWidthHeight(productViewHolder.bigView);
        productViewHolder.title = (TextView) productItemLayout.findViewById(R.id.title);
        productViewHolder.price = (TextView) productItemLayout.findViewById(R.id.price);
        return new CardViewWrapper<>(productItemLayout, productViewHolder);
    }


    //图片展示
    @Override
    protected void setCardView(Card<ProductObject> card, ProductViewHolder holder) {
        ProductObject product = card.getData();
        // Requires a non-empty image list; index 0 is also what onCardClicked passes to the web
        // view.
        loadImageAsBitmap(this.getContext(), product.getImages().get(0), holder.bigView);
        holder.title.setText(Html.fromHtml(product.getTitle()));
        holder.price.setText("￥" + decimalFormat.format(product.getPrice()));
    }

    @Override
    public int getCardSpacing() {
        // 10 dp converted for the current density, e.g. 30 px at density 3; the height formula
        // also uses this value.
        return DisplayUtils.dpToPx(getContext(), 10.0F);// 每个卡片的间距10
    }

    public void setImageSquareWidthHeight(ImageView imgView) {
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        // Each card's share of the screen width minus its share of the n+1 gaps, in integer
        // pixels: width 1080, two cards and 30 px spacing give 540 - 90/2 = 495. Only the height
        // is changed; the width comes from the layout.
        layoutParams.height = getDeviceWidth() / totalCardsInRow - getCardSpacing() * (totalCardsInRow + 1) / totalCardsInRow;
        imgView.setLayoutParams(layoutParams);
    }

    //加载切图
    public void loadImageAsBitmap(Context context, String url, ImageView imgView) {
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(R.drawable.default_image_bg).into(imgView);
    }

    //查看商品详细
    @Override
    protected void onCardClicked(ProductObject product) {
        String productDetailUrl = "http://products.example/src/dist/html/goodsDetails.html?id=" + product.getId();
        ActivityLauncher.startX5WebViewActivity(getContext(), productDetailUrl, "", "", product.getImages().get(0), true);
    }

    @Override
    protected void registerChildrenViewClickEvents(ProductViewHolder productViewHolder, CardClickListener GujuClickEventListener) {

    }

    @Override
    protected void onChildViewClicked(View view, ProductObject productObject, int i) {//卡片中某块区域点击事件

    }
}

/*
 * Caches a product card's photo, title and price views between getNewCard and setCardView.
 */
package cn.com.elsatra.android.ui.fragment.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ProductViewHolder {
    public ImageView bigView;
    public TextView title;
    public TextView price;
}

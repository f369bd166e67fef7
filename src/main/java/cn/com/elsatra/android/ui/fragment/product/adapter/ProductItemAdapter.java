/*
 * Binds ProductObject items into a list of photo-and-price cells, reusing each row view through a
 * holder kept in its tag. Every row but the last shows the product cover and a yuan-prefixed
 * price. The last row hides the price and loads the item's image resource id instead, so the final
 * entry appears as a separate tile.
 */
package cn.com.elsatra.android.ui.fragment.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.home.ProductObject;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

public class ProductItemAdapter extends GujuListAdapter<ProductObject> {

    private Context context;

    /**
     * With no grouping and up to eleven optional fraction digits, prices print without trailing
     * zeros: 12.50 becomes 12.5 and 30.0 becomes 30.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

    public ProductItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_v2_fragment_product_vr_item_layout, parent, false);
            final ViewHoler viewHoler = new ViewHoler();

            viewHoler.photo = (ImageView) convertView.findViewById(R.id.photo);
            viewHoler.price = (TextView) convertView.findViewById(R.id.price);

            convertView.setTag(viewHoler);
        }
        ViewHoler viewHoler = (ViewHoler) convertView.getTag();

        ProductObject productObject = items.get(position);
        if (isLastItem(position)) {
            // INVISIBLE rather than GONE keeps the price's space in the cell. Visibility is set in
            // both branches because a reused row may come from either case.
            viewHoler.price.setVisibility(View.INVISIBLE);
            Glide.with(context).load(productObject.getImageResId()).asBitmap().centerCrop().into(viewHoler.photo);
        } else {
            viewHoler.price.setVisibility(View.VISIBLE);
            viewHoler.price.setText("￥" + decimalFormat.format(productObject.getPrice()));
            loadImageAsBitmap(context, productObject.getCover(), viewHoler.photo);
        }
        return convertView;
    }

    public static class ViewHoler {
        public ImageView photo;
        public TextView price;
    }

    /**
     * True only for the final index; with five items, only position 4 matches.
     */
    public boolean isLastItem(int position) {
        return items.size() == position + 1;
    }
}

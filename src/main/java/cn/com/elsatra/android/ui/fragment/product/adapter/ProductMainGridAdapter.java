/*
 * Binds ProductObject items into the grid cells nested inside each category row. Each cell shows
 * an image loaded from the item's image resource id, plus its title. Cell views are inflated,
 * sized and cached through a holder in the tag only once; later binds only reload the image and
 * the text.
 */
package cn.com.elsatra.android.ui.fragment.product.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.home.ProductObject;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import com.bumptech.glide.Glide;

public class ProductMainGridAdapter extends GujuListAdapter<ProductObject> {

    private Context context;

    public ProductMainGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_v2_fragment_product_main_grid_item_layout, parent, false);
            final ViewHoler viewHoler = new ViewHoler();
            viewHoler.photo = (ImageView) convertView.findViewById(R.id.photo);
            // The height is set only when the cell is first inflated, so reused cells keep it.
            setImageSquareWidthHeight(viewHoler.photo);
            viewHoler.title = (TextView) convertView.findViewById(R.id.price);

            convertView.setTag(viewHoler);
        }
        ViewHoler viewHoler = (ViewHoler)convertView.getTag();
        ProductObject productObject = items.get(position);
        Glide.with(context).load(productObject.getImageResId()).asBitmap().into(viewHoler.photo);
        viewHoler.title.setText(productObject.getTitle());

        return convertView;
    }

    public static class ViewHoler {
        public ImageView photo;
        public TextView title;
    }

    public void setImageSquareWidthHeight(ImageView imgView) {
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A third of the screen width in pixels, e.g. 1080 gives 360; the width is left to the
        // layout.
        params.height = dm.widthPixels / 3;
        imgView.setLayoutParams(params);
    }
}

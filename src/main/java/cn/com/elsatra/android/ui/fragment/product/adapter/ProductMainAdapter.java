/*
 * Shows product categories as list rows, each with a type name and a nested grid of that
 * category's products. For every bound row, a fresh ProductMainGridAdapter is filled with the
 * category's products and set on the row's GridView. A click listener is attached that opens the
 * product search screen for the tapped product. Row views are reused through a holder kept in the
 * view tag.
 */
package cn.com.elsatra.android.ui.fragment.product.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.home.ProductMainObject;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

public class ProductMainAdapter extends GujuListAdapter<ProductMainObject.ProductData> {

    Context context;

    public ProductMainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_v2_fragment_product_main_item_layout, parent, false);
            final ViewHoler viewHoler = new ViewHoler();

            viewHoler.typeName = (TextView) convertView.findViewById(R.id.typeName);
            viewHoler.gridview = (GridView) convertView.findViewById(R.id.gridview);

            convertView.setTag(viewHoler);
        }
        ViewHoler viewHoler = (ViewHoler) convertView.getTag();

        final ProductMainObject.ProductData productData= items.get(position);
        viewHoler.typeName.setText(productData.getTypeName());
        // Building a new grid adapter on every bind means a reused row never keeps the previous
        // category's products.
        ProductMainGridAdapter adapter = new ProductMainGridAdapter(context);
        adapter.addItems(productData.getProductObjects());
        viewHoler.gridview.setAdapter(adapter);

        // The listener captures this row's productData, and its own position indexes that
        // category's product list, not the outer list.
        viewHoler.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The search screen receives type 1 together with the tapped product's title and
                // id.
                bundle.putInt("type", 1);
                bundle.putString("title", productData.getProductObjects().get(position).getTitle());
                bundle.putInt("id", productData.getProductObjects().get(position).getId());
                ActivityLauncher.startContainerActivityNoTitle(context, UITagConstant.UITAG_PRODUCT_SEARCH, bundle);
            }
        });

        return convertView;
    }

    public static class ViewHoler {
        public TextView typeName;
        public GridView gridview;
    }

}

/*
 * Renders rows for VR case beans in the home project list layout: cover image, HTML title, style
 * and house type names, formatted area and budget, and building name. Each cover image address is
 * built from the bean's picture key. The author avatar is always hidden. setDelLike lets callers
 * drop a row by position.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.VRCaseBeans;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import java.text.DecimalFormat;

public class VRCaseAdapter extends GujuListAdapter<VRCaseBeans.VRCaseBean>{
    private Context context;

    public VRCaseAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Removes the row at position and redraws; position must be a valid index.
     */
    public void setDelLike(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(
                            R.layout.guju_v2_home_project_list_item_layout,
                            parent, false);
            ViewHoler holer = new ViewHoler();
            holer.bigView = (ImageView) convertView.findViewById(R.id.icon);
            holer.title = (TextView) convertView.findViewById(R.id.title);
            holer.style = (TextView) convertView.findViewById(R.id.style);
            holer.type = (TextView) convertView.findViewById(R.id.type);
            holer.area = (TextView) convertView.findViewById(R.id.area);
            holer.budget = (TextView) convertView.findViewById(R.id.budget);
            holer.user = (ImageView) convertView.findViewById(R.id.project_round);
            holer.buildingName = (TextView) convertView.findViewById(R.id.buildingname);
            holer.dust = (ImageView) convertView.findViewById(R.id.icon_dust);
            convertView.setTag(holer);
        }
        ViewHoler currentHolder = (ViewHoler) convertView.getTag();
        // The bean's picture key is placed as a path segment of the cover image address.
        String url = "http://image.homeapp.example/vrtour-covor/" + items.get(position).getPicKey() + "/covor.jpg";
        loadImageAsBitmap(parent.getContext(), url, currentHolder.bigView);
        currentHolder.title.setText(Html.fromHtml(items.get(position).getTitle()));
        currentHolder.style.setText(items.get(position).getSolutionStyleName());
        currentHolder.type.setText(items.get(position).getHouseStyleName());

        // The pattern has no grouping and allows up to eleven fraction digits, so trailing zeros
        // are dropped: 120.0 prints as "120", 89.50 as "89.5", and 1234.5 as "1234.5" with no
        // separator.
        DecimalFormat df = new DecimalFormat("###################.###########");
        currentHolder.area.setText("" + df.format(items.get(position).getArea()) + "平方");
        currentHolder.budget.setText("" + df.format(items.get(position).getBudget()) + "万");
        //隐藏头像
        currentHolder.user.setVisibility(View.INVISIBLE);
        currentHolder.buildingName.setText(items.get(position).getBuildingName());
        // Reading the text back from the view treats a null building name the same as an empty
        // one, since a TextView stores null as empty text; GONE then removes the label's space
        // entirely.
        if(TextUtils.isEmpty(currentHolder.buildingName.getText().toString())){
            currentHolder.buildingName.setVisibility(View.GONE);
        }else {
            currentHolder.buildingName.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row and stored in the view's tag.
     */
    public static class ViewHoler {
        public ImageView bigView;
        public ImageView dust;
        public TextView title;
        public TextView style;
        public TextView type;
        public TextView area;
        public TextView budget;
        public ImageView user;
        public TextView buildingName;
    }
}

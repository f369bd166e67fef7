/*
 * Renders one space's images as rows. Each row has an image sized from the image's height and an
 * optional text block with an HTML-rendered description and a run date. The divider is removed on
 * the last row, and the text block is hidden when both description and date are empty. Each image
 * is fetched through loadImage from a URL built from its photo id. openTypeList opens a
 * search-or-tag screen for a type name and does not touch the items.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.details.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.renovationcase.Img;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

public class CompleteImageGroupItemAdapter extends GujuListAdapter<Img> {

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHoler viewHoler = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.guju_v2_fragment_case_details_tab1_item_listitem_layout, parent,
                    false);
            viewHoler = new ViewHoler();
            viewHoler.textAndDateLayout = convertView.findViewById(R.id.textAndDateLayout);
            viewHoler.divisionView = convertView.findViewById(R.id.divisionView);
            viewHoler.bigView = (ImageView) convertView.findViewById(R.id.icon);
            viewHoler.titleView = (TextView) convertView.findViewById(R.id.text1);
            viewHoler.rundate = (TextView) convertView.findViewById(R.id.run_date);
            convertView.setTag(viewHoler);
        }
        viewHoler = (ViewHoler) convertView.getTag();
        // GONE removes the last divider together with its space, so the list ends right at the
        // last image.
        if (position == items.size() - 1) {
            viewHoler.divisionView.setVisibility(View.GONE);
        } else {
            viewHoler.divisionView.setVisibility(View.VISIBLE);
        }
        String photodescription = items.get(position).getPhotodescription();
        // Each optional field sets its visibility in both branches, because a recycled row keeps
        // whatever visibility its previous item left.
        if (!TextUtils.isEmpty(photodescription)) {
            viewHoler.titleView.setVisibility(View.VISIBLE);
            viewHoler.titleView.setText(Html.fromHtml(photodescription));
        } else {
            viewHoler.titleView.setVisibility(View.GONE);
        }
        String runDate = items.get(position).getRundate();
        if (!TextUtils.isEmpty(runDate)) {
            viewHoler.rundate.setText(runDate);
            viewHoler.rundate.setVisibility(View.VISIBLE);
        } else {
            viewHoler.rundate.setVisibility(View.GONE);
        }
        // The wrapper collapses only when both fields are empty; with a date but no description it
        // stays visible and shows only the date.
        if (TextUtils.isEmpty(photodescription) && TextUtils.isEmpty(runDate)) {
            viewHoler.textAndDateLayout.setVisibility(View.GONE);
        } else {
            viewHoler.textAndDateLayout.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = viewHoler.bigView.getLayoutParams();
        // Heights of 600 pixels or less are raised to 600, so a height of 0 or 450 becomes 600
        // while 800 stays 800. The params are then set back so the view is laid out again.
        params.height = items.get(position).getHeight();
        if (params.height <= 600) {
            params.height = 600;
        }

        viewHoler.bigView.setLayoutParams(params);
        // The URL is a fixed prefix, then the photo id, then a fixed suffix.
        String imagePath = "http://img.example/simages/" + items.get(position).getPhotoid() + "_0_9-.jpg";
        loadImage(parent.getContext(), imagePath, viewHoler.bigView);
        return convertView;
    }

    public static class ViewHoler {
        public TextView address;
        public TextView projectname;
        public ImageView user;
        public ImageView bigView;
        public TextView titleView;
        public TextView rundate;
        public View divisionView;
        public View textAndDateLayout;
    }

    /**
     * searchType is not read; only isSearch set to false and typeName go into the bundle.
     */
    public void openTypeList(Context context, String searchType, String typeName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSearch", false);
        bundle.putString("typeName", typeName);
        ActivityLauncher.startContainerActivityWithTitle(context, UITagConstant.UITAG_STRATEGY_SEARCH_OR_TAG, bundle);
    }

}

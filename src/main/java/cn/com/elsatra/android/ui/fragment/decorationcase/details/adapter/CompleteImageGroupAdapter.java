/*
 * Builds the case detail list from Space entries using two row kinds. Position 0 shows the first
 * space's name as HTML-rendered introduction text, and each later position shows a space title
 * above a nested list of its images. addItems rebuilds imags, a flat list of the images of every
 * space in order. A tap on a nested image finds that image's photo id in imags and opens the image
 * viewer with the whole flat list and that index, so photos can be paged across spaces. addItems
 * must run before any tap, since the tap handler reads imags.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.details.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.renovationcase.Img;
import cn.com.elsatra.android.common.domain.renovationcase.Space;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.widget.MyListView;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompleteImageGroupAdapter extends GujuListAdapter<Space> {

    /**
     * View type ids must stay within 0 to getViewTypeCount() - 1, as ListView requires.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    /**
     * Flat list of the images of all spaces, rebuilt by addItems and null until it first runs.
     */
    List<Img> imags;

    @Override
    public int getItemViewType(int position) {
        // Only the first position uses the introduction layout.
        if (position == 0) {
            return TYPE_1;
        }
        return TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, so recycled views are
        // matched to the right layout.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (type) {
                case TYPE_1:
                    convertView = inflater.inflate(R.layout.guju_v2_fragment_case_details_tab1_item_first_layout,
                            parent, false);
                    viewHolder1 = new ViewHolder1(convertView);
                    convertView.setTag(viewHolder1);
                    break;
                case TYPE_2:
                    convertView = inflater.inflate(R.layout.guju_v2_fragment_case_details_tab1_item_layout, parent,
                            false);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder2);
                    break;
            }
        } else {
            // ListView only passes back a convertView of the same view type, so the tag cast
            // matches the layout.
            switch (type) {
                case TYPE_1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_1:
                // A null or empty name falls back to a fixed placeholder text.
                if (!TextUtils.isEmpty(items.get(position).getName())) {
                    viewHolder1.details.setText(Html.fromHtml(items.get(position).getName()));
                } else {
                    viewHolder1.details.setText("暂无简介");
                }
                break;
            case TYPE_2:
                viewHolder2.titleView.setText(items.get(position).getName());
                // A new nested adapter is made on every bind, so a recycled row always shows the
                // images of its current position.
                final CompleteImageGroupItemAdapter adapter = new CompleteImageGroupItemAdapter();
                adapter.addItems(items.get(position).getImg());
                viewHolder2.myListView.setAdapter(adapter);
                // Setting the listener on each bind replaces the one left by the row's previous
                // position.
                viewHolder2.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position2, long id) {
                        // index of the clicked photo among all photos, 0 if not found
                        int photoPosition = 0;
                        // With distinct photo ids, if the spaces hold 3 and 2 images, tapping the
                        // second image of the second space stops at index 4.
                        for (int i = 0; i < imags.size(); i++) {
                            if (imags.get(i).getPhotoid() == adapter.getList().get(position2).getPhotoid()) {
                                photoPosition = i;
                                break;
                            }
                        }
                        Bundle bundle = new Bundle();
                        // imags is always built as an ArrayList, so the cast to Serializable
                        // holds.
                        bundle.putSerializable("photos", (Serializable) imags);
                        bundle.putString("type", "project");
                        bundle.putInt("position", photoPosition);
                        ActivityLauncher.startContainerActivityNoTitle(parent.getContext(), UITagConstant.UITAG_STRATEGY_DETAILS_LOOK_IMAGE, bundle);
                    }
                });
                break;
        }
        return convertView;
    }

    @Override
    public void addItems(List<Space> list) {
        // Rebuilding from items rather than from list keeps imags in line with every space the
        // adapter holds.
        super.addItems(list);
        imags = new ArrayList<Img>();
        for (Space space : items) {
            // A space with a null or empty image list adds nothing.
            if (space.getImg() != null && space.getImg().size() > 0) {
                imags.addAll(space.getImg());
            }
        }
    }

    public static class ViewHolder1 {
        public TextView details;

        public ViewHolder1(View convertView) {
            details = (TextView) convertView.findViewById(R.id.details);
        }
    }

    public static class ViewHolder2 {
        public TextView address;
        public TextView projectname;
        public ImageView user;
        public MyListView myListView;
        public TextView titleView;
        public ImageView bigView;

        public ViewHolder2(View convertView) {
            myListView = (MyListView) convertView.findViewById(R.id.myListview);
            titleView = (TextView) convertView.findViewById(R.id.text1);
        }
    }

    /**
     * Only items are cleared; imags keeps its images until the next addItems.
     */
    public void clearAdapter() {
        items.clear();
    }
}

/*
 * Lists community search results with header rows mixed in: an item whose id is 0 becomes a header
 * drawn from search_hot_layout, and any other id becomes a result row with photo, name, address
 * and counts. getItemViewType picks the kind, getViewTypeCount declares two, and getView inflates
 * or reuses the matching layout and holder, binding data only for result rows. isEnabled uses the
 * same id test, so headers cannot be selected.
 */
package cn.com.elsatra.android.ui.fragment.neighborcase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.neighborcase.SearchContentItemAdapterBean;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

/**
 * @类型名称： SearchListAdapter.java
 */
public class SearchListAdapter extends GujuListAdapter<SearchContentItemAdapterBean> {

    /**
     * View type numbers must lie between 0 and getViewTypeCount() minus one, which these two
     * values do.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    @Override
    public int getItemViewType(int position) {

        if (items.get(position).getId()==0) {
            return TYPE_1;
        }

        return TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Id 0 marks a header, so a click on it is ignored, while an item with id 5 stays
        // clickable.
        if (items.get(position).getId()==0)
            return false;
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (type) {
                case TYPE_1:
                    convertView = inflater.inflate(R.layout.search_hot_layout, parent, false);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    convertView = inflater.inflate(R.layout.search_itemview_layout, parent, false);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            // Header rows show their layout as inflated; no item data is written to them.
            case TYPE_1:
                break;
            case TYPE_2:
                String url = "http://img.homepics.example/simages/" + getPhoto(position) + "_0_9-.jpg";
                loadImage(parent.getContext(), url, holder2.bigView);
                holder2.communityName.setText(items.get(position).getName());
                holder2.address.setText(items.get(position).getAddress());
                // A huxing count of 4 shows as 户型4, and a project count of 12 shows as 案例12.
                holder2.typeNum.setText("户型" + items.get(position).getHuxingCount());
                holder2.caseNum.setText("案例" + items.get(position).getProjectCount());
                break;
        }

        return convertView;
    }

    /**
     * 获得展示的图片
     */
    private int getPhoto(int position) {
        // Uses the item's own photo id when it is non-zero; an item with photo id 0 and cover
        // photo id 77 yields 77.
        if (!"".equals(items.get(position).getPhotoId()) && (items.get(position).getPhotoId() != 0))
            return items.get(position).getPhotoId();
        else
            return items.get(position).getCoverPhotoId();
    }


    public static class ViewHolder1 {

        public TextView hotCommunity;

        public ViewHolder1(View v) {
            hotCommunity = (TextView) v.findViewById(R.id.hot_community);
        }
    }

    public static class ViewHolder2 {
        public ImageView bigView;
        public TextView communityName;
        public TextView address;
        public TextView typeNum;
        public TextView caseNum;

        public ViewHolder2(View v) {
            bigView = (ImageView) v.findViewById(R.id.community_photo);
            communityName = (TextView) v.findViewById(R.id.community_name);
            address = (TextView) v.findViewById(R.id.address);
            typeNum = (TextView) v.findViewById(R.id.type_name);
            caseNum = (TextView) v.findViewById(R.id.case_name);
        }
    }

}

/*
 * Renders community search-result rows from the base adapter's items list. Each row shows a photo
 * passed to loadImage, plus the community name, address and two counts. Views are inflated only
 * when no recycled row is given, and their child views are cached in a ViewHoler set as the tag,
 * which the binding step reads back.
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
 * @类型名称： SearchContentItemAdapter.java
 * @功能描述： 搜索结果adapter
 */
public class SearchContentItemAdapter extends GujuListAdapter<SearchContentItemAdapterBean> {


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled row already holds its ViewHoler in the tag, so the id lookups run once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.search_item_listitem_layout, viewGroup, false);
            ViewHoler holer = new ViewHoler();

            holer.bigView = (ImageView) convertView.findViewById(R.id.community_photo);
            holer.communityName = (TextView) convertView.findViewById(R.id.community_name);
            holer.address = (TextView) convertView.findViewById(R.id.address);
            holer.typeNum = (TextView) convertView.findViewById(R.id.type_name);
            holer.caseNum = (TextView) convertView.findViewById(R.id.case_name);

            convertView.setTag(holer);
        }

        ViewHoler temp = (ViewHoler) convertView.getTag();

        // The photo id sits between a fixed image-host prefix and a fixed suffix, so a photo id of
        // 42 yields a path ending in 42_0_9-.jpg.
        String url = "http://img.homepics.example/simages/" + items.get(position).getPhotoId() + "_0_9-.jpg";
        loadImage(viewGroup.getContext(), url, temp.bigView);
        temp.communityName.setText(items.get(position).getName());
        temp.address.setText(items.get(position).getAddress());
        temp.typeNum.setText(items.get(position).getHuxingCount());
        temp.caseNum.setText(items.get(position).getProjectCount());

        return convertView;
    }

    public static class ViewHoler {
        public ImageView bigView;
        public TextView communityName;
        public TextView address;
        public TextView typeNum;
        public TextView caseNum;

    }

}

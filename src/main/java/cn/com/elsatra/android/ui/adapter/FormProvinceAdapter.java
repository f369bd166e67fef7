/*
 * Lists province names parsed from the provinces.xml asset, one text row each. addItem must run
 * before the list is shown, because the counting and row methods read the parsed bean without a
 * null check.
 */
package cn.com.elsatra.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.FileUtils;
import cn.com.elsatra.android.common.domain.expand.FormProvinceBean;

public class FormProvinceAdapter extends BaseAdapter {
    private Context mContext;
    private FormProvinceBean mBean;

    public FormProvinceAdapter(Context context) {
        mContext = context;
    }

    public void addItem() {
        // Parses only on the first call; later calls keep the same bean.
        if (mBean == null) {
            mBean = FormProvinceBean.getFormProvinceBean(FileUtils.readAssetFile(mContext, "provinces.xml"));
        }
    }

    @Override
    public int getCount() {
        return mBean.getProvinces().size();
    }

    @Override
    public FormProvinceBean.Province getItem(int position) {
        return mBean.getProvinces().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup vg) {
        CityViewHolder holder;
        // Recycled rows reuse the holder kept in the view tag, so only new rows inflate and look
        // up the text view.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_popup_window, vg, false);
            holder = new CityViewHolder();
            holder.tagView = (TextView) view.findViewById(R.id.tag_view);
            view.setTag(holder);
        } else {
            holder = (CityViewHolder) view.getTag();
        }
        // Same lookup as getItem(i).
        holder.tagView.setText(mBean.getProvinces().get(i).getName());
        return view;
    }

    public static class CityViewHolder {
        public TextView tagView;
    }
}

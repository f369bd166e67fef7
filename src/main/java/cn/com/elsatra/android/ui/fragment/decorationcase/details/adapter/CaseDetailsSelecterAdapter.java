/*
 * Renders a list of Space entries as rows that show each space's name. Row views are recycled
 * through a ViewHoler kept as the view tag. The row whose position equals selectIndex is drawn in
 * a fixed highlight color and every other row in white, and the divider under the last row is
 * hidden. setSelectIndex only stores the index, so the caller must trigger a redraw itself.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.details.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.renovationcase.Space;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

/** @类描述: 空间adapter */

public class CaseDetailsSelecterAdapter extends GujuListAdapter<Space> {

    /**
     * -1 matches no position, so no row is highlighted until setSelectIndex is called.
     */
    private int selectIndex = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoler viewHoler = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.guju_v2_fragment_case_details_selecter_list_item_layout,
                    parent, false);
            viewHoler = new ViewHoler();
            viewHoler.room = (TextView) convertView.findViewById(R.id.room);
            viewHoler.line = convertView.findViewById(R.id.line);
            convertView.setTag(viewHoler);
        }
        // The holder is read back for fresh and recycled views alike, because a recycled view
        // still carries the holder from its first inflation.
        viewHoler = (ViewHoler) convertView.getTag();
        viewHoler.room.setText(items.get(position).getName());
        // INVISIBLE hides the last divider but keeps its space in the layout.
        if (position == items.size() - 1) {
            viewHoler.line.setVisibility(View.INVISIBLE);
        } else {
            viewHoler.line.setVisibility(View.VISIBLE);
        }
        // Both branches set a color because a recycled row keeps whatever color its previous
        // position left.
        if (position == selectIndex) {
            viewHoler.room.setTextColor(0xff44f17d);
        } else {
            viewHoler.room.setTextColor(Color.WHITE);
        }
        return convertView;
    }

    public static class ViewHoler {
        public TextView room;
        public View line;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Items are emptied without notifying the list, so the caller must refresh the view.
     */
    public void clearAdapter() {
        items.clear();
    }

}

/*
 * Keeps the card view holders of one row in a list that starts empty and is returned by reference,
 * so callers add to and read it directly.
 */
package cn.com.elsatra.android.ui.adapter.gridListViewAdapter;

import java.util.ArrayList;

/** Row ViewHolder. 行ViewHolder
 */
class RowViewHolder<CVH> {
    private ArrayList<CVH> cardViewHolders;

    public RowViewHolder(){
        cardViewHolders = new ArrayList<CVH>();
    }

    public ArrayList<CVH> getCardViewHolders() {
        return cardViewHolders;
    }
}

/*
 * Keeps the CardPositionInfo entries of one grid row in a list that starts empty and is returned
 * by reference, so callers fill and read it directly.
 */
package cn.com.elsatra.android.ui.adapter.gridListViewAdapter;

import java.util.ArrayList;

/**
 * 行数据保持者
 */
public final class RowDataHolder{
    private ArrayList<CardPositionInfo> cardPositionInfos;

    public RowDataHolder(){
        this.cardPositionInfos = new ArrayList<CardPositionInfo>();
    }

    public ArrayList<CardPositionInfo> getCardPositionInfos() {
        return cardPositionInfos;
    }
}

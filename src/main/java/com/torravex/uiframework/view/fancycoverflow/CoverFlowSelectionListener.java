/*
 * Forwards the cover flow's selection to the player's indicator, taking the position modulo the
 * adapter count so that positions past the count map back onto the dots.
 */
package com.torravex.uiframework.view.fancycoverflow;

import android.view.View;
import android.widget.AdapterView;

class CoverFlowSelectionListener implements AdapterView.OnItemSelectedListener {

    final FancyCoverFlowPlayer player;

    CoverFlowSelectionListener(FancyCoverFlowPlayer player) {
        this.player = player;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        if (player.indicator != null) {
            // Example: with 4 items, position 6 selects dot 2.
            player.indicator.setSeletion(position % player.adapter.getCount());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

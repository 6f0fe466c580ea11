package com.raltefen.kuaikanba.app.adpter.dialog;

import androidx.cardview.widget.CardView;

/**
 * Supplies card views and elevation to whatever arranges the cards.
 */
public interface CardAdapter {

    /**
     * Multiplier applied to the base elevation.
     */
    int MAX_ELEVATION_FACTOR = 4;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);

}

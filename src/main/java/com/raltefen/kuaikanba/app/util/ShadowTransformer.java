package com.raltefen.kuaikanba.app.util;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.adpter.dialog.CardAdapter;

/**
 * Lifts the card in the middle of the pager: while the pages scroll, the card being left sinks to
 * the base elevation and the one coming in rises to MAX_ELEVATION_FACTOR times it; cards away from
 * the middle are drawn a little smaller.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float SIDE_SCALE = 0.9f;

    private final CardAdapter mAdapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void transformPage(View page, float position) {
        // The scale falls evenly from 1 at the middle to 0.9 one page away and stays 0.9 beyond.
        // Position 0.5 gives 0.95.
        float scale = 1 - (1 - SIDE_SCALE) * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float base = mAdapter.getBaseElevation();
        // With base 4 and a factor of 3 the lift is 8, so halfway through a scroll both cards sit
        // at 8.
        float lift = base * (CardAdapter.MAX_ELEVATION_FACTOR - 1);
        setElevation(position, base + lift * (1 - positionOffset));
        // The last page has no following card to raise.
        if (position + 1 < mAdapter.getCount()) {
            setElevation(position + 1, base + lift * positionOffset);
        }
    }

    private void setElevation(int position, float elevation) {
        CardView card = mAdapter.getCardViewAt(position);
        // A null card is skipped.
        if (card != null) {
            card.setCardElevation(elevation);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

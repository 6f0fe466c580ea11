/*
 * Lays out one round labelled bubble per string on a staggered grid of three columns. A tap on a
 * bubble goes to the listener with that bubble's view, and handViewClick takes the view off the
 * layout.
 */
package com.raltefen.kuaikanba.app.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The energy bubbles of the task screens: one round bubble per label, staggered over the view;
 * a tap hands the bubble to the listener, which removes it with {@link #handViewClick} once rewarded.
 */
public class PowerView extends FrameLayout {

    /**
     * Bubbles per row.
     */
    private static final int COLUMNS = 3;

    private OnPowerClickListener mListener;

    public PowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnPowerClickListener listener) {
        mListener = listener;
    }

    public void setPower(List<String> labels) {
        // Each call replaces all the bubbles from the previous one.
        removeAllViews();
        // Bubble side, 56dp scaled by density.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            TextView bubble = new TextView(getContext());
            bubble.setText(labels.get(i));
            bubble.setTextColor(Color.WHITE);
            bubble.setGravity(Gravity.CENTER);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFF3A8EE6);
            bubble.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            // Columns are one and a half bubbles apart. With size 112, column 1 sits at left 168.
            params.leftMargin = (i % COLUMNS) * size * 3 / 2;
            // Rows are one and a half bubbles apart, and odd indexes drop by half a bubble. With
            // size 112, index 1 gets top 56 and index 4 gets top 168.
            params.topMargin = (i / COLUMNS) * size * 3 / 2 + (i % 2) * size / 2;
            bubble.setOnClickListener(v -> {
                // The listener is read at tap time, so setListener also works after setPower.
                if (mListener != null) {
                    mListener.onClick(v);
                }
            });
            addView(bubble, params);
        }
    }

    public void handViewClick(View bubble) {
        removeView(bubble);
    }

    public interface OnPowerClickListener {
        void onClick(View view);
    }
}

package com.raltefen.kuaikanba.app.util.X5Web;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A one-line ticker: shows the entries of its list one after another, a new one each second,
 * from the start again after the last; entries added to the list later join in.
 */
public class VerticalScrolledListview extends AppCompatTextView implements Runnable {

    private static final long INTERVAL_MS = 1000;

    private List<String> mData;
    private int mIndex;

    public VerticalScrolledListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        mData = data;
        mIndex = 0;
        // Drops any pending tick, so only one cycle runs once a new list is set.
        removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        // An empty list stops the ticker until setData is called again.
        if (mData.isEmpty()) {
            return;
        }
        // The modulo wraps the index, so a list of 3 shows entries 0, 1, 2, 0 and on. A list that
        // grows is read at its current size.
        setText(mData.get(mIndex++ % mData.size()));
        postDelayed(this, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}

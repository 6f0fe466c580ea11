/*
 * Single-line ticker that shows the given lines in turn, each scrolling as a marquee. Each line
 * stays for LINE_MILLIS, and then a self-posted runnable shows the next one, wrapping back to the
 * first line.
 */
package com.raltefen.kuaikanba.app.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A one-line notice ticker: shows the given lines in turn, each scrolling as a marquee.
 */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * Time each line stays before the next one replaces it.
     */
    private static final long LINE_MILLIS = 4000;

    private List<String> mTexts;
    private int mIndex;
    private final Runnable mNextLine = this::showNextLine;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee with no limit.
        setMarqueeRepeatLimit(-1);
        // A selected view runs its marquee without having the focus.
        setSelected(true);
    }

    public void setTextArrays(List<String> texts) {
        mTexts = texts;
        mIndex = 0;
        // Drops a pending switch, so a new list never runs two chains of posts at once.
        removeCallbacks(mNextLine);
        showNextLine();
    }

    private void showNextLine() {
        if (mTexts == null || mTexts.isEmpty()) {
            // An empty or null list posts nothing, so the text shown last stays.
            return;
        }
        setText(mTexts.get(mIndex % mTexts.size()));
        mIndex++;
        postDelayed(mNextLine, LINE_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain of posts once the view leaves the window.
        removeCallbacks(mNextLine);
        super.onDetachedFromWindow();
    }
}

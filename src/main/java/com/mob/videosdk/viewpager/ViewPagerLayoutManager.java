/*
 * Makes a LinearLayoutManager behave as a pager that settles on one page at a time and reports
 * page events to a PageChangeListener. When the RecyclerView is attached to a window, the manager
 * installs the PagerSnapHelper and registers itself as the child attach listener. When it is
 * detached, it removes that child listener. Each scroll call records its delta in lastDelta, and
 * two callbacks pass that direction on: onPageSelected, with the snapped position, once scrolling
 * goes idle, and onPageReleased for each child view that detaches. onInitComplete fires once,
 * after the first completed layout that has children while a listener is set.
 */
package com.mob.videosdk.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import video.pager.PageChangeListener;

/**
 * A LinearLayoutManager that snaps to one page at a time and tells its PageChangeListener which page
 * was selected and which was released.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * findSnapView on this helper picks the child the list has settled on, which becomes the
     * selected page.
     */
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public PageChangeListener pageChangeListener;
    /**
     * Set once and never cleared in this class, so a given manager sends onInitComplete at most
     * once.
     */
    public boolean initNotified;
    // direction of the last scroll: 0 or more means towards the next page
    public int lastDelta;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // A layout with no children, or one that happens before a listener is set, does not use up
        // the one-shot notice, so a later layout can still send it.
        if (!initNotified && pageChangeListener != null && getChildCount() > 0) {
            initNotified = true;
            pageChangeListener.onInitComplete();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageChangeListener != null) {
            View page = snapHelper.findSnapView(this);
            if (page != null) {
                // A delta of zero counts as forward, because the test is lastDelta >= 0.
                pageChangeListener.onPageSelected(getPosition(page), lastDelta >= 0);
            }
        }
    }

    /**
     * Empty because the interface requires it; only detaches are reported.
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (pageChangeListener != null) {
            // The direction comes first and the position second here, which is the reverse of the
            // order onPageSelected takes.
            pageChangeListener.onPageReleased(lastDelta >= 0, getPosition(view));
        }
    }
}

/*
 * Shows footer views after the items of whatever adapter is set. setAdapter wraps the given
 * adapter in a WrapAdapter, which reports the inner count plus the footer count. Positions below
 * the inner count pass straight through; the rest map to footers by view type. Footers live in
 * mFooterViews, keyed from FOOTER_TYPE up, and each add or remove refreshes the wrapper. The inner
 * adapter's change events are relayed outward, so callers keep notifying the adapter they set.
 */
package com.raltefen.kuaikanba.library.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以在列表末尾加 footer 的 RecyclerView：setAdapter 把适配器包一层，footer 排在它的条目后面
 */
public final class WrapRecyclerView extends RecyclerView {

    /** View types at and above this one are footers. */
    private static final int FOOTER_TYPE = Integer.MAX_VALUE / 2;

    /**
     * Footers in order, each under a view type of its own, so that a recycled footer holder is
     * never handed a later footer's position.
     */
    private final SparseArray<View> mFooterViews = new SparseArray<>();
    /**
     * Only ever grows, so each new footer gets a key above every earlier one, even after removals.
     * The ascending key order is therefore the add order.
     */
    private int mFootersAdded;
    /**
     * Stays null until an adapter is set; footers added before then are kept and appear once an
     * adapter arrives.
     */
    private WrapAdapter mWrapAdapter;

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter drops the wrapper too, leaving the list with no adapter.
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /** Inflates the layout as a footer and returns its view, typed as the caller keeps it. */
    @SuppressWarnings("unchecked")
    public <V extends View> V addFooterView(@LayoutRes int id) {
        V view = (V) LayoutInflater.from(getContext()).inflate(id, this, false);
        // The first footer gets FOOTER_TYPE and the second FOOTER_TYPE + 1. If the first is then
        // removed, a third still gets FOOTER_TYPE + 2.
        mFooterViews.put(FOOTER_TYPE + mFootersAdded++, view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
        return view;
    }

    public void removeFooterView(View view) {
        // indexOfValue matches by identity, so the caller must pass the very view that
        // addFooterView returned. Any other view is ignored.
        int index = mFooterViews.indexOfValue(view);
        if (index >= 0) {
            mFooterViews.removeAt(index);
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            // Inner positions equal outer positions because footers come after the items, so range
            // events can be relayed unchanged.
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // A move is reported as a full change rather than as a mapped move.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // For example, 5 items and 2 footers give 7.
            return mAdapter.getItemCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int count = mAdapter.getItemCount();
            // With 5 inner items, position 6 yields keyAt(1), the second footer's type. Inner view
            // types must stay below FOOTER_TYPE, or onCreateViewHolder would treat them as
            // footers.
            return position < count ? mAdapter.getItemViewType(position) : mFooterViews.keyAt(position - count);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= FOOTER_TYPE) {
                // The footer view itself becomes the holder's item view. The empty subclass is
                // needed because ViewHolder is abstract.
                return new ViewHolder(mFooterViews.get(viewType)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footers carry their own content, so only item positions are bound.
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Forwards attach and detach so the inner adapter gets them as though it were set
            // directly.
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}

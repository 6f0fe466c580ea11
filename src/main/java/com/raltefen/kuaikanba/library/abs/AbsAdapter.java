/*
 * Base RecyclerView adapter whose ViewHolder subclasses inflate and bind their own rows.
 * onBindViewHolder wires the holder as click listener on the item view and on each registered
 * child id, then calls the holder's onBindView. The holder's onClick sends the item view to the
 * item listener and any other view to the child listener registered under its id. The attached
 * RecyclerView is kept, serving as the inflation parent and being passed to the listeners.
 */
package com.raltefen.kuaikanba.library.abs;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.library.action.ResourcesAction;

/**
 * RecyclerView 适配器基类：条目由 ViewHolder 绑定，条目与子控件的点击交给监听器
 */
public abstract class AbsAdapter extends RecyclerView.Adapter<AbsAdapter.ViewHolder> implements ResourcesAction {

    private final Context mContext;
    /**
     * Set only while the adapter is attached; null otherwise.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;
    /**
     * Child click listeners keyed by view id. A second put with the same id replaces the first.
     */
    private final SparseArray<OnChildClickListener> mChildClickListeners = new SparseArray<>();

    public AbsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnChildClickListener(@IdRes int childId, OnChildClickListener listener) {
        mChildClickListeners.put(childId, listener);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /** The click listeners are set before onBindView, so a holder may still replace them. */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Wiring happens at bind time, so listeners registered later only reach rows bound after
        // that.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(holder);
        }
        for (int i = 0; i < mChildClickListeners.size(); i++) {
            View child = holder.findViewById(mChildClickListeners.keyAt(i));
            // A row without that child id is skipped.
            if (child != null) {
                child.setOnClickListener(holder);
            }
        }
        // Runs after the wiring, so onBindView may replace these click listeners.
        holder.onBindView(position);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // The RecyclerView parent supplies the root's layout params without attaching the
            // view. Before the adapter is attached the parent is null.
            this(LayoutInflater.from(getContext()).inflate(id, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View v) {
            // Layout position, as the list currently shows it at the time of the click.
            int position = getLayoutPosition();
            // The item view goes to the item listener; any other view is looked up by its id.
            if (v == itemView) {
                mItemClickListener.onItemClick(mRecyclerView, v, position);
            } else {
                mChildClickListeners.get(v.getId()).onChildClick(mRecyclerView, v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}

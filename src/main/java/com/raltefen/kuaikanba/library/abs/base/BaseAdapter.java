package com.raltefen.kuaikanba.library.abs.base;

import android.content.Context;

import com.raltefen.kuaikanba.library.abs.AbsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 * <p>
 * setData copies the given list, so a caller that later adds to its own list and then calls
 * addData with the new items shows each item once; getData returns the adapter's own list.
 */
public abstract class BaseAdapter<T> extends AbsAdapter {

    private List<T> mDataSet = new ArrayList<>();
    /**
     * Free for the caller's use; the adapter never reads it.
     */
    private Object mTag;

    public BaseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public T getItem(int position) {
        return mDataSet.get(position);
    }

    public List<T> getData() {
        // The adapter's live list; a caller that changes it must notify the adapter itself.
        return mDataSet;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one.
        mDataSet = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            // A null list is ignored; the whole list is redrawn, not just the added range.
            mDataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }
}

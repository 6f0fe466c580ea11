/*
 * Builds a bottom dialog that lists numbered tags in a RecyclerView and reports the tapped item
 * through OnListener. setList puts the items into MenuAdapter and registers a one-time layout
 * listener. On the first layout, that listener removes itself and posts run, which fixes the list
 * height at 300dp. A tap first dismisses the dialog when auto-dismiss is on, then passes the
 * dialog, position and item to the listener. The constructor sets no layout manager, so the caller
 * supplies one through setLayoutManager.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CollectionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DramaDetailDialog {

    /**
     * Shows episode numbers as tags, highlighting collection items whose isShow flag is true; the
     * items may also be the strings of the string overloads of setList.
     */
    private static final class MenuAdapter extends BaseAdapter<Object> {

        private MenuAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private final class ViewHolder extends AbsAdapter.ViewHolder {

            private final TextView mNameTxt;
            private final RelativeLayout layout;

            ViewHolder() {
                super(R.layout.item_video_drama);
                mNameTxt = findViewById(R.id.mNameTxt);
                layout = findViewById(R.id.layout);
            }

            @Override
            public void onBindView(int position) {
                Object item = getItem(position);
                // The label comes from the position, not the item: the first item shows "1" and
                // the tenth shows "10", whatever the item holds.
                mNameTxt.setText(String.valueOf(position + 1));
                // isShow picks the tag style. Otherwise (and for a string) the plain collection
                // style is used.
                if (item instanceof CollectionBean && ((CollectionBean) item).isShow()) {
                    layout.setBackgroundResource(R.drawable.bg_tag_circular);
                    mNameTxt.setTextColor(getResources().getColor(R.color.text_color_tag));
                } else {
                    layout.setBackgroundResource(R.drawable.bg_collection_circular);
                    mNameTxt.setTextColor(getResources().getColor(R.color.text_color_deep));
                }
            }
        }
    }

    public static final class Builder
            extends AbsDialog.Builder<Builder>
            implements AbsAdapter.OnItemClickListener, View.OnLayoutChangeListener, Runnable {

        private final ImageView mDeleteView;
        private final RecyclerView mRecyclerView;
        private final MenuAdapter mAdapter;

        private boolean mAutoDismiss = true;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_detail_drama);
            // This is the default animation; setGravity replaces it with the scale animation for
            // centred gravities.
            setAnimStyle(AbsDialog.ANIM_BOTTOM);

            mDeleteView = findViewById(R.id.mDeleteView);
            mRecyclerView = findViewById(R.id.list);

            mAdapter = new MenuAdapter(getContext());
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);

            mDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


        public DramaDetailDialog.Builder setLayoutManager(RecyclerView.LayoutManager layout) {
            mRecyclerView.setLayoutManager(layout);
            return this;
        }


        public DramaDetailDialog.Builder setGravity(int gravity) {
            // CENTER and CENTER_VERTICAL select ANIM_SCALE. BOTTOM and any other value keep the
            // animation already set. In every case the base builder then applies the gravity
            // itself.
            switch (gravity) {
                case Gravity.CENTER:
                case Gravity.CENTER_VERTICAL:
                    setAnimStyle(AbsDialog.ANIM_SCALE);
                    break;
                case Gravity.BOTTOM:
                default:
                    break;
            }
            return super.setGravity(gravity);
        }


        public DramaDetailDialog.Builder setList(int... ids) {
            // Each string resource id is resolved to its text, so the adapter receives strings,
            // which onBindView draws in the plain style.
            List<String> data = new ArrayList<>(ids.length);
            for (int id : ids) {
                data.add(getString(id));
            }
            return setList(data);
        }


        public DramaDetailDialog.Builder setList(String... data) {
            // All three setList overloads end in setList(List), which does the real work.
            return setList(Arrays.asList(data));
        }


        public DramaDetailDialog.Builder setList(List data) {
            // 设置数据
            mAdapter.setData(data);

            // 监听 RecyclerView 的 layout 改变
            mRecyclerView.addOnLayoutChangeListener(this);
            return this;
        }


        public DramaDetailDialog.Builder setAutoDismiss(boolean dismiss) {
            // When true (the default), both an item tap and onClick close the dialog. When false,
            // the dialog stays open after a tap and the listener still runs.
            mAutoDismiss = dismiss;
            return this;
        }


        public DramaDetailDialog.Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }


        @Override
        @SingleClick
        public void onClick(View v) {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Dismiss comes before the callback, so with auto-dismiss on, the listener receives a
            // dialog that is already closing.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener != null) {
                // The item reaches the listener as the adapter holds it: a CollectionBean, or a
                // string from the string overloads of setList.
                mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
            }
        }

        /**
         * {@link View.OnLayoutChangeListener}
         */

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The listener removes itself first. This stops later layouts, including the one
            // triggered by the height change in run, from posting run again.
            mRecyclerView.removeOnLayoutChangeListener(this);

            // 延迟到下一次消息循环再调整高度
            post(this);
        }

        /**
         * {@link Runnable}
         */
        @Override
        public void run() {
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            float scale = getActivity().getResources().getDisplayMetrics().density;
            // Converts 300dp to pixels, rounded to the nearest pixel. At density 2.0 this gives
            // 600.5, truncated to 600. At density 2.625 it gives 787.5 + 0.5, which becomes 788.
            int maxHeight = (int) (300 * scale + 0.5f);// 300dp 转成像素
            // The height is set regardless of how many items the list holds, so even a short list
            // takes up 300dp.
            params.height = maxHeight;
            mRecyclerView.setLayoutParams(params);
        }
    }

    /**
     * 快捷菜单回调接口
     *
     * @param <T>
     */
    public interface OnListener<T> {

        /**
         * 条目点击回调
         *
         * @param dialog   对话框对象
         * @param position 当前点击的位置
         * @param data     被点击的数据
         */
        void onSelected(AbsDialog dialog, int position, T data);
    }
}

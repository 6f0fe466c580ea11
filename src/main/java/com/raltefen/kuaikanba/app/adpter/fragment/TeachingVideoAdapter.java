/*
 * Lists beginner tutorial video entries, each shown only as a background image taken from the
 * bean.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.TeackingVideoEntity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;

/**
 * 新手教学视频
 */
public class TeachingVideoAdapter extends BaseAdapter<TeackingVideoEntity> {
    public TeachingVideoAdapter(Context context) {
        super(context);
    }

    /**
     * All rows share one layout, so parent and viewType are unused.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Keep
    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private ImageView imgBg;

        private ViewHolder() {
            super(R.layout.item_teaching_video);
            imgBg = findViewById(R.id.imgBg);
        }

        @Override
        public void onBindView(final int position) {

            final TeackingVideoEntity bean = getItem(position);
            // The cover is a local drawable resource id, set directly with no async loading, so
            // the image is in place as soon as binding ends.
            imgBg.setImageResource(bean.getCover());
        }

    }
}

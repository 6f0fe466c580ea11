/*
 * Binds recommended video items to a simpler row that shows only a cover, a note and a title.
 * There are no badges, no live-category handling and no click handling, and each bind sets all
 * three views from the item at that position.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;

/**
 * 视频产品适配器
 */
@Keep
public final class MovieRecommendAdapter extends BaseAdapter<MovieBean> {


    public MovieRecommendAdapter(Context c) {
        super(c);
    }

    /**
     * The holder inflates its own layout, so parent and viewType are ignored and all rows share
     * one layout.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Keep
    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private LinearLayout mLayout;
        private RoundedImageView mCoverView;
        private TextView mNateTxt;
        private TextView mTitleTxt;

        private ViewHolder() {
            super(R.layout.item_video_movie_recommend);
            mLayout = findViewById(R.id.mLayout);
            mCoverView = findViewById(R.id.mCoverView);
            mNateTxt = findViewById(R.id.mNateTxt);
            mTitleTxt = findViewById(R.id.mTitleTxt);
        }

        @Override
        public void onBindView(final int position) {
            final MovieBean bean = getItem(position);
            // The cover is loaded exactly as stored, without the "=" splitting that MovieAdapter
            // applies. The loading-error image is shown both while the cover loads and if loading
            // fails.
            GlideApp.with(getContext()).load(bean.getCover()).placeholder(R.mipmap.movie_loading_err).error(R.mipmap.movie_loading_err).into(mCoverView);
            mNateTxt.setText(bean.getNote());
            mTitleTxt.setText(bean.getTitle());
        }
    }
}

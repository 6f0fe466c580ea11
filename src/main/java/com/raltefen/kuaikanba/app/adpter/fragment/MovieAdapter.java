/*
 * Shows a grid or list of video items, each with a cover, title, a note line and an optional "new"
 * or "hot" badge. It binds every row from one layout and treats live-category items differently
 * from other videos, both in how they are drawn and in where a tap leads. The holder looks up its
 * child views once in its constructor. onBindView then sets every view on each bind, because
 * holders are reused for other rows.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.MovieConstant;
import com.raltefen.kuaikanba.app.ui.activity.home.DetailActivity;
import com.raltefen.kuaikanba.app.ui.activity.home.LiveActivity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;

/**
 * 视频产品适配器
 */
@Keep
public final class MovieAdapter extends BaseAdapter<MovieBean> {


    public MovieAdapter(Context c) {
        super(c);
    }

    /**
     * Each holder builds its own item view from the layout id it passes to its base class, so
     * parent and viewType are not used and every row uses the same layout.
     */
    @NonNull
    @Override
    public MovieAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Holds the views of one row, found once when the holder is built, so binding only has to set
     * their content.
     */
    @Keep
    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private LinearLayout mLayout;
        private RoundedImageView mCoverView;
        private TextView mNateTxt;
        private TextView mTitleTxt;
        private ImageView mTagView;
        private RelativeLayout mMastLayout;

        private ViewHolder() {
            super(R.layout.item_video_movie);
            mLayout = findViewById(R.id.mLayout);
            mCoverView = findViewById(R.id.mCoverView);
            mNateTxt = findViewById(R.id.mNateTxt);
            mTitleTxt = findViewById(R.id.mTitleTxt);
            mTagView = findViewById(R.id.mTagView);
            mMastLayout = findViewById(R.id.mMastLayout);
        }

        @Override
        public void onBindView(final int position) {

            final MovieBean bean = getItem(position);

            mTitleTxt.setText(bean.getTitle());

            // The commend flag takes precedence over the hot flag: an item with commend 1 and hot
            // 1 shows only the new badge. A null or zero value counts as not set. The GONE branch
            // is needed so a reused holder does not keep a badge from an earlier row.
            if (bean.getCommend() != null && bean.getCommend() > 0) { //最新
                mTagView.setVisibility(View.VISIBLE);
                mTagView.setImageResource(R.mipmap.movie_home_new);
            } else if (bean.getHot() != null && bean.getHot() > 0) { //最热
                mTagView.setVisibility(View.VISIBLE);
                mTagView.setImageResource(R.mipmap.movie_home_hot);
            } else {
                mTagView.setVisibility(View.GONE);
            }

            // For live items the note holds the image address, so it is loaded into the cover view
            // instead of being shown as text, and the mask background is cleared.
            if (bean.getCategoryId() == MovieConstant.LIVE.code()) { //直播
                mNateTxt.setVisibility(View.GONE);
                mMastLayout.setBackgroundResource(R.color.transparent);
                GlideApp.with(getContext()).load(bean.getNote()).placeholder(R.mipmap.movie_loading_err).error(R.mipmap.movie_loading_err)
                        .into(mCoverView);
            } else {
                mNateTxt.setVisibility(View.VISIBLE);
                mNateTxt.setText(bean.getNote());
                mMastLayout.setBackgroundResource(R.drawable.video_shape_mask);
                if (!StringUtils.isEmpty(bean.getCover()) && bean.getCover().contains("=")) {
                    String[] url = bean.getCover().split("=");
                    if (url.length > 1) {
                        GlideApp.with(getContext()).load(url[1]).placeholder(R.mipmap.movie_loading_err).error(R.mipmap.movie_loading_err)
                                .into(mCoverView);
                    } else {
                        GlideApp.with(getContext()).load(bean.getCover()).placeholder(R.mipmap.movie_loading_err).error(R.mipmap.movie_loading_err)
                                .into(mCoverView);
                    }
                } else {
                    GlideApp.with(getContext()).load(bean.getCover()).placeholder(R.mipmap.movie_loading_err).error(R.mipmap.movie_loading_err)
                            .into(mCoverView);
                }
            }

            // A new listener is set on each bind so that it captures this row's bean. The id is
            // passed as the "id" extra, and the category picks the target screen: live items go to
            // LiveActivity and all others go to DetailActivity.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getId());
                    if (bean.getCategoryId() == MovieConstant.LIVE.code()) { //直播
                        intent.setClass(getContext(), LiveActivity.class);
                    } else {
                        intent.setClass(getContext(), DetailActivity.class);
                    }
                    getContext().startActivity(intent);
                }
            });

        }
    }
}

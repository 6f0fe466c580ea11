/*
 * Shows movie search results as rows of cover, title and optional note, and opens the detail
 * screen when a row is tapped. The adapter only creates holders. Each holder inflates the search
 * row layout once and caches its child views, then on each bind reads the MovieBean at that
 * position from the base adapter's data. Cover images go through Glide, which uses one fallback
 * image for both loading and failure. The row click passes the movie id to DetailActivity under
 * the "id" extra.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.MovieConstant;
import com.raltefen.kuaikanba.app.ui.activity.home.DetailActivity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;

public final class MovieSearchAdapter extends BaseAdapter<MovieBean> {

    public MovieSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * A holder is created per row by onCreateViewHolder, and its view lookups run once in the
     * constructor so that binds only set content.
     */
    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private LinearLayout mLayout;
        private RoundedImageView mCoverView;
        private TextView mTitleTxt, mNateTxt;
        private ImageView mTagView;

        private ViewHolder() {
            super(R.layout.item_video_search);
            mLayout = findViewById(R.id.mLayout);
            mCoverView = findViewById(R.id.mCoverView);
            mTitleTxt = findViewById(R.id.mTitleTxt);
            mNateTxt = findViewById(R.id.mNateTxt);
            mTagView = findViewById(R.id.mTagView);
        }

        @Override
        public void onBindView(int position) {
            MovieBean bean = getItem(position);
            if (!StringUtils.isEmpty(bean.getCover()) && bean.getCover().contains("=")) {
                String[] url = bean.getCover().split("=");
                // split drops trailing empty pieces, so a cover ending in "=" such as "abc="
                // yields one piece and falls back to loading the whole string.
                if (url.length > 1) {
                    GlideApp.with(getContext())
                            .load(url[1])
                            .placeholder(R.mipmap.movie_loading_err)
                            .error(R.mipmap.movie_loading_err)
                            .into(mCoverView);
                } else {
                    GlideApp.with(getContext())
                            .load(bean.getCover())
                            .placeholder(R.mipmap.movie_loading_err)
                            .error(R.mipmap.movie_loading_err)
                            .into(mCoverView);
                }
            } else {
                // Empty covers and covers without "=" are handed to Glide unchanged.
                GlideApp.with(getContext())
                        .load(bean.getCover())
                        .placeholder(R.mipmap.movie_loading_err)
                        .error(R.mipmap.movie_loading_err)
                        .into(mCoverView);
            }

            mTitleTxt.setText(bean.getTitle());

            // The note is shown only for these four categories and hidden for others, so a
            // recycled row never keeps the previous item's note.
            int type = bean.getCategoryId();
            if (MovieConstant.MOVIE.code() == type){
                mNateTxt.setVisibility(View.VISIBLE);
                mNateTxt.setText(bean.getNote());
            } else if (MovieConstant.TV.code() == type){
                mNateTxt.setVisibility(View.VISIBLE);
                mNateTxt.setText(bean.getNote());
            } else if (MovieConstant.VARIETY.code() == type){
                mNateTxt.setVisibility(View.VISIBLE);
                mNateTxt.setText(bean.getNote());
            } else if (MovieConstant.ANIMATION.code() == type){
                mNateTxt.setVisibility(View.VISIBLE);
                mNateTxt.setText(bean.getNote());
            } else {
                mNateTxt.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures this bind's bean, so a recycled
            // row opens the item it currently shows rather than an earlier one.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getId());
                    intent.setClass(getContext(), DetailActivity.class);
                    getContext().startActivity(intent);
                }
            });
        }
    }
}

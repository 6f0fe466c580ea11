/*
 * Shows movie cards, each with a rounded cover loaded through Glide, a note line and a title taken
 * from the bean. The adapter holds no state of its own, and each bind fills every view from the
 * item at that position.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;

public final class MovieMoreAdapter extends BaseAdapter<MovieBean> {

    public MovieMoreAdapter(Context context) {
        super(context);
    }


    @Override
    public MovieMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieMoreAdapter.ViewHolder();
    }


    private final class ViewHolder extends AbsAdapter.ViewHolder {
        private LinearLayout mLayout;
        private RoundedImageView mCoverView;
        private TextView mNateTxt;
        private TextView mTitleTxt;

        private ViewHolder() {
            super(R.layout.item_video_movie);
            mLayout = findViewById(R.id.mLayout);
            mCoverView = findViewById(R.id.mCoverView);
            mNateTxt = findViewById(R.id.mNateTxt);
            mTitleTxt = findViewById(R.id.mTitleTxt);
        }

        @Override
        public void onBindView(int position) {
            MovieBean bean = getItem(position);
                // The row container is made visible on every bind no matter what the bean holds,
                // so no item can leave its row hidden.
                mLayout.setVisibility(View.VISIBLE);
                GlideApp.with(getContext()).load(bean.getCover()).into(mCoverView);
                // The note and title are set on every bind, so a recycled row never shows text
                // from the previous item.
                mNateTxt.setText(bean.getNote());
                mTitleTxt.setText(bean.getTitle());
        }
    }
}

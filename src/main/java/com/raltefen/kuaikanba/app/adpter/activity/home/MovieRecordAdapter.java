/*
 * Shows the play history, with the cover, title, note, episode text and play time of each entry.
 * setEditShow switches every row into a selection mode that shows checkboxes. In that mode a tap
 * flips the bean's choose flag and refreshes the list; outside it a tap opens the detail screen
 * with the entry's id. Because the selection is kept on the beans, the chosen entries can be found
 * by scanning the data.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.MovieConstant;
import com.raltefen.kuaikanba.app.ui.activity.home.DetailActivity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MoviePlayHistoryBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;

import java.text.SimpleDateFormat;

public final class MovieRecordAdapter extends BaseAdapter<MoviePlayHistoryBean> {
    /**
     * One flag shared by all rows; it is read both when a row is bound and when it is tapped.
     */
    private boolean isEditShow;

    public MovieRecordAdapter(Context context) {
        super(context);
    }


    @Override
    public MovieRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieRecordAdapter.ViewHolder();
    }

    /**
     * notifyDataSetChanged rebinds every row so the checkboxes appear or disappear together. The
     * beans' choose flags are left as they are when edit mode is turned off.
     */
    public void setEditShow(boolean isShow) {
        isEditShow = isShow;
        notifyDataSetChanged();
    }


    private final class ViewHolder extends AbsAdapter.ViewHolder {
        private RelativeLayout mLayout;

        private RoundedImageView mCoverView;
        private TextView mTitleTxt;
        private TextView mPlayNumberTxt;
        private TextView mDateTxt;
        private TextView mNateTxt;
        private ImageView mChooseView;


        private ViewHolder() {
            super(R.layout.item_video_record);
            mLayout = findViewById(R.id.mLayout);
            mCoverView = findViewById(R.id.mCoverView);
            mTitleTxt = findViewById(R.id.mTitleTxt);
            mPlayNumberTxt = findViewById(R.id.mPlayNumberTxt);
            mDateTxt = findViewById(R.id.mDateTxt);
            mNateTxt = findViewById(R.id.mNateTxt);
            mChooseView = findViewById(R.id.mChooseView);
        }

        @Override
        public void onBindView(int position) {
            MoviePlayHistoryBean bean = getItem(position);
            // 封面地址含"="时取其后的部分作为图片地址
            if (StringUtils.isEmpty(bean.getCover()) || !bean.getCover().contains("=")) {
                // An empty cover, or one with no "=", is loaded as it is, with the error image
                // shown while it loads and if loading fails.
                GlideApp.with(getContext()).load(bean.getCover()).placeholder(R.mipmap.movie_loading_err).error(R.mipmap.movie_loading_err).into(mCoverView);
            } else {
                // Only the part between the first and second "=" is used. "a=b" loads "b", "a=b=c"
                // also loads "b", and "abc=" splits to a single element because trailing empty
                // strings are dropped, so the whole cover is loaded.
                String[] url = bean.getCover().split("=");
                if (url.length > 1) {
                    GlideApp.with(getContext()).load(url[1]).placeholder(R.mipmap.movie_loading_err).error(R.mipmap.movie_loading_err).into(mCoverView);
                } else {
                    GlideApp.with(getContext()).load(bean.getCover()).placeholder(R.mipmap.movie_loading_err).error(R.mipmap.movie_loading_err).into(mCoverView);

                }
            }

            mTitleTxt.setText(bean.getTitle());
            // In edit mode the checkbox picture follows the bean's choose flag, so a recycled row
            // shows the right state for its item.
            if (isEditShow) {
                mChooseView.setVisibility(View.VISIBLE);
                if (!bean.isChoose()) {
                    mChooseView.setImageResource(R.drawable.compound_normal_ic);
                } else {
                    mChooseView.setImageResource(R.drawable.checkbox_checked_ic);
                }
            } else {
                mChooseView.setVisibility(View.GONE);
            }
            if (StringUtils.isEmpty(bean.getNote())) {
                mNateTxt.setVisibility(View.GONE);
            } else {
                mNateTxt.setVisibility(View.VISIBLE);
                mNateTxt.setText(bean.getNote());
            }
            // The episode text shows only when the collect value is not empty and the category is
            // not the MOVIE code.
            if (StringUtils.isEmpty(bean.getCollect())) {
                mPlayNumberTxt.setVisibility(View.GONE);
            } else {
                if (bean.getCategoryId() == MovieConstant.MOVIE.code()){
                    mPlayNumberTxt.setVisibility(View.GONE);
                }else {
                    mPlayNumberTxt.setVisibility(View.VISIBLE);
                    mPlayNumberTxt.setText(bean.getCollect());
                }
            }
            // The play time is formatted with the device's default time zone;
            // DateFormat.format(Object) takes a Date or a Number of epoch milliseconds, and any
            // other type throws IllegalArgumentException.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = formatter.format(bean.getPlayTime());
            mDateTxt.setText(dateString);

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i("==========",bean);
                    // In edit mode a tap only flips the selection and rebinds all rows. Otherwise
                    // it always opens DetailActivity, whatever the category.
                    if (isEditShow) {
                        bean.setChoose(!bean.isChoose());
                        notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("id",bean.getId());

                        intent.setClass(getContext(), DetailActivity.class);
                        getContext().startActivity(intent);
                    }
                    Logger.d( bean);
                }
            });
        }
    }
}

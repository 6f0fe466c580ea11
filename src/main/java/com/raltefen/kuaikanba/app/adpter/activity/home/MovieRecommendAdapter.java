/*
 * Shows a ranked list of movie titles with a one-based rank badge whose colour marks the top three
 * places. Tapping a row opens a screen for that movie, passing its id, and the movie's category
 * decides which screen that is.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.MovieConstant;
import com.raltefen.kuaikanba.app.ui.activity.home.DetailActivity;
import com.raltefen.kuaikanba.app.ui.activity.home.LiveActivity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;

public final class MovieRecommendAdapter extends BaseAdapter<MovieBean> {

    public MovieRecommendAdapter(Context context) {
        super(context);
    }


    @Override
    public MovieRecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieRecommendAdapter.ViewHolder();
    }


    private final class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView mNameTxt;
        private TextView mSortTxt;
        private LinearLayout layout;


        private ViewHolder() {
            super(R.layout.item_video_sreach_recommend_movie);
            mNameTxt = findViewById(R.id.mNameTxt);
            mSortTxt = findViewById(R.id.mSortTxt);
            layout = findViewById(R.id.layout);

        }




        @Override
        public void onBindView(int position) {
            MovieBean bean = getItem(position);
            // The badge colour depends only on the row position, not on the item: position 0 (rank
            // 1), position 1 and position 2 each get their own colour, and position 3 onward all
            // share the deep text colour.
            if (position == 0) {
                mSortTxt.setBackgroundColor(getResources().getColor(R.color.circle_red_finish));
            } else if (position == 1) {
                mSortTxt.setBackgroundColor(getResources().getColor(R.color.video_tab_bg));
            } else if (position == 2) {
                mSortTxt.setBackgroundColor(getResources().getColor(R.color.circle_red_unfinish));
            } else {
                mSortTxt.setBackgroundColor(getResources().getColor(R.color.text_color_deep));

            }
            // The rank is the position plus one, so the first row reads "1".
            mSortTxt.setText(String.valueOf(position + 1));
            mNameTxt.setText(bean.getTitle());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The movie id travels in the intent under the key "id".
                    intent.putExtra("id",bean.getId());
                    // Only a category equal to the LIVE code opens LiveActivity; every other
                    // value, including unknown ones, opens DetailActivity.
                    if (bean.getCategoryId() == MovieConstant.LIVE.code()) {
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

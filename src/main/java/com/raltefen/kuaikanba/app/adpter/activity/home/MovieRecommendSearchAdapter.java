/*
 * Shows search-recommendation sections, each with a title and a nested ranked list of movies drawn
 * by MovieRecommendAdapter. A section whose movie list is null or empty keeps its title but hides
 * the nested list.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.TypeBean;

public final class MovieRecommendSearchAdapter extends BaseAdapter<TypeBean> {

    public MovieRecommendSearchAdapter(Context context) {
        super(context);
    }


    @Override
    public MovieRecommendSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieRecommendSearchAdapter.ViewHolder();
    }


    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private RecyclerView mRecyclerView;
        private TextView mNameTxt;

        private ViewHolder() {
            super(R.layout.item_video_sreach_recommend);
            mRecyclerView = findViewById(R.id.mRecyclerView);
            mNameTxt = findViewById(R.id.mNameTxt);
        }

        @Override
        public void onBindView(int position) {
            TypeBean bean = getItem(position);
            mNameTxt.setText(bean.getTitle());
            // The null check runs before size(), so a section with no movie list shows only its
            // title.
            if (bean.getMovies() != null && bean.getMovies().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                // A new inner adapter is built and filled on every bind, so the nested list always
                // shows the current section's movies, even when the row view is recycled from
                // another section.
                MovieRecommendAdapter movieAdapter = new MovieRecommendAdapter(getContext());
                mRecyclerView.setAdapter(movieAdapter);
                movieAdapter.setData(bean.getMovies());
            }else {
                mRecyclerView.setVisibility(View.GONE);
            }

        }
    }
}

/*
 * Builds a feed of category sections, each with a title, an action label, an optional native ad
 * and a nested grid of movies. On each bind the holder picks the grid shape from the section's
 * category id and creates a fresh MovieAdapter for that section's movies. Taps on the action label
 * go to the listener set through setOnItemClickListener. Ads come from RewardAdUtil and are placed
 * into the ad container only when they load; load errors are ignored.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.MovieConstant;
import com.raltefen.kuaikanba.app.util.GDTAdUtil;
import com.raltefen.kuaikanba.app.util.RewardAdUtil;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.TypeBean;

public final class CategoryMovieAdapter extends BaseAdapter<TypeBean> {

    public CategoryMovieAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AbsAdapter.ViewHolder {

        public LinearLayout layout;
        public TextView mMoreLayout;
        public TextView mTypeNameTxt;
        public RecyclerView mMovieRecyclerView;
        public FrameLayout mAdLayout;

        private ViewHolder() {
            super(R.layout.item_video_layout);
            layout = findViewById(R.id.layout);
            mMoreLayout = findViewById(R.id.mMoreLayout);
            mTypeNameTxt = findViewById(R.id.mTypeNameTxt);
            mMovieRecyclerView = findViewById(R.id.mMovieRecyclerView);
            mAdLayout = findViewById(R.id.mAdLayout);
        }

        @Override
        public void onBindView(int position) {
            TypeBean bean = getItem(position);
            mTypeNameTxt.setText(bean.getTitle());

            // The label is reset on every bind because live sections overwrite it below and rows
            // are recycled.
            mMoreLayout.setText("换一批");

            // Only the third section gets an ad here; every other position hides the container so
            // a recycled row does not keep one.
            if (position == 2) {
                mAdLayout.setVisibility(View.VISIBLE);
                RewardAdUtil.loadNativeAd((Activity) getContext(), new GDTAdUtil.OnBannerAdListener() {
                    @Override
                    public void resultAdView(View adView) {
                        // Old ad views are removed first so that repeated binds of the same row do
                        // not stack ads.
                        mAdLayout.removeAllViews();
                        mAdLayout.addView(adView);
                    }

                    @Override
                    public void error() {

                    }
                });
            } else {
                mAdLayout.setVisibility(View.GONE);
            }

            GridLayoutManager layoutManager = null;
            // A category id like "5_12" is split on "_" and its first piece is compared with the
            // live category code. That piece must be numeric, or Integer.parseInt throws
            // NumberFormatException. Ids without "_" get the three-column grid.
            if (bean.getCategoryId().contains("_")) {
                String category = bean.getCategoryId().split("_")[0];

                // Live sections use a two-column grid and the other label, and they redo the ad
                // choice: only position 1 keeps the container visible. A live section at position
                // 2 therefore hides the ad requested above.
                if (Integer.parseInt(category) == MovieConstant.LIVE.code()) {
                    mMoreLayout.setText("更多");
                    layoutManager = new GridLayoutManager(getContext(), 2);

                    if (position == 1) {
                        mAdLayout.setVisibility(View.VISIBLE);
                        RewardAdUtil.loadNativeAd((Activity) getContext(), new GDTAdUtil.OnBannerAdListener() {
                            @Override
                            public void resultAdView(View adView) {
                                mAdLayout.removeAllViews();
                                mAdLayout.addView(adView);
                            }

                            @Override
                            public void error() {

                            }
                        });
                    } else {
                        mAdLayout.setVisibility(View.GONE);
                    }

                } else {
                    layoutManager = new GridLayoutManager(getContext(), 3 );
                    // In a grid of three, a section with exactly seven movies lets the first one
                    // take the whole row, giving rows of 1, 3 and 3. Any other count uses one cell
                    // per movie. Here position is the nested item index, not the section index.
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (bean.getMovies().size() == 7 && position == 0) {
                                return 3;
                            } else {
                                return 1;
                            }
                        }
                    });
                }
            } else {
                layoutManager = new GridLayoutManager(getContext(), 3 );
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (bean.getMovies().size() == 7 && position == 0) {
                            return 3;
                        } else {
                            return 1;
                        }
                    }
                });
            }

            // A new MovieAdapter and the chosen layout manager are attached on every bind.
            // Sections whose movies are null or empty hide the grid instead.
            if (bean.getMovies() != null && bean.getMovies().size() > 0) {
                mMovieRecyclerView.setVisibility(View.VISIBLE);
                MovieAdapter movieAdapter = new MovieAdapter(getContext());
                mMovieRecyclerView.setLayoutManager(layoutManager);
                mMovieRecyclerView.setAdapter(movieAdapter);
                movieAdapter.setData(bean.getMovies());
            } else {
                mMovieRecyclerView.setVisibility(View.GONE);
            }

            mMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the section root and the section position. It must be
                    // set before the label is tapped, because it is called without a null check.
                    onItemClickListener.onItemClick(layout, position);
                }
            });
        }
    }

    /**
     * Registers the single receiver of action-label taps; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        public void onItemClick(View view, int pos);
    }

    private OnItemClickListener onItemClickListener;
}

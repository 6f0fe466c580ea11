/*
 * Shows history entries as search-tag chips, each labelled with its bean's title. Every row gets
 * the same background and text colour, so rows differ only in their text.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieHistoryBean;

public final class MovieHistoryTagAdapter extends BaseAdapter<MovieHistoryBean> {

    public MovieHistoryTagAdapter(Context context) {
        super(context);
    }


    @Override
    public MovieHistoryTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieHistoryTagAdapter.ViewHolder();
    }


    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private TextView mNameTxt;
        private RelativeLayout layout;

        private ViewHolder() {
            super(R.layout.item_video_sreach_tag);
            mNameTxt = findViewById(R.id.mNameTxt);
            layout = findViewById(R.id.layout);


        }

        @Override
        public void onBindView(int position) {
            MovieHistoryBean bean = getItem(position);
            mNameTxt.setText(bean.getTitle());
            // The style is fixed rather than taken from the item, so no row state carries over
            // when a view is recycled.
            layout.setBackgroundResource(R.drawable.bg_sreach_tag_circular);
            mNameTxt.setTextColor(getResources().getColor(R.color.text_color_deep));

        }
    }
}

/*
 * Lists the play sources of a title as text tabs and marks one of them as selected. The selection
 * is not stored per item: each bind compares its position with the adapter tag. The tag must
 * therefore hold an Integer before binding, and the list must be redrawn whenever the selection
 * changes.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CollectionTypeBean;

public final class MovieSourcesAdapter extends BaseAdapter<CollectionTypeBean> {

    public MovieSourcesAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AbsAdapter.ViewHolder  {

        public TextView mCategoryTxt;
        public ImageView mSelectView;

        private ViewHolder() {
            super(R.layout.item_video_play_source);
            mCategoryTxt = findViewById(R.id.mCategoryTxt);
            mSelectView = findViewById(R.id.mSelectView);
        }

        @Override
        public void onBindView(int position) {
            CollectionTypeBean bean = getItem(position);
            // Sources with an empty type fall back to a fixed default label.
            mCategoryTxt.setText(StringUtils.isEmpty(bean.getType())?"云播放":bean.getType()
            );

            // the adapter tag holds the selected position
            if ((int)getTag() == position) {
                mSelectView.setVisibility(View.VISIBLE);
                mCategoryTxt.setTextColor(getResources().getColor(R.color.text_color_tag));
                mCategoryTxt.setTextSize(14);
                mSelectView.setBackground(getResources().getDrawable(R.color.text_color_tag));
            } else {
                // The indicator is made invisible rather than gone, so the tab keeps its height
                // whichever row is selected.
                mSelectView.setVisibility(View.INVISIBLE);
                mCategoryTxt.setTextColor(getResources().getColor(R.color.text_color_333));
                mCategoryTxt.setTextSize(14);
            }
        }
    }
}

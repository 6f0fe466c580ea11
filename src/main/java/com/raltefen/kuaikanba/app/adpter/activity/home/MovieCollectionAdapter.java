/*
 * Shows items as rounded chips labelled with each bean's collect text and highlights at most one
 * of them. The highlighted position is read from getTag() on every bind, so changing the highlight
 * takes a new tag value and a rebind of the rows.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CollectionBean;

public final class MovieCollectionAdapter extends BaseAdapter<CollectionBean> {

    public MovieCollectionAdapter(Context context) {
        super(context);
    }


    @Override
    public MovieCollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieCollectionAdapter.ViewHolder();
    }


    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private TextView mNameTxt;
        private RelativeLayout layout;

        private ViewHolder() {
            super(R.layout.item_video_collection);
            mNameTxt = findViewById(R.id.mNameTxt);
            layout = findViewById(R.id.layout);


        }

        @Override
        public void onBindView(int position) {
            CollectionBean bean = getItem(position);
            // A null tag highlights nothing, and a non-null tag must be an Integer for the cast to
            // work. With tag 3, only the row at position 3 gets the tag background and colour;
            // every other row is set back to the transparent style, which also clears the
            // highlight from recycled rows.
            if (getTag() != null && (int) getTag() == position) {
                layout.setBackgroundResource(R.drawable.bg_tag_circular);
                mNameTxt.setTextColor(getResources().getColor(R.color.text_color_tag));
            } else {
                layout.setBackgroundResource(R.drawable.bg_transparent_circular);
                mNameTxt.setTextColor(getResources().getColor(R.color.text_color_deep));
            }
            mNameTxt.setText(bean.getCollect());

        }
    }
}

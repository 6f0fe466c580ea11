/*
 * Renders category tags whose highlighted state comes from each CategoryBean's select flag. The
 * holder inflates the tag layout once, and on each bind sets the background, text color and title
 * from the item at that position.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CategoryBean;

public final class MovieTagAdapter extends BaseAdapter<CategoryBean> {

    public MovieTagAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AbsAdapter.ViewHolder  {

        private TextView mNameTxt;
        private RelativeLayout layout;

        private ViewHolder() {
            super(R.layout.item_video_tag);
            mNameTxt = findViewById(R.id.mNameTxt);
            layout = findViewById(R.id.layout);
        }

        @Override
        public void onBindView(int position) {
            CategoryBean bean = getItem(position);
            // Both branches set background and color, so a recycled row never keeps the look of
            // the tag it showed before. Moving the highlight to another tag means updating the
            // flags and rebinding.
            if (bean.getIsSelect()) {
                layout.setBackgroundResource(R.drawable.bg_tag_circular);
                mNameTxt.setTextColor(getResources().getColor(R.color.text_color_tag));
            } else {
                layout.setBackgroundResource(R.color.transparent);
                mNameTxt.setTextColor(getResources().getColor(R.color.text_color_deep));
            }
            mNameTxt.setText(bean.getTitle());
        }
    }
}

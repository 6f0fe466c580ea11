/*
 * Shows live items, each with a cover image loaded through Glide and a title. A row is highlighted
 * when its bean is marked selected, so the highlight follows the data rather than the view.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieLiveBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;

public final class MovieLiveAdapter extends BaseAdapter<MovieLiveBean> {

    public MovieLiveAdapter(Context context) {
        super(context);
    }


    @Override
    public MovieLiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieLiveAdapter.ViewHolder();
    }


    private final class ViewHolder extends AbsAdapter.ViewHolder {
        private RelativeLayout mLayout;
        private ImageView mLogoView;
        private TextView mTitleTxt;

        private ViewHolder() {
            super(R.layout.item_video_live);
            mLayout = findViewById(R.id.mLayout);
            mLogoView = findViewById(R.id.mLogoView);
            mTitleTxt = findViewById(R.id.mTitleTxt);
        }

        @Override
        public void onBindView(int position) {
            MovieLiveBean bean = getItem(position);
            // Both branches set a background, so a recycled row never keeps the highlight of the
            // item it showed before. Moving the highlight takes a change to the bean's flag and a
            // rebind.
            if (bean.isSelect()){
                mLayout.setBackgroundResource(R.drawable.bg_tag_circular);
            }else {
                mLayout.setBackgroundResource(R.color.transparent);
            }
            // Calling into() on the same ImageView replaces any earlier Glide request for it, so a
            // recycled row does not end up showing the previous item's cover.
            GlideApp.with(getContext()).load(bean.getCover()).into(mLogoView);
            mTitleTxt.setText(bean.getTitle());
        }
    }
}

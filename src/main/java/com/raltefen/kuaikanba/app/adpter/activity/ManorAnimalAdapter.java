/*
 * Shows manor animal records, one row each, with an animated picture chosen by the record's zid
 * through ManorShowAnimalAdapter.getAnimal, plus the title and the time. ManorRecordAdapter
 * inherits these rows without any change, so edits here change both lists.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.fragment.ManorShowAnimalAdapter;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorRecordBean;

/**
 * 我的动物：动图、名称和时间
 */
public class ManorAnimalAdapter extends BaseAdapter<ManorRecordBean> {

    public ManorAnimalAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * This holder is private, but the subclass still gets it through the inherited
     * onCreateViewHolder.
     */
    private class ViewHolder extends AbsAdapter.ViewHolder {
        private ImageView imgAnimal;
        private TextView tvName, tvTime;

        private ViewHolder() {
            super(R.layout.item_manor_animal);
            imgAnimal = findViewById(R.id.imgAnimal);
            tvName = findViewById(R.id.tvName);
            tvTime = findViewById(R.id.tvTime);
        }

        @Override
        public void onBindView(int position) {
            ManorRecordBean bean = getItem(position);
            // asGif makes Glide decode the source as an animated GIF. Glide's into() also replaces
            // any earlier load on the same ImageView, so a recycled row does not show the previous
            // animal.
            Glide.with(getContext()).asGif().load(ManorShowAnimalAdapter.getAnimal(bean.getZid())).into(imgAnimal);
            tvName.setText(bean.getTitle());
            tvTime.setText(bean.getTime());
        }
    }
}

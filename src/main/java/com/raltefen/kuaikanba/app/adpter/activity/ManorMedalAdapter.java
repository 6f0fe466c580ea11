/*
 * Lists manor medals. Positions below lv show their icon fully opaque and the rest are dimmed to
 * alpha 0.3. setLv stores the level and rebinds every row.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.app.bean.ManorMedalEntity;

/**
 * 庄园勋章：已达到的等级亮起，未达到的变暗
 */
public class ManorMedalAdapter extends BaseAdapter<ManorMedalEntity> {

    /** The manor level: medals 1..lv are reached. */
    private int lv;

    public ManorMedalAdapter(Context context) {
        super(context);
    }

    public void setLv(int lv) {
        this.lv = lv;
        // Without this call, rows that are already bound would keep the old level's alpha until
        // they are recycled.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private ImageView imgIcon;
        private TextView tvName;

        private ViewHolder() {
            super(R.layout.item_manor_medal);
            imgIcon = findViewById(R.id.imgIcon);
            tvName = findViewById(R.id.tvName);
        }

        @Override
        public void onBindView(int position) {
            ManorMedalEntity bean = getItem(position);
            imgIcon.setImageResource(bean.getIcon());
            // With lv 3, positions 0, 1 and 2 are opaque and position 3 onward is dimmed. Until
            // setLv is called, lv is 0 and every medal is dimmed.
            imgIcon.setAlpha(position < lv ? 1f : 0.3f);
            tvName.setText(bean.getTitle());
        }
    }
}

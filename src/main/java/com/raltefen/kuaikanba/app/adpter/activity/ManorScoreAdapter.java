/*
 * Lists manor score records. Each row shows the title, the time and a signed amount whose colour
 * and sign prefix depend on whether the amount is positive.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorScoreRecordBean;

/**
 * 米粒收支记录：名称、时间和增减的米粒数
 */
public class ManorScoreAdapter extends BaseAdapter<ManorScoreRecordBean> {

    public ManorScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView tvName, tvTime, tvValue;

        private ViewHolder() {
            // This layout is shared with ManorActiveAdapter, so the view ids must match in both
            // adapters.
            super(R.layout.item_manor_value);
            tvName = findViewById(R.id.tvName);
            tvTime = findViewById(R.id.tvTime);
            tvValue = findViewById(R.id.tvValue);
        }

        @Override
        public void onBindView(int position) {
            ManorScoreRecordBean bean = getItem(position);
            tvName.setText(bean.getTitle());
            tvTime.setText(bean.getTime());
            // Income in the highlight colour with a plus sign, spending in black with its own minus.
            tvValue.setTextColor(getColor(bean.getNumber() > 0 ? R.color.video_tab_bg : R.color.black));
            // A value of 20 shows as "+20", and -15 shows as "-15" through String.valueOf. Zero is
            // not above zero, so it shows as "0" in black.
            tvValue.setText(bean.getNumber() > 0 ? "+" + bean.getNumber() : String.valueOf(bean.getNumber()));
        }
    }
}

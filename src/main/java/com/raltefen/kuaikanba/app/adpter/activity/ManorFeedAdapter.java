/*
 * Lists feeding records, one row per record, showing its date and that day's feeding rate as a
 * percentage.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorFeedRateBean;

/**
 * 喂养记录：日期和当天的喂养进度
 */
public class ManorFeedAdapter extends BaseAdapter<ManorFeedRateBean> {

    public ManorFeedAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView tvTime, tvRate;

        private ViewHolder() {
            super(R.layout.item_manor_feed);
            tvTime = findViewById(R.id.tvTime);
            tvRate = findViewById(R.id.tvRate);
        }

        @Override
        public void onBindView(int position) {
            ManorFeedRateBean bean = getItem(position);
            tvTime.setText(bean.getTime());
            // The rate is shown exactly as the bean gives it, with "%" appended and no scaling, so
            // 80 shows as "80%".
            tvRate.setText(bean.getRate() + "%");
        }
    }
}

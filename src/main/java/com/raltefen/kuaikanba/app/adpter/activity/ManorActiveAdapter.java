/*
 * Lists manor activity-bonus records, one row per record showing its title, its time and its
 * number with a plus sign. It inflates the same item_manor_value layout that ManorScoreAdapter
 * uses.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorActiveBean;

/**
 * 庄园活跃度加成记录：名称、时间和加成值
 */
public class ManorActiveAdapter extends BaseAdapter<ManorActiveBean> {

    public ManorActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView tvName, tvTime, tvValue;

        private ViewHolder() {
            // The layout inflated here is shared with ManorScoreAdapter, so the view ids must stay
            // the same for both adapters.
            super(R.layout.item_manor_value);
            tvName = findViewById(R.id.tvName);
            tvTime = findViewById(R.id.tvTime);
            tvValue = findViewById(R.id.tvValue);
        }

        @Override
        public void onBindView(int position) {
            ManorActiveBean bean = getItem(position);
            tvName.setText(bean.getTitle());
            tvTime.setText(bean.getTime());
            // The plus sign is added without checking the value, so a number of 5 shows as "+5".
            tvValue.setText("+" + bean.getNumber());
        }
    }
}

/*
 * Lists the animals that can be exchanged. Each row shows the title, a price line that combines
 * the cost with the liveness bonus, and the exchanged count against the total.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorWorldBean;

/**
 * 动物世界：可兑换的动物卷轴，价格、活跃度、已兑换数和兑换按钮
 */
public class ManorWorldAdapter extends BaseAdapter<ManorWorldBean> {

    public ManorWorldAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView tvName, tvPrice, tvCount;

        private ViewHolder() {
            super(R.layout.item_manor_world);
            tvName = findViewById(R.id.tvName);
            tvPrice = findViewById(R.id.tvPrice);
            tvCount = findViewById(R.id.tvCount);
        }

        @Override
        public void onBindView(int position) {
            ManorWorldBean bean = getItem(position);
            tvName.setText(bean.getTitle());
            // With consume 100 and liveness 5, this line reads "100米粒 活跃度+5".
            tvPrice.setText(bean.getConsume() + "米粒 活跃度+" + bean.getLiveness());
            // With getAlwayCount 3 and getCount 10, this shows "3/10".
            tvCount.setText(bean.getAlwayCount() + "/" + bean.getCount());
        }
    }
}

/*
 * Shows the wake-up check-in reward days, one row per TaskGetupListBean. Each row carries a day
 * label, reward text, a cover image driven by the bean's status, and a selection highlight driven
 * by its select flag.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.task.TaskGetupListBean;

/**
 * 页面描述：起床打卡适配器
 * <p>
 */
public class TaskGetupAdapter extends BaseAdapter<TaskGetupListBean> {

    public TaskGetupAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private LinearLayout layItem;
        private TextView tvName, tvReward;
        private ImageView imgCover, imgGift;

        private ViewHolder() {
            super(R.layout.item_task_getup);
            layItem = findViewById(R.id.layItem);
            tvName = findViewById(R.id.tvName);
            tvReward = findViewById(R.id.tvReward);
            imgCover = findViewById(R.id.imgCover);
            imgGift = findViewById(R.id.imgGift);
        }

        @Override
        public void onBindView(int position) {
            TaskGetupListBean bean = getItem(position);
            // The cover shows only when status is true; otherwise it is removed from the layout
            // (GONE).
            imgCover.setVisibility(bean.isStatus() ? View.VISIBLE : View.GONE);
            // The same select flag is applied to the row and to both labels, so their
            // selector-based styling changes together.
            layItem.setSelected(bean.isSelect());
            tvName.setSelected(bean.isSelect());
            tvReward.setSelected(bean.isSelect());
            // Example: day 3 → "第3天".
            tvName.setText("第" + bean.getDay() + "天");
            tvReward.setText(bean.getPointInfo());
            // The gift icon depends on position, not on data: only the seventh row (position 6)
            // shows it.
            imgGift.setVisibility(position == 6 ? View.VISIBLE : View.GONE);
        }
    }

}

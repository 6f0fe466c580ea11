/*
 * Lists tasks with an icon, a name, a reward and an action button. The numeric task id selects
 * both the icon and, for some tasks, a fixed button label. The completion status drives the
 * button's selected state and the label of every other task.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.task.TaskBean;

/**
 * 任务列表
 */
@Keep
public class TaskAdapter extends BaseAdapter<TaskBean> {

    public TaskAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Keep
    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private ImageView imgIcon;
        private TextView tvName;
        private TextView tvReward;
        private Button btnCom;

        private ViewHolder() {
            super(R.layout.item_task);
            imgIcon = findViewById(R.id.imgIcon);
            tvName = findViewById(R.id.tvName);
            tvReward = findViewById(R.id.tvReward);
            btnCom = findViewById(R.id.btnCom);
        }

        @Override
        public void onBindView(int position) {
            final TaskBean bean = getItem(position);
            imgIcon.setImageResource(getIcon(bean.getTaskId()));
            tvName.setText(bean.getTaskName());
            tvReward.setText(bean.getAddPoint());
            // The selected state mirrors the completion status, so the layout can style done and
            // pending buttons differently through state alone.
            btnCom.setSelected(bean.isStatus());
            btnCom.setText(getText(bean));
        }

        /**
         * Tasks 3 and 4 always get a fixed action label whatever their status. Every other id
         * reads 已完成 when isStatus is true and 去完成 when it is false, so task 3 stays 玩游戏 even after
         * completion.
         */
        private String getText(TaskBean bean) {
            String text;
            switch (bean.getTaskId()) {
                case 3:
                    text = "玩游戏";
                    break;
                case 4:
                    text = "去邀请";
                    break;
                default:
                    text = bean.isStatus() ? "已完成" : "去完成";
                    break;
            }
            return text;
        }

        /**
         * 根据id获取对应的图标
         */
        private int getIcon(int taskId) {
            // The ids 0 to 8 each map to their own icon.
            int icon;
            switch (taskId) {
                case 0:
                    icon = R.mipmap.task_item_sign_icon;
                    break;
                case 1:
                    icon = R.mipmap.task_item_video_icon;
                    break;
                case 2:
                    icon = R.mipmap.task_item_news_icon;
                    break;
                case 3:
                    icon = R.mipmap.task_item_game_icon;
                    break;
                case 4:
                    icon = R.mipmap.task_item_share_icon;
                    break;
                case 5:
                    icon = R.mipmap.task_item_charge_icon;
                    break;
                case 6:
                    icon = R.mipmap.task_item_getup_icon;
                    break;
                case 7:
                    icon = R.mipmap.task_item_sleep_icon;
                    break;
                case 8:
                    icon = R.mipmap.task_item_eat_icon;
                    break;
                // Unknown ids such as 9 or -1 fall back to the sign-in icon, so they look the same
                // as task 0.
                default:
                    icon = R.mipmap.task_item_sign_icon;
                    break;
            }
            return icon;
        }
    }


}

/*
 * Shows wallet history rows with a title, a time and an amount. The amount's sign picks the icon,
 * the text colour and whether a "+" prefix is added.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.WalletRecordBean;

/**
 * 页面描述：钱包适配器
 * <p>
 */
public class WalletAdapter extends BaseAdapter<WalletRecordBean> {

    public WalletAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private ImageView imgIcon;
        private TextView tvName, tvTime, tvValue;

        private ViewHolder() {
            super(R.layout.item_wallet);
            imgIcon = findViewById(R.id.imgIcon);
            tvName = findViewById(R.id.tvName);
            tvTime = findViewById(R.id.tvTime);
            tvValue = findViewById(R.id.tvValue);
        }

        @Override
        public void onBindView(int position) {
            WalletRecordBean value = getItem(position);
            tvName.setText(value.getTitle());
            tvTime.setText(value.getTime());
            // Positive amounts get the up icon, the video_tab_bg colour and an explicit plus sign:
            // 30 → "+30".
            if (value.getNumber() > 0) {
                imgIcon.setImageResource(R.mipmap.wallet_up_icon);
                tvValue.setTextColor(getColor(R.color.video_tab_bg));
                tvValue.setText("+" + value.getNumber());
            } else {
                imgIcon.setImageResource(R.mipmap.wallet_down_icon);
                tvValue.setTextColor(getColor(R.color.black));
                tvValue.setText(String.valueOf(value.getNumber()));
            }
        }
    }
}

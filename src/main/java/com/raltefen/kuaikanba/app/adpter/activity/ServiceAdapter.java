/*
 * Shows one numbered row per item, and a row's text depends only on its position, never on the
 * item's contents.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.SpaceBean;

/**
 * 在线客服列表：one numbered row per customer-service line.
 */
public class ServiceAdapter extends BaseAdapter<SpaceBean> {

    public ServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private final TextView tvName;

        private ViewHolder() {
            super(R.layout.item_service);
            tvName = findViewById(R.id.tvName);
        }

        @Override
        public void onBindView(int position) {
            // The number starts at 1, so position 0 fills the service_row format with 1 and
            // position 4 fills it with 5.
            tvName.setText(getString(R.string.service_row, position + 1));
        }
    }
}

/*
 * Lists areas, with each row showing only the AreaBean's name.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.AreaBean;

/**
 * 页面描述：地区选择适配器（省、市、区的名称）
 */
public class ModifyAreaAdapter extends BaseAdapter<AreaBean> {

    public ModifyAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView tvName;

        private ViewHolder() {
            super(R.layout.item_modify_area);
            tvName = findViewById(R.id.tvName);
        }

        @Override
        public void onBindView(int position) {
            // Only the name is bound; this adapter sets no click handling on the row.
            tvName.setText(getItem(position).getName());
        }
    }
}

/*
 * Lists invite-ranking rows, each showing the user's nickname and number.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.InviteBean;

/**
 * 页面描述：邀请排行适配器
 */
public class ShareUserAdapter extends BaseAdapter<InviteBean> {

    public ShareUserAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView tvName, tvNumber;

        private ViewHolder() {
            super(R.layout.item_share_user);
            tvName = findViewById(R.id.tvName);
            tvNumber = findViewById(R.id.tvNumber);
        }

        @Override
        public void onBindView(int position) {
            InviteBean bean = getItem(position);
            tvName.setText(bean.getNickName());
            // String.valueOf is needed because setText with a bare int would treat the number as a
            // string resource id.
            tvNumber.setText(String.valueOf(bean.getNumber()));
        }
    }
}

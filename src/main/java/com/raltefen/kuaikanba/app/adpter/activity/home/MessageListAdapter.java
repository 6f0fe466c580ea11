/*
 * Shows message items with a title and a body that a "more" toggle folds to two lines or opens to
 * twenty. The expanded flag is kept on each bean rather than on the view holder, so a recycled row
 * shows the right state for whichever item it is bound to. The toggle flips the flag and reapplies
 * the layout directly, without a data refresh.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.MessageListBean;

public final class MessageListAdapter extends BaseAdapter<MessageListBean.ItemListBean> {


    public MessageListAdapter(Context context) {
        super(context);
    }


    @Override
    public MessageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageListAdapter.ViewHolder();
    }

    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private TextView txtTitle;
        private TextView txtContent;
        private TextView txtMore;


        private ViewHolder() {
            super(R.layout.item_message);
            txtTitle = findViewById(R.id.message_title);
            txtContent = findViewById(R.id.message_content);
            txtMore = findViewById(R.id.txt_more);

        }

        @Override
        public void onBindView(int position) {
            MessageListBean.ItemListBean bean = getItem(position);

            txtTitle.setText(bean.getTitle());
            txtContent.setText(bean.getMessage());
            setExpand(bean);
            // A new listener replaces the old one on each bind, so the toggle always acts on the
            // bean of the row's current position.
            txtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setExpand(!bean.isExpand());
                    setExpand(bean);

                }
            });

        }

        /**
         * Collapsed shows at most two lines with "更多" and a down arrow; expanded shows at most
         * twenty lines with "收起" and an up arrow, so a longer message stays cut off even when
         * open.
         */
        private void setExpand(MessageListBean.ItemListBean bean) {
            if (!bean.isExpand()) {
                txtContent.setMaxLines(2);
                txtMore.setText("更多");
                txtMore.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, txtMore.getContext().getResources().getDrawable(R.mipmap.down_icon), null);
            } else {
                txtContent.setMaxLines(20);
                txtMore.setText("收起");
                txtMore.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, txtMore.getContext().getResources().getDrawable(R.mipmap.up_icon), null);
            }
        }


    }
}

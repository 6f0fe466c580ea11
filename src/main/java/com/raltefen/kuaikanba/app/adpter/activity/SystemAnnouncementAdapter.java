/*
 * Shows one row per item using a fixed layout, and binding sets nothing, so every row looks the
 * same whatever its item holds.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.SpaceBean;

/**
 * 系统公告列表：each row shows the app's announcement, which its layout holds.
 */
public class SystemAnnouncementAdapter extends BaseAdapter<SpaceBean> {

    public SystemAnnouncementAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_system_announcement);
        }

        /**
         * Nothing is bound, so each row shows whatever the item_system_announcement layout itself
         * holds.
         */
        @Override
        public void onBindView(int position) {
        }
    }
}

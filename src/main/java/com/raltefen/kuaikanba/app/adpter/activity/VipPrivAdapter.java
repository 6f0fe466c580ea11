/*
 * Shows the list of VIP privileges as rows, each made of an icon and a name taken from a
 * VipPrivEntity.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.VipPrivEntity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;

/**
 * 页面描述：VIP特权适配器
 * <p>
 */
public class VipPrivAdapter extends BaseAdapter<VipPrivEntity> {

    public VipPrivAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private ImageView imgIcon;
        private TextView tvName;

        private ViewHolder() {
            super(R.layout.item_vip_priv);
            imgIcon = findViewById(R.id.imgIcon);
            tvName = findViewById(R.id.tvName);
        }

        @Override
        public void onBindView(int position) {
            VipPrivEntity bean = getItem(position);
            // getIcon is passed straight to setImageResource, so each entity must hold a drawable
            // resource id rather than a path or URL.
            imgIcon.setImageResource(bean.getIcon());
            // The name is shown exactly as stored in the entity.
            tvName.setText(bean.getName());
        }
    }
}

/*
 * Shows MineTypeEntity items as rows of an icon and a name. Views are looked up once per holder
 * and filled on each bind.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.MineTypeEntity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;

public class MineAdapter extends BaseAdapter<MineTypeEntity> {

    public MineAdapter(Context context) {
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
            super(R.layout.item_mine);
            imgIcon = findViewById(R.id.imgIcon);
            tvName = findViewById(R.id.tvName);
        }

        @Override
        public void onBindView(int position) {
            MineTypeEntity bean = getItem(position);
            // The entity's icon is a resource id applied as the view's background, not as its
            // image source, so it stretches to the view's size.
            imgIcon.setBackgroundResource(bean.getIcon());
            tvName.setText(bean.getName());
        }
    }
}

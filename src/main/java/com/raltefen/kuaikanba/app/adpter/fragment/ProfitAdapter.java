/*
 * Shows a list of modules, each row made of an icon and a name taken from a ModularBean. It has no
 * click handling or view types, and each bind sets both views from the item at that position.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.ModularBean;

@Keep
public final class ProfitAdapter extends BaseAdapter<ModularBean> {


    public ProfitAdapter(Context c) {
        super(c);
    }

    /**
     * A single layout is used for every row, so viewType is not used.
     */
    @NonNull
    @Override
    public ProfitAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProfitAdapter.ViewHolder();
    }

    @Keep
    private final class ViewHolder extends AbsAdapter.ViewHolder {

        public ImageView mIconView;
        public TextView mNameTxt;

        private ViewHolder() {
            super(R.layout.item_profit);
            mIconView = findViewById(R.id.mIconView);
            mNameTxt = findViewById(R.id.mNameTxt);
        }

        @Override
        public void onBindView(final int position) {
            final ModularBean bean = getItem(position);
            // getIcon is used as a local image resource id, not a URL, so nothing is loaded over
            // the network.
            mIconView.setImageResource(bean.getIcon());
            mNameTxt.setText(bean.getTitle());
        }

    }
}

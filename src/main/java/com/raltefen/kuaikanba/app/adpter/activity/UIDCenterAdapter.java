/*
 * Lists recommended UIDs, one UIDRecommendBean per row, showing each code and its point value.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UIDRecommendBean;

/**
 * 页面描述：UID中心适配器
 * <p>
 */
public class UIDCenterAdapter extends BaseAdapter<UIDRecommendBean> {

    public UIDCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView tvUid, tvScore;

        private ViewHolder() {
            super(R.layout.item_uid_center);
            tvUid = findViewById(R.id.tvUid);
            tvScore = findViewById(R.id.tvScore);
        }

        @Override
        public void onBindView(int position) {
            UIDRecommendBean bean = getItem(position);
            // The code is converted to a String first, so it is displayed as text whatever its
            // numeric type.
            tvUid.setText(String.valueOf(bean.getCode()));
            // The point value gets the 米粒 unit appended, e.g. 50 → "50米粒".
            tvScore.setText(bean.getPoint() + "米粒");
        }
    }
}

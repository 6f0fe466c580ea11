/*
 * Shows the VIP goods to buy as a single-choice list. index holds the selected position, setIndex
 * changes it and redraws every row so the old selection clears, and getItem() returns the chosen
 * VipGoodsBean for the purchase.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.VipGoodsBean;

/**
 * 页面描述：VIP购买适配器
 * <p>
 */
public class VipAdapter extends BaseAdapter<VipGoodsBean> {

    /**
     * Starts at 0, so the first item is selected until setIndex is called.
     */
    private int index = 0;

    public VipAdapter(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    /**
     * This no-argument overload returns the currently selected goods rather than the bean at a
     * given position.
     */
    public VipGoodsBean getItem() {
        return getItem(index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        /**
         * Icons are picked by row position, so the list must hold at most six goods for every
         * position to have an entry here.
         */
        private int[] vipIcons = {R.mipmap.vip_lv_icon_1, R.mipmap.vip_lv_icon_2, R.mipmap.vip_lv_icon_3, R.mipmap.vip_lv_icon_4, R.mipmap.vip_lv_icon_5, R.mipmap.vip_lv_icon_6};
        private LinearLayout layItem;
        private ImageView imgVip;
        private TextView tvName, tvPrice;

        private ViewHolder() {
            super(R.layout.item_vip);
            layItem = findViewById(R.id.layItem);
            imgVip = findViewById(R.id.imgVip);
            tvName = findViewById(R.id.tvName);
            tvPrice = findViewById(R.id.tvPrice);
        }

        @Override
        public void onBindView(int position) {
            VipGoodsBean bean = getItem(position);
            imgVip.setImageResource(vipIcons[position]);
            tvName.setText(AppUtil.initString(bean.getTitle()));
            // Example: point 100 and granule 20 → "100看点/20米粒".
            tvPrice.setText(bean.getPoint() + "看点/" + bean.getGranule() + "米粒");
            // Only the row whose position equals index is selected.
            layItem.setSelected(position == index);
        }
    }
}

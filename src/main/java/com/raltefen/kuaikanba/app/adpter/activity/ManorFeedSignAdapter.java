/*
 * Draws the feeding slots. A slot counts as fed when its position is below the count stored under
 * MANOR_FEED_NUM in the shared preferences. The items' contents are never read; only the length of
 * the list decides how many slots appear.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.uilibrary.entity.response.SpaceBean;

/**
 * 五个喂养格：已用的格数存于 MANOR_FEED_NUM，之前的格显示已喂养
 */
public class ManorFeedSignAdapter extends BaseAdapter<SpaceBean> {

    public ManorFeedSignAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView tvSign;

        private ViewHolder() {
            super(R.layout.item_manor_feed_sign);
            tvSign = findViewById(R.id.tvSign);
        }

        @Override
        public void onBindView(int position) {
            // The count is read on every bind, so a new stored value appears only when rows are
            // rebound. For example, a stored 2 marks positions 0 and 1 as fed and the rest as not
            // fed, and the default of 0 marks none as fed.
            boolean fed = position < ShareFileUtil.getInstance().getInt(ShareUtil.MANOR_FEED_NUM, 0);
            // The selected state lets the layout style fed slots differently from the others.
            tvSign.setSelected(fed);
            tvSign.setText(fed ? "已喂养" : "喂养");
        }
    }
}

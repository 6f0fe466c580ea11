/*
 * Lists UID search results and colours the part of each code that matches the current query. The
 * query is stored by setMarkStr and only read during onBindView, so rows bound earlier keep their
 * old highlight until the caller refreshes the list.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UIDRecommendBean;

/**
 * 页面描述：UID搜索适配器
 * <p>
 */
public class UIDSearchAdapter extends BaseAdapter<UIDRecommendBean> {

    /**
     * The current search text; when it is null or empty, codes are shown without any highlight.
     */
    private String markStr;

    public UIDSearchAdapter(Context context) {
        super(context);
    }

    public void setMarkStr(String markStr) {
        this.markStr = markStr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {
        private TextView tvUid;

        private ViewHolder() {
            super(R.layout.item_uid_search);
            tvUid = findViewById(R.id.tvUid);
        }

        @Override
        public void onBindView(int position) {
            UIDRecommendBean bean = getItem(position);
            String uid = String.valueOf(bean.getCode());
            // Every occurrence is wrapped in a font tag. Example: code 12323 with markStr "23" →
            // "1<font…>23</font><font…>23</font>".
            if (!StringUtils.isEmpty(markStr))
                uid = uid.replace(markStr, "<font color='#754FF4'>" + markStr + "</font>");
            // Html.fromHtml turns the font tags into coloured spans; a code with no match is shown
            // as plain text.
            tvUid.setText(Html.fromHtml(uid));
        }
    }
}

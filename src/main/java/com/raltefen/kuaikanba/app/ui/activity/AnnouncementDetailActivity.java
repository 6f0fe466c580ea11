/*
 * Opens the announcement detail page, which shows its layout as it is; nothing is bound in code.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;

/**
 * 公告详情：the whole announcement that the list shows a line of.
 */
public class AnnouncementDetailActivity extends BaseActivity {

    /**
     * No extras are passed, so the page cannot know which announcement it was opened for.
     */
    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, AnnouncementDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    protected void initView() {
    }

    /**
     * Left empty, so the page's content comes only from its layout.
     */
    @Override
    protected void initData() {
    }
}

/*
 * Shows the app's name followed by its version on the about page.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Opens this page from any activity, with no extras.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        TextView tvVersion = findViewById(R.id.tvVersion);
        // The text reads as app_name, then " v", then whatever AppUtil.getVersion returns for this
        // context.
        tvVersion.setText(getString(R.string.app_name) + " v" + AppUtil.getVersion(this));
    }
}

/*
 * Shows a static rules layout with a banner ad loaded by TTAdUtil into layAd, and closes on the
 * left title-bar button.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

public class ManorActiveRuleActivity extends BaseActivity {
    private FrameLayout layAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_active_rule;
    }

    @Override
    protected void initView() {
        layAd = findViewById(R.id.layAd);
    }

    @Override
    protected void initData() {
        // The banner replaces anything already in layAd.
        TTAdUtil.loadBanner(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View view) {
                // The ad view is added only when the banner callback delivers it.
                layAd.removeAllViews();
                layAd.addView(view);
            }
        }, TTAdUtil.BANNER_TYPE_75);
    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }
}

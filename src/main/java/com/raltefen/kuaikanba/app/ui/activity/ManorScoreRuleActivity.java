/*
 * Shows the score rules screen and, in initData, fills its ad container with a banner loaded
 * through TTAdUtil; the left title button closes it.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

public class ManorScoreRuleActivity extends BaseActivity {

    private FrameLayout layAd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_score_rule;
    }

    @Override
    protected void initView() {
        layAd = findViewById(R.id.layAd);
    }

    @Override
    protected void initData() {
        TTAdUtil.loadBanner(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View adView) {
                // Clearing first means a repeated callback leaves one banner instead of stacking
                // views.
                layAd.removeAllViews();
                layAd.addView(adView);
            }
        }, TTAdUtil.BANNER_TYPE_75);
    }

    @SingleClick
    @Override
    public void onLeftClick(View view) {
        finish();
    }
}

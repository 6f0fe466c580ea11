/*
 * Shows the rules screen and fills its ad container with a TTAdUtil.BANNER_TYPE_75 banner. The
 * title bar's left action closes the screen.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

public class ManorIndexRuleActivity extends BaseActivity {

    private FrameLayout layAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_index_rule;
    }

    @Override
    protected void initView() {
        layAd = findViewById(R.id.layAd);
    }

    @Override
    protected void initData() {
        TTAdUtil.loadBanner(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View view) {
                // Clearing first means each delivered banner replaces whatever the container held,
                // so only one banner is shown at a time.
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

/*
 * Shows the static layout for the contribution rules; it loads no data and closes when the left
 * title-bar button is pressed.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

public class ManorContributeRuleActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_contribute_rule;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }
}

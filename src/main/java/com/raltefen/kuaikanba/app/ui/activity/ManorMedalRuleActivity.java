/*
 * Static screen that shows the medal rules from its layout; it binds no views and loads no data,
 * and the left title button closes it.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

/**
 * 功能    庄园勋章规则
 */
public class ManorMedalRuleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_medal_rule;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onLeftClick(View view) {
        finish();
    }

}

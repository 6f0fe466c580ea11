/*
 * Confirmation screen that starts a three-second TimeUtil countdown and closes when it finishes,
 * or earlier on the submit button or the back action. onTick writes the remaining seconds into the
 * button label, and onFinish finishes the activity. onDestroy calls TimeUtil.cancelTime when the
 * screen goes away.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;
import android.widget.Button;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.TimeListener;
import com.raltefen.kuaikanba.app.util.TimeUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

public class RegSuccessActivity extends BaseActivity implements TimeListener {

    private Button btnSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_success;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        TimeUtil.cancelTime();
    }

    @Override
    protected void initView() {
        btnSubmit = findViewById(R.id.btnSubmit);
    }

    @Override
    protected void initData() {
        TimeUtil.startTime(3000L, this);
        btnSubmit.setOnClickListener(this::onClick);
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onTick(long mill) {
        // Whole seconds by integer division; for example, 2500 ms gives 2, which the label shows
        // as 02.
        long s = mill / 1000;

        if (btnSubmit != null) {
            btnSubmit.setText("返回登录(" + (s > 10 ? s : "0" + s) + ")");
        }
    }

    @Override
    public void onFinish() {
        finish();
    }
}

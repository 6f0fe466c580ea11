/*
 * Account-security menu that links to three editing screens: login password, transaction password
 * and phone number. initData binds all three text views to the shared onClick, which picks the
 * target by view id and starts it through that screen's actionStart. This screen is not finished,
 * so returning from a child lands here again. The back action closes it.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

public class SafeActivity extends BaseActivity {

    /**
     * Plain start with no extras and no result expected.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, SafeActivity.class);
        activity.startActivity(intent);
    }


    private TextView tvPwdLogin;
    private TextView tvPwdTran;
    private TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initView() {
        tvPwdLogin = findViewById(R.id.tvPwdLogin);
        tvPwdTran = findViewById(R.id.tvPwdTran);
        tvPhone = findViewById(R.id.tvPhone);
    }

    @Override
    protected void initData() {
        tvPwdLogin.setOnClickListener(this::onClick);
        tvPwdTran.setOnClickListener(this::onClick);
        tvPhone.setOnClickListener(this::onClick);
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Ids other than the three handled below fall through with no action.
        int id = v.getId();
        if (id == R.id.tvPhone) {
            ModifyPhoneActivity.actionStart(this);
        }
        else if (id == R.id.tvPwdLogin) {
            ModifyLoginPwdActivity.actionStart(this);
        }
        else if (id == R.id.tvPwdTran) {
            ModifyTranPwdActivity.actionStart(this);
        }
    }
}

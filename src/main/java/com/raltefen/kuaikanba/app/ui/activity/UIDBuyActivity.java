/*
 * Shows one UID offer, passed in as a serialized bean, and buys it. The exchange button opens a
 * password dialog, and once the password is complete the code, price and password are posted as
 * UIDPayApi. An OK reply shows a success dialog whose dismissal closes this screen. Any other
 * reply shows the server message and leaves the screen open so the user can try again.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.PwdDialog;
import com.raltefen.kuaikanba.app.ui.dialog.UIDSuccessDialog;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UIDPayApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UIDRecommendBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

public class UIDBuyActivity extends BaseActivity {

    /**
     * Read once from the intent in initData; pay takes the code and price it sends from here.
     */
    private UIDRecommendBean mUIDInfo;

    private TextView tvExchange;
    private TextView tvUse;
    private TextView tvPhone;
    private TextView tvScore;
    private TextView btnExchange;


    public static void actionStart(Activity activity,UIDRecommendBean data){
        Intent intent = new Intent(activity,UIDBuyActivity.class);
        intent.putExtra("uidInfo",data);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uid_buy;
    }

    @Override
    protected void initView() {
        tvExchange = findViewById(R.id.tvExchange);
        tvUse = findViewById(R.id.tvUse);
        tvPhone = findViewById(R.id.tvPhone);
        tvScore = findViewById(R.id.tvScore);
        btnExchange = findViewById(R.id.btnExchange);
    }

    @Override
    protected void initData() {
        mUIDInfo = (UIDRecommendBean)getIntent().getSerializableExtra("uidInfo");
        if (mUIDInfo != null) {
            tvExchange.setText(String.valueOf(mUIDInfo.getCode()));
            // The point price is shown with the 米粒 unit label appended, so 500 becomes 500米粒.
            tvScore.setText(mUIDInfo.getPoint() + "米粒");
        }
        btnExchange.setOnClickListener(this::onClick);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        new PwdDialog.Builder(this)
                .setListener(new PwdDialog.OnPasswordFullListener() {
                    @Override
                    public void submit(String pwd) {
                        // Payment starts only from this callback, not from the button click
                        // itself.
                        pay(pwd);
                    }
                })
                .show();
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    private void showSuccess(){
        AbsDialog dialog = new UIDSuccessDialog.Builder(this).create();
        dialog.show();
        // Finishing on dismiss sends the user back only after they close the success dialog.
        dialog.addOnDismissListener(new AbsDialog.OnDismissListener() {
            @Override
            public void onDismiss(AbsDialog dialog) {
                finish();
            }
        });
    }

    private void pay(String pwd){
        // The code and point are converted to strings and sent alongside the password as entered.
        requestApi(new UIDPayApi().putParam(String.valueOf(mUIDInfo.getCode()),String.valueOf(mUIDInfo.getPoint()),pwd));
    }

    private void requestApi(Object api){
        if(api instanceof UIDPayApi){
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {

                        @Override
                        public void onSucceed(HttpData bean) {
                            if(bean.getCode() == HttpState.OK.code()){
                                showSuccess();
                            }else {
                                toast(bean.getMessage());
                            }
                        }

                    });
        }
    }
}

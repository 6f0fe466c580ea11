/*
 * Runs real-name verification as a chain of POST requests, all routed through requestApi and
 * dispatched in one callback by the type of the request. The submit button first checks that both
 * fields are filled in. If AuthPayUtil already marks the fee as paid, it goes straight to auth();
 * otherwise it asks AuthIsPayApi. An unpaid answer leads to AliPayApi and then the Alipay payment,
 * whose success calls paid(), which sets the flag and runs auth(). AuthApi's answer feeds
 * AuthResultApi, and a false result sends AuthFailApi and shows a failure toast. Any answer whose
 * code is not OK shows the server message and stops the chain.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.util.AliPayUtil;
import com.raltefen.kuaikanba.app.util.AuthPayUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.AliPayApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.AuthApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.AuthFailApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.AuthIsPayApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.AuthResultApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

/**
 * 实名认证：the server checks the real name and id-card number once the verification fee is
 * paid through Alipay; a failed check is reported back.
 */
public class AuthActivity extends BaseActivity {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, AuthActivity.class));
    }

    /**
     * auth() reads these fields when it runs, which after a payment can be later than the click,
     * so any edits made in between are what gets sent.
     */
    private EditText etName, etIdCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.etName);
        etIdCard = findViewById(R.id.etIdCard);
        setOnClickListener(R.id.btnSubmit);
    }

    @Override
    protected void initData() {
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Both values are trimmed, so input made only of spaces counts as empty. Only presence is
        // checked here, not the format of the id number.
        if (etName.getText().toString().trim().isEmpty()) {
            toast("请输入真实姓名");
        } else if (etIdCard.getText().toString().trim().isEmpty()) {
            toast("请输入身份证号");
        } else if (AuthPayUtil.getInstance().isPay()) {
            auth();
        } else {
            requestApi(new AuthIsPayApi());
        }
    }

    private void auth() {
        requestApi(new AuthApi().putParam(etName.getText().toString().trim(),
                etIdCard.getText().toString().trim(), metaInfo()));
    }

    /**
     * The device the verification runs on, for the verification service.
     */
    private static String metaInfo() {
        // This builds an object such as {"deviceType":"android","deviceModel":…,"osVersion":…}
        // from the Build fields.
        JsonObject meta = new JsonObject();
        meta.addProperty("deviceType", "android");
        meta.addProperty("deviceModel", Build.MODEL);
        meta.addProperty("osVersion", Build.VERSION.RELEASE);
        return meta.toString();
    }

    private void paid() {
        // The flag is set before auth() runs, so a later submit goes straight to auth() even if
        // this verification fails.
        AuthPayUtil.getInstance().setPay(true);
        auth();
    }

    private void requestApi(IRequestApi api) {
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData>(this) {
                    @Override
                    public void onSucceed(HttpData data) {
                        // A non-OK code ends the chain at this step, whichever request produced
                        // it.
                        if (data.getCode() != HttpState.OK.code()) {
                            toast(data.getMessage());
                        } else if (api instanceof AuthIsPayApi) {
                            // Boolean.TRUE.equals treats null or non-boolean data as unpaid, which
                            // leads to a payment order.
                            if (Boolean.TRUE.equals(data.getData())) {
                                paid();
                            } else {
                                requestApi(new AliPayApi());
                            }
                        } else if (api instanceof AliPayApi) {
                            // data is the signed order for Alipay
                            AliPayUtil.payToAliService(getActivity(), String.valueOf(data.getData()), () -> paid());
                        } else if (api instanceof AuthApi) {
                            // data is the certifyId of this verification
                            requestApi(new AuthResultApi().putParam(String.valueOf(data.getData())));
                        } else if (api instanceof AuthResultApi) {
                            // Any answer other than Boolean.TRUE counts as a failed check.
                            if (Boolean.TRUE.equals(data.getData())) {
                                toast("认证成功");
                                finish();
                            } else {
                                // A successful answer to AuthFailApi matches none of the branches
                                // here, so only a non-OK code from it shows anything.
                                requestApi(new AuthFailApi());
                                toast("认证失败，请核对姓名和身份证号");
                            }
                        }
                    }
                });
    }
}

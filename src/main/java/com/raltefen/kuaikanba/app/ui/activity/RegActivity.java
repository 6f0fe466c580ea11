/*
 * Registration screen: the user enters a phone number and passes a captcha to get an SMS code.
 * They then enter that code and a referrer id, and these move on to RegDialog. Tapping send checks
 * the phone and opens the captcha. Its onValidate callback posts RegSMSApi with the captcha token,
 * and a good reply starts a 60-second TimeUtil countdown shown through onTick and onFinish.
 * Tapping next stores phone, code and id in fields and posts RegVerifyImgCodeApi; a true result
 * opens RegDialog with the stored values. onDestroy releases both the Captcha instance and the
 * countdown.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.raltefen.kuaikanba.app.BuildConfig;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.constant.StringsConstant;
import com.raltefen.kuaikanba.app.ui.dialog.RegDialog;
import com.raltefen.kuaikanba.app.util.TimeListener;
import com.raltefen.kuaikanba.app.util.TimeUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.KKUtils;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.reg.RegSMSApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.reg.RegVerifyImgCodeApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

/**
 * 描述:注册
 */
public class RegActivity extends BaseActivity implements TimeListener, CaptchaListener {

    private EditText editPhone;
    private EditText editSmsCode;
    private TextView btnSendCode;
    private EditText editUID;
    private Button btnNext;


    public static void actionStart(Activity activity) {
        // Opened with plain startActivity, so no result returns to the caller.
        Intent intent = new Intent(activity, RegActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Captcha instance that doValidate set up and cancels the countdown, so
        // neither keeps calling into this destroyed screen.
        Captcha.getInstance().destroy();
        TimeUtil.cancelTime();
    }

    @Override
    protected void initView() {
        editPhone = findViewById(R.id.editPhone);
        editSmsCode = findViewById(R.id.editSmsCode);
        btnSendCode = findViewById(R.id.btnSendCode);
        editUID = findViewById(R.id.editUID);
        btnNext = findViewById(R.id.btnNext);
    }

    @Override
    protected void initData() {
        btnSendCode.setOnClickListener(this::onClick);
        btnNext.setOnClickListener(this::onClick);
    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSendCode:
                /*发送验证码*/
                sendSMS();
                break;
            case R.id.btnNext:
                /*下一步*/
                verifyImgCode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when anything started from it under request code 1 returns result 1;
        // other results are ignored.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }

    }

    @Override
    public void onTick(long mill) {
        // Remaining milliseconds become whole seconds with a leading zero below ten: 8000 ms shows
        // "08s…", 59000 ms shows "59s…". The button stays disabled while it counts.
        long s = mill / 1000;
        if (null != btnSendCode) {
            btnSendCode.setEnabled(false);
            btnSendCode.setText((s >= 10 ? s : "0" + s) + "s重新发送");
        }
    }

    @Override
    public void onFinish() {
        if (null != btnSendCode) {
            // The countdown has ended, so the send-code button works again.
            btnSendCode.setEnabled(true);
            btnSendCode.setText("重新发送");
        }
    }

    private void doValidate() {
        // A new configuration is built for every attempt, with this activity as listener, so the
        // outcome lands in onValidate, onError or onClose. The debug flag follows
        // BuildConfig.DEBUG, so debug and release builds set it up differently.
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(StringsConstant.captchaId)
                .listener(this)
                .debug(BuildConfig.DEBUG)
                .touchOutsideDisappear(false)
                .useDefaultFallback(true)
                .build(this);
        // init applies the configuration to the Captcha instance before validate starts the check.
        // The outcome arrives later through the listener callbacks, not as a return value.
        Captcha.getInstance().init(configuration).validate();
    }


    /**
     * Filled by verifyImgCode and read later by the asynchronous verify callback to build
     * RegDialog, so they hold whatever was typed at the last tap of next.
     */
    private String phoneStr;
    private String smsCodeStr;
    private String uidStr;
    /**
     * 验证登陆图形验证码
     */
    private void verifyImgCode() {
        phoneStr = editPhone.getText().toString();
        if (KKUtils.isPhone(phoneStr)) {
            toast("请输入正确手机号");
            return;
        }
        // The SMS code is checked before the referrer id, so when both are empty only the code
        // prompt appears.
        smsCodeStr = editSmsCode.getText().toString();
        uidStr = editUID.getText().toString();
        if (StringUtils.isEmpty(smsCodeStr)) {
            toast("请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(uidStr)) {
            toast("请输入推荐人id");
            return;
        }
        // The progress dialog shown here is hidden at the start of the success callback.
        showDialog();
        // Only the phone and SMS code go to the server. The referrer id is checked only for being
        // non-empty and is then handed to RegDialog.
        requestApi(new RegVerifyImgCodeApi().putParam(phoneStr,smsCodeStr));
    }

    /**
     * 发送短信
     */
    private void sendSMS() {
        String phone = editPhone.getText().toString();
        if (KKUtils.isPhone(phone)){
            toast("请输入正确手机号");
            return;
        }
        // No SMS request is made here. It is sent only from onValidate, after the captcha returns
        // a non-empty token.
        doValidate();
    }

    private void requestApi(Object api){
        // Picks the call by the runtime type of api; other types send nothing.
        if (api instanceof RegSMSApi){
            EasyHttp.post(this).api((RegSMSApi)api)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()){
                                TimeUtil.startTime(60*1000,RegActivity.this);
                            }else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }else if (api instanceof RegVerifyImgCodeApi){
            EasyHttp.post(this).api((RegVerifyImgCodeApi)api)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            hideDialog();
                            if (data.getCode() == HttpState.OK.code()){
                                // The payload is read as a Boolean. true opens the registration
                                // dialog, while false shows the server message, just as a non-OK
                                // code does.
                                boolean flag = (Boolean) data.getData();
                                if (flag){
                                    /*验证通过,弹出注册框*/
                                    new RegDialog.Builder(getContext())
                                            .setData(phoneStr,smsCodeStr,uidStr)
                                            .show();
                                }else {
                                    toast(data.getMessage());
                                }
                            }else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }

    }

    @Override
    public void onReady() {
        /*library ready*/
    }

    @Override
    public void onValidate(String result, String validate, String message) {
        /*validate 不为空时发送短信*/
        if (!validate.isEmpty()) {
            // The phone is read from the field again at this point rather than reused from the
            // check in sendSMS, and it is sent with the validate token as the RegSMSApi
            // parameters.
            requestApi(new RegSMSApi().putParam(editPhone.getText().toString(),validate));
        }
    }

    /**
     * Captcha errors show nothing and send no SMS. No countdown starts, so the send button stays
     * enabled for another try.
     */
    @Override
    public void onError(int code, String msg) {
        /*library 错误回调 code : error code  msg : error message*/
    }

    /**
     * Nothing happens on close, so onValidate with a non-empty token is the only path to an SMS
     * request.
     */
    @Override
    public void onClose(Captcha.CloseType closeType) {
        /*library close*/
    }
}

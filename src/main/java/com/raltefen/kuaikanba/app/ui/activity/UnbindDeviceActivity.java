/*
 * Unbinds a phone number from the account in two steps. The send-code button first runs a captcha,
 * and only a captcha pass with a non-empty validate token sends the SMS-code request; a successful
 * send starts a 60-second countdown on that button. The unbind button checks the phone, code and
 * password fields and posts them together, closing the screen on the server's OK code. The
 * activity is its own click, countdown and captcha listener, and requestApi picks the request by
 * the runtime type of the object passed in.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.raltefen.kuaikanba.app.BuildConfig;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.constant.StringsConstant;
import com.raltefen.kuaikanba.app.util.TimeListener;
import com.raltefen.kuaikanba.app.util.TimeUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.KKUtils;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UnbindPhoneApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UnbindPhoneSMSApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

public class UnbindDeviceActivity extends BaseActivity implements TimeListener, CaptchaListener {
    private EditText editPhone, editSmsCode, editPwd;
    private TextView btnSendCode;
    private Button btnUnbind;

    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, UnbindDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbind_device;
    }

    @Override
    protected void initView() {
        editPhone = findViewById(R.id.editPhone);
        editSmsCode = findViewById(R.id.editSmsCode);
        btnSendCode = findViewById(R.id.btnSendCode);
        editPwd = findViewById(R.id.editPwd);
        btnUnbind = findViewById(R.id.btnUnbind);
    }

    /**
     * Starts the captcha at once with this activity as listener. The result arrives later in
     * onValidate rather than as a return value, so sendSMS does not send the code itself.
     */
    private void doValidate() {
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(StringsConstant.captchaId)
                .listener(this)
                .debug(BuildConfig.DEBUG)  // 非正式版本设为true，会记录日志
                .touchOutsideDisappear(false)  // 空白处点击是否关闭
                .useDefaultFallback(true)   // 宕机降级方案
                .build(this);
        Captcha.getInstance().init(configuration).validate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown started after a sent code, so its ticks stop driving this
        // activity's button once the screen is gone.
        TimeUtil.cancelTime();
    }

    @Override
    protected void initData() {
        btnSendCode.setOnClickListener(this::onClick);
        btnUnbind.setOnClickListener(this::onClick);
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
                sendSMS();
                break;
            case R.id.btnUnbind:
                unBind();
                break;
        }
    }

    @Override
    public void onTick(long mill) {
        // Integer division drops the fraction, and values under ten get a leading zero. For
        // example, 9500 ms gives 9 and a label starting with 09, while 15000 ms gives 15.
        long timeSecond = mill / 1000;
        if (btnSendCode != null) {
            btnSendCode.setEnabled(false);
            String strTime = timeSecond >= 10 ? String.valueOf(timeSecond) : "0" + timeSecond;
            btnSendCode.setText(strTime + "s重新发送");

        }
    }

    @Override
    public void onFinish() {
        if (btnSendCode != null) {
            btnSendCode.setEnabled(true);
            btnSendCode.setText("重新发送");
        }
    }

    private void sendSMS() {
        String phone = editPhone.getText().toString();
        // unBind makes the same check with the same toast, so both actions stop here before any
        // captcha or request.
        if (KKUtils.isPhone(phone)) {
            toast("请输入正确手机号");
            return;
        }
        doValidate();
    }

    /**
     * Checks the three fields in order and stops at the first failing one with its own toast, so
     * one message shows per tap and an empty code or password never reaches the server.
     */
    private void unBind() {
        String phone = editPhone.getText().toString();
        if (KKUtils.isPhone(phone)) {
            toast("请输入正确手机号");
            return;
        }

        String smsCode = editSmsCode.getText().toString();
        if (StringUtils.isEmpty(smsCode)) {
            toast("请输入验证码");
            return;
        }

        String password = editPwd.getText().toString();
        if (StringUtils.isEmpty(password)) {
            toast("请输入密码");
            return;
        }

        requestApi(new UnbindPhoneApi()
                .putParam(phone, smsCode, password));
    }

    /**
     * Any object that is neither request type is ignored, with no request and no message.
     */
    private void requestApi(Object item) {
        if (item instanceof UnbindPhoneApi) {
            EasyHttp.post(this).api((IRequestApi) item)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            // The server message is shown on success and failure alike. Only the
                            // OK code closes the screen, so the fields stay editable after a
                            // failure.
                            toast(data.getMessage());
                            if (data.getCode() == HttpState.OK.code()) {
                                finish();
                            }
                        }
                    });
        } else if (item instanceof UnbindPhoneSMSApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) item)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            // The OK code starts the 60000 ms countdown, which drives onTick and
                            // then onFinish. A failure only shows the message and starts no
                            // countdown.
                            if (data.getCode() == HttpState.OK.code()) {
                                TimeUtil.startTime(60000, UnbindDeviceActivity.this);
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onValidate(String result, String validate, String msg) {
        // An empty validate token sends no SMS request. The phone is read again from the field
        // here, so a value edited while the captcha was open is sent without the isPhone check in
        // sendSMS.
        if (!validate.isEmpty()) {
            requestApi(new UnbindPhoneSMSApi().putParam(editPhone.getText().toString(), validate));
        }
    }

    /**
     * Left empty: a captcha error or close leaves the screen as it was and sends no SMS request.
     */
    @Override
    public void onError(int error, String msg) {

    }

    @Override
    public void onClose(Captcha.CloseType type) {

    }
}

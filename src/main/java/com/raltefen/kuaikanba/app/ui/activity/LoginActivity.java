/*
 * Drives the phone-number login screen, offering password or SMS-code login and acting as its own
 * click handler, captcha listener and countdown listener. In password mode the login button shows
 * a captcha first, and onValidate passes the captcha's validate string to loginIn as the token. In
 * SMS mode the login request is sent directly, while the send-code button goes through the same
 * captcha step. The shared clickViewId field records which button started the captcha, so it must
 * be set before doValidate runs. A successful response goes to loginSuccess, which stores the
 * session, opens MainActivity and closes this screen.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.mob.adsdk.AdSdk;
import com.mob.newssdk.NewsSdk;
import com.mob.videosdk.VideoSdk;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.raltefen.kuaikanba.app.BuildConfig;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.constant.StringsConstant;
import com.raltefen.kuaikanba.app.ui.dialog.AgreeDialog;
import com.raltefen.kuaikanba.app.util.SystemUtil;
import com.raltefen.kuaikanba.app.util.TimeListener;
import com.raltefen.kuaikanba.app.util.TimeUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.KKUtils;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.login.LoginPwdApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.login.LoginPwdImgCodeApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.login.LoginSMSApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.login.LoginSMSImgCodeApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.login.LoginSendSMSApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.LoginBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.sigmob.wire.okio.Base64;

public class LoginActivity extends BaseActivity implements TimeListener, CaptchaListener {

    private EditText editPhone;
    private EditText editPwd;
    private RelativeLayout laySms;
    private EditText editSmsCode;
    private TextView btnSendCode;
    private TextView tvDeviceId;
    private TextView btnAgain;
    private Button btnLogin;
    private TextView btnMode;
    private TextView btnReg;
    private TextView btnUnbing;
    private TextView txtUserAgree, txtPrivacyAgree;

    private static final int MODE_PWD = 1;
    private static final int MODE_CODE = 2;
    /**
     * Holds MODE_PWD or MODE_CODE; canLogin, loginIn and getImgCode all branch on it, and btnMode
     * flips it.
     */
    private int loginMode;//登录模式
    /**
     * Written just before doValidate and read in onValidate to decide whether the captcha result
     * sends an SMS or logs in; a later press overwrites an earlier one.
     */
    private int clickViewId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void onDestroy() {
        // Both the captcha singleton and the SMS countdown outlive a single call, so they are torn
        // down here with the screen.
        super.onDestroy();
        //回收销毁验证码
        Captcha.getInstance().destroy();
        //关闭倒计时
        TimeUtil.cancelTime();
    }

    @Override
    protected void initView() {
        editPhone = findViewById(R.id.editPhone);
        editPwd = findViewById(R.id.editPwd);
        laySms = findViewById(R.id.laySms);
        editSmsCode = findViewById(R.id.editSmsCode);
        btnSendCode = findViewById(R.id.btnSendCode);
        tvDeviceId = findViewById(R.id.tvDeviceId);
        btnAgain = findViewById(R.id.btnAgain);
        btnLogin = findViewById(R.id.btnLogin);
        btnMode = findViewById(R.id.btnMode);
        btnReg = findViewById(R.id.btnReg);
        btnUnbing = findViewById(R.id.btnUnbing);

        txtUserAgree=findViewById(R.id.txt_user_agreement);
        txtPrivacyAgree=findViewById(R.id.txt_privacy_agreement);

    }

    @Override
    protected void initData() {
        loginMode = MODE_PWD;
        setDeviceId();
        btnSendCode.setOnClickListener(this::onClick);
        btnAgain.setOnClickListener(this::onClick);
        btnLogin.setOnClickListener(this::onClick);
        btnMode.setOnClickListener(this::onClick);
        btnReg.setOnClickListener(this::onClick);
        btnUnbing.setOnClickListener(this::onClick);

        txtUserAgree.setOnClickListener(this::onClick);
        txtPrivacyAgree.setOnClickListener(this::onClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for the back key's down event without calling super, so the activity's
        // default back handling is skipped on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Builds a captcha configuration with this activity as listener, so the outcome arrives in
     * onValidate or onError rather than as a return value. Debug output follows BuildConfig.DEBUG,
     * and an outside tap does not dismiss the dialog.
     */
    private void doValidate() {
        // 验证码配置信息
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(StringsConstant.captchaId)
                .listener(this)
                .debug(BuildConfig.DEBUG)
                .touchOutsideDisappear(false)
                .useDefaultFallback(true)
                .build(this);

        // 获得Captcha单例，初始化，并进行验证码验证
        Captcha captcha = Captcha.getInstance().init(configuration);
        captcha.validate();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAgain:
                tvDeviceId.setText("");
                setDeviceId();
                break;
            // Input is checked before anything is sent; only password mode waits for the captcha,
            // while SMS mode calls loginIn with a null token.
            case R.id.btnLogin:
                if (canLogin()) {
                    if (loginMode == MODE_PWD) {
                        clickViewId = view.getId();
                        doValidate();
                    } else {
                        loginIn(null);
                    }
                }
                break;
            case R.id.btnMode:
                // Toggles between the two modes; switchMode also updates which input fields are
                // shown.
                switchMode(loginMode == MODE_PWD ? MODE_CODE : MODE_PWD);
                break;
            case R.id.btnReg:
                RegActivity.actionStart(this);
                break;
            case R.id.btnSendCode:
                sendSMS(view.getId());
                break;
            case R.id.btnUnbing:
                UnbindDeviceActivity.actionStart(this);
                break;
            case R.id.txt_user_agreement:
                AgreeDialog.Builder userDialog = new AgreeDialog.Builder(this);
                userDialog.setTitleContent(getString(R.string.agree_user),"快看吧用户协议");
                userDialog.show();
                break;
            case R.id.txt_privacy_agreement:
                AgreeDialog.Builder privacyDialog = new AgreeDialog.Builder(this);
                privacyDialog.setTitleContent(getString(R.string.agree_privacy),"快看吧用户隐私政策及授权使用协议");
                privacyDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a masked device id. A 10-character id such as "abcdef1234" becomes "abc *** *** 234";
     * a 5-character id becomes "a***"; an empty id shows nothing. Any id longer than 6 characters
     * keeps its first three and last three characters.
     */
    private void setDeviceId() {
        String deviceId = SystemUtil.ID(getApplicationContext());
        if (deviceId.length() > 6) {
            deviceId = deviceId.substring(0, 3) + " *** *** " + deviceId.substring(deviceId.length() - 3);
        } else {
            if (deviceId.length() > 0) {
                deviceId = deviceId.substring(0, 1) + "***";
            } else {
                deviceId = "";
            }

        }
        tvDeviceId.setText(deviceId);
    }

    private void switchMode(int mode) {
        // loginMode is assigned first because the next two lines read the field rather than the
        // parameter. The button text names the other mode, the one a tap switches to.
        loginMode = mode;
        editPwd.setVisibility(mode == MODE_PWD ? View.VISIBLE : View.GONE);
        laySms.setVisibility(loginMode == MODE_CODE ? View.VISIBLE : View.GONE);
        btnMode.setText(loginMode == MODE_PWD ? "验证码登录" : "密码登录");
    }

    @Override
    public void onTick(long mill) {
        // Whole seconds left, padded to two digits below ten: 9500 ms gives 9 and the text
        // "09s重新发送", and 15000 ms gives "15s重新发送". The button stays disabled until onFinish
        // enables it again.
        long s = mill / 1000;
        if (btnSendCode != null) {
            btnSendCode.setEnabled(false);
            btnSendCode.setText((s >= 10 ? s : "0" + s) + "s重新发送");
        }
    }

    @Override
    public void onFinish() {
        if (btnSendCode != null) {
            btnSendCode.setEnabled(true);
            btnSendCode.setText("重新发送");
        }
    }


    /**
     * The user data is stored before initAd runs, because initAd reads the user id back from
     * UserInfo.
     */
    private void loginSuccess(LoginBean loginBean) {
        UserInfo.getInstance().setData(loginBean);
        //初始化广告
        initAd();
        // Later EasyHttp requests carry the new token as a header; the same token is also written
        // to ShareFileUtil, together with the login flag and the user ids.
        EasyConfig.getInstance()
                .addHeader("token", loginBean.getToken());
        ShareFileUtil.getInstance().putBoolean(ShareUtil.IS_LOGIN, true);
        ShareFileUtil.getInstance().putString(ShareUtil.USER_ID, loginBean.getUserId());
        ShareFileUtil.getInstance().putString(ShareUtil.TOKEN, loginBean.getToken());
        ShareFileUtil.getInstance().putString(ShareUtil.REFRESH_TOKEN, loginBean.getRefreshToken());
        ShareFileUtil.getInstance().putString(ShareUtil.USER_UID, loginBean.getUid());

        // The current time is cast to int, which keeps only its low 32 bits, so the number passed
        // to JPush can be negative; the alias itself is the login's uid.
        JPushInterface.setAlias(this, (int) System.currentTimeMillis(), loginBean.getUid());

        MainActivity.LOGINTAG=1;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void initAd() {
        AdSdk.getInstance().setUserId(UserInfo.getInstance().getUserId()); // userId为开发者分配的用户唯一标识
        VideoSdk.getInstance().setUserId(UserInfo.getInstance().getUserId()); // userId为开发者分配的用户唯一标识
        NewsSdk.getInstance().setUserId(UserInfo.getInstance().getUserId()); // userId为开发者分配的用户唯一标识
    }

    /**
     * Gathers device descriptors from SystemUtil and sends them with the phone number. Only the
     * password request takes the captcha token; the SMS request uses the typed code and ignores
     * the token.
     */
    private void loginIn(String token) {
        String deviceBrand = SystemUtil.getDeviceBrand();
        String id = SystemUtil.ID(this);
        // The brand is sent again as the manufacturer.
        String manufacturer = SystemUtil.getDeviceBrand();
        String resolutionRatio = SystemUtil.getResolutionRatio(this);
        String carrierCode = SystemUtil.getSimOperator(this);
        String systemType = "Android";
        String systemVersion = SystemUtil.getSystemVersion();
        String deviceVersion = SystemUtil.getSystemModel();
        if (loginMode == MODE_PWD) {
            requestApi(new LoginPwdApi().putParam(deviceBrand, id, manufacturer, resolutionRatio, carrierCode, systemType, systemVersion, deviceVersion, editPhone.getText().toString(), editPwd.getText().toString(), token));
        } else {
            requestApi(new LoginSMSApi().putParam(deviceBrand, id, manufacturer, resolutionRatio, carrierCode, systemType, systemVersion, deviceVersion, editPhone.getText().toString(), editSmsCode.getText().toString()));
        }
    }

    private boolean canLogin() {
        String phoneStr = editPhone.getText().toString();
        // Login stops with a toast whenever KKUtils.isPhone returns true for the entered text; the
        // mode then decides whether the password or the SMS code must be non-empty.
        if (KKUtils.isPhone(phoneStr)) {
            toast("请输入正确手机号");
            return false;
        }
        if (loginMode == MODE_PWD) {
            String pwdStr = editPwd.getText().toString();
            if (StringUtils.isEmpty(pwdStr)) {
                toast("请输入密码");
                return false;
            }
        } else {
            String codeStr = editSmsCode.getText().toString();
            if (StringUtils.isEmpty(codeStr)) {
                toast("请输入验证码");
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing when the phone field is empty; otherwise it records the button and starts the
     * captcha, and the SMS itself is requested from onValidate.
     */
    private void sendSMS(int viewid) {
        String phoneStr = editPhone.getText().toString();
        if (StringUtils.isEmpty(phoneStr)) {
            return;
        }

        clickViewId = viewid;
        doValidate();
    }

    /**
     * 解析base64编码图片信息
     */
    private Bitmap getImage(String imgAddress) {
        // Takes the text after the first comma, the payload of a data-URI-style string, and
        // decodes it. Input with no comma throws ArrayIndexOutOfBoundsException, and a null decode
        // result gives a null Bitmap.
        byte[] decodedString = Base64.decode(imgAddress.split(",")[1]);
        Bitmap decodedByte = null;
        if (decodedString != null) {
            decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        return decodedByte;
    }

    /**
     * 获取图片验证码
     */
    private void getImgCode() {
        String phoneStr = editPhone.getText().toString();
        if (StringUtils.isEmpty(phoneStr)) {
            return;
        }
        // Picks the image-code request that matches the current login mode.
        if (loginMode == MODE_PWD)
            requestApi(new LoginPwdImgCodeApi().putParam(phoneStr));
        else
            requestApi(new LoginSMSImgCodeApi().putParam(phoneStr));
    }

    private void verifyImgCode(String code) {
        String phoneStr = editPhone.getText().toString();
        if (StringUtils.isEmpty(phoneStr)) {
            return;
        }
    }

    /**
     * Sends a request by checking its type. Only LoginPwdApi, LoginSendSMSApi and LoginSMSApi are
     * posted; any other object falls through without a request. In each branch the body's code is
     * compared with HttpState.OK, and any other code has its server message shown as a toast.
     */
    private void requestApi(Object request) {
        if (request instanceof LoginPwdApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData<LoginBean>>(this) {
                @Override
                public void onSucceed(HttpData<LoginBean> data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        loginSuccess(data.getData());
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        }else if (request instanceof LoginSendSMSApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        // A confirmed SMS send starts a 60-second countdown that drives onTick and
                        // onFinish on this activity.
                        TimeUtil.startTime(60 * 1000L, LoginActivity.this);
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof LoginSMSApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData<LoginBean>>(this) {
                @Override
                public void onSucceed(HttpData<LoginBean> data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        loginSuccess(data.getData());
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
        // An empty validate string is ignored, so closing or failing the captcha sends nothing. A
        // non-empty one is routed by clickViewId to either the SMS request or the password login.
        if (!validate.isEmpty()) {
            //验证结果
            if (clickViewId == R.id.btnSendCode) {
                requestApi(new LoginSendSMSApi().putParam(editPhone.getText().toString(), validate));
            } else if (clickViewId == R.id.btnLogin) {
                loginIn(validate);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Shows the captcha's error code and message as a toast; no request is sent.
        toast("\u9A8C\u8BC1\u51FA\u9519\uFF0C\u9519\u8BEF\u7801\uFF1A" + code + " \u9519\u8BEF\u4FE1\u606F\uFF1A" + msg);
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {

    }

}

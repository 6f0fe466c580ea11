// Stand-in for the NetEase captcha (com.netease.nis.captcha), which no registry serves: what the captcha tells the app.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}

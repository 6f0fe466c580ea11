// Stand-in for the NetEase captcha (com.netease.nis.captcha), which no registry serves: every check passes with a fresh token, no network.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class Captcha {

    private static final Captcha INSTANCE = new Captcha();

    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Ready, validated with a new token, then closed, on the main thread. */
    public void validate() {
        if (configuration == null) {
            return;
        }
        CaptchaListener listener = configuration.listener;
        String token = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReady();
            listener.onValidate("true", token, "");
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    public void destroy() {
        configuration = null;
    }

    public enum CloseType {
        VERIFY_SUCCESS_CLOSE
    }
}

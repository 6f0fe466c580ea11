package com.raltefen.kuaikanba.app.constant;

/**
 * Fixed strings of the app's outside services.
 */
public class StringsConstant {

    /**
     * The NetEase captcha id; the real one is the operator's, so a placeholder.
     */
    public static final String captchaId = "YOUR_CAPTCHA_ID";
}

// Stand-in for the NetEase captcha (com.netease.nis.captcha), which no registry serves: the settings of one check.
package com.netease.nis.captcha;

import android.content.Context;

public final class CaptchaConfiguration {

    final CaptchaListener listener;

    private CaptchaConfiguration(CaptchaListener listener) {
        this.listener = listener;
    }

    public static final class Builder {

        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder touchOutsideDisappear(boolean disappear) {
            return this;
        }

        public Builder useDefaultFallback(boolean fallback) {
            return this;
        }

        /**
         * Only the listener survives; captchaId, which the real captcha needs, is dropped like the
         * other settings.
         */
        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(listener);
        }
    }
}

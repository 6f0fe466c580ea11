// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: a splash ad is a plain View that shows at once, then ends as if skipped.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class SplashAD {

    private final Activity activity;

    private final SplashADListener listener;

    /**
     * The fetchDelay is ignored in this stub, while the real one waits at most that long for an
     * ad.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        container.addView(new View(activity));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADLoaded(0);
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}

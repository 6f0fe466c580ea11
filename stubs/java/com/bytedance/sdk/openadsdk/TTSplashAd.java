// Stand-in for the TT (Pangle) ad SDK, which no registry serves: a splash ad is a plain View that shows, then ends as if skipped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public final class TTSplashAd {

    private final View view;

    TTSplashAd(Context context) {
        view = new View(context);
    }

    /** After the caller has put the view up: shown, then skipped. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        // Fires even if the view never shows, whereas Pangle's waits for display.
        TTAdNative.post(() -> {
            listener.onAdShow(view, 0);
            listener.onAdSkip();
        });
    }

    public View getSplashView() {
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

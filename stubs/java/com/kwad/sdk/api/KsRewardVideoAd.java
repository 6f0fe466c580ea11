// Stand-in for the KS ad SDK (com.kwad.sdk), which no registry serves: a reward video plays to its end at once: start, end, reward verified, dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsRewardVideoAd {

    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** videoPlayConfig: the app passes null. */
    public void showRewardVideoAd(Activity activity, Object videoPlayConfig) {
        KsLoadManager.post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}

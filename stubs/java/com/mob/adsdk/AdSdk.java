// Stand-in for the aggregated ad SDK (com.mob.adsdk), which no registry serves: loads succeed at once, no network, an ad is a plain View, the short-video feed a plain text naming it.
package com.mob.adsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every load answers on the main thread, right away, with the callbacks a real ad gives in its
 * order (loaded, shown, reward, closed). A listener may be null: the ad still loads and shows.
 */
public final class AdSdk {

    private static final AdSdk INSTANCE = new AdSdk();

    private boolean working;

    private String userId;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Gives a fixed text here, where the real SDK returns its own version name.
     */
    public static String getVersionName() {
        return "stand-in";
    }

    public void init(Context context, AdConfig config, InitListener listener) {
        working = true;
        userId = config.userId;
        if (listener != null) {
            post(listener::onSuccess);
        }
    }

    public boolean isWorking() {
        return working;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The whole sequence from load to reward and close runs in one main-thread task with no video
     * shown, so the reward arrives at once, where a real reward ad plays its video and closes only
     * when the user closes it.
     */
    public void loadRewardVideoAd(Activity activity, String unitId, boolean showWhenCached, RewardVideoAdListener l) {
        showOver(activity, unitId, l == null ? null : () -> {
            l.onAdLoad(unitId);
            l.onVideoCached(unitId);
            l.onAdShow(unitId);
            l.onVideoComplete(unitId);
            l.onReward(unitId);
            l.onAdClose(unitId);
        });
    }

    public void loadInterstitialAd(Activity activity, String unitId, float width, InterstitialAdListener l) {
        showOver(activity, unitId, l == null ? null : () -> {
            l.onAdLoad(unitId);
            l.onAdShow(unitId);
            l.onAdClose(unitId);
        });
    }

    /** A full-screen ad: a plain view over the activity until its events have run and it closes. */
    private static void showOver(Activity activity, String unitId, Runnable events) {
        PlainAd ad = new PlainAd(activity, unitId);
        activity.addContentView(ad.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            if (events != null) {
                events.run();
            }
            ad.destroy();
        });
    }

    /** Shows a plain view in the container, then ends as if the user skipped it. */
    public void loadSplashAd(Activity activity, String unitId, ViewGroup container, int timeout, SplashAdListener l) {
        // Ends at once as if skipped, with the timeout ignored and no countdown, where a real
        // splash ad stays for its time unless the user skips it.
        new PlainAd(activity, unitId).render(container);
        if (l == null) {
            return;
        }
        post(() -> {
            l.onAdLoad(unitId);
            l.onAdShow(unitId);
            l.onAdDismiss(unitId);
        });
    }

    public void loadBannerAd(Activity activity, String unitId, ViewGroup container, float width, float height, BannerAdListener l) {
        BannerAd ad = new BannerAd(activity, unitId);
        ad.render(container);
        if (l == null) {
            return;
        }
        post(() -> {
            l.onAdLoad(unitId, ad);
            l.onAdShow(unitId);
        });
    }

    public void loadNativeExpressAd(Activity activity, String unitId, float width, int count, NativeExpressAdListener l) {
        List<NativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeExpressAd(activity, unitId + "-" + i));
        }
        post(() -> l.onAdLoad(ads));
    }

    public void loadDrawVideoAd(Activity activity, String unitId, int count, DrawVideoAdListener l) {
        if (l == null) {
            return;
        }
        List<DrawVideoAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new DrawVideoAd(activity, unitId + "-" + i));
        }
        post(() -> l.onAdLoad(ads));
    }

    /** The stand-in has no videos to page through: a page with one plain text naming the feed. */
    public Fragment getDrawVideoFragment(Activity activity, String unitId, DrawVideoListener listener) {
        return new DrawVideoFragment();
    }

    public static final class DrawVideoFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("短视频流（替身）");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.LTGRAY);
            view.setBackgroundColor(Color.BLACK);
            return view;
        }
    }

    public void loadDrawVideoEntry(Activity activity, String unitId, DrawVideoEntryListener l) {
        if (l != null) {
            DrawVideoEntry entry = new DrawVideoEntry(activity, unitId);
            post(() -> l.onLoad(unitId, entry));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An ad that is one plain view, put into the container it is rendered in. */
    public static class PlainAd {

        private final String id;

        private final View view;

        PlainAd(Context context, String id) {
            this.id = id;
            this.view = new View(context);
        }

        public String getId() {
            return id;
        }

        public void render(ViewGroup container) {
            destroy();
            container.addView(view);
        }

        public void destroy() {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    public static final class BannerAd extends PlainAd {

        BannerAd(Context context, String id) {
            super(context, id);
        }

        public void setRefreshInterval(int seconds) {
        }
    }

    public static final class NativeExpressAd extends PlainAd {

        NativeExpressAd(Context context, String id) {
            super(context, id);
        }
    }

    public static final class DrawVideoAd extends PlainAd {

        DrawVideoAd(Context context, String id) {
            super(context, id);
        }

        /**
         * These four are empty, so nothing plays and no video callback follows, where a real draw
         * ad starts, resumes, pauses and stops its video.
         */
        public void startVideo() {
        }

        public void resumeVideo() {
        }

        public void pauseVideo() {
        }

        public void stopVideo() {
        }
    }

    public static final class DrawVideoEntry extends PlainAd {

        DrawVideoEntry(Context context, String id) {
            super(context, id);
        }
    }

    public interface InitListener {
        void onSuccess();
    }

    public interface ErrorListener {
        void onError(String posId, int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onAdLoad(String posId);

        void onVideoCached(String posId);

        void onAdShow(String posId);

        void onReward(String posId);

        void onAdClick(String posId);

        void onVideoComplete(String posId);

        void onAdClose(String posId);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onAdLoad(String posId);

        void onAdShow(String posId);

        void onAdClose(String posId);

        void onAdClick(String posId);
    }

    public interface SplashAdListener extends ErrorListener {
        void onAdLoad(String posId);

        void onAdShow(String posId);

        void onAdDismiss(String posId);

        void onAdClick(String posId);
    }

    public interface BannerAdListener extends ErrorListener {
        void onAdLoad(String posId, BannerAd ad);

        void onAdShow(String posId);

        void onAdClick(String posId);

        void onAdClose(String posId);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onAdLoad(List<NativeExpressAd> ads);

        void onAdShow(String posId);

        void onAdClick(String posId);

        void onAdClose(String posId);
    }

    public interface DrawVideoAdListener extends ErrorListener {
        void onAdLoad(List<DrawVideoAd> ads);

        void onAdShow(String posId);

        void onAdClick(String posId);

        void onVideoStart(String posId);

        void onVideoResume(String posId);

        void onVideoPause(String posId);

        void onVideoComplete(String posId);
    }

    public interface DrawVideoListener extends ErrorListener {
        void onVideoShow(String posId, int index);

        void onVideoStart(String posId, int index);

        void onVideoPause(String posId, int index);

        void onVideoResume(String posId, int index);

        void onVideoComplete(String posId, int index);

        void onVideoError(String posId, int code, int index);
    }

    public interface DrawVideoEntryListener extends ErrorListener {
        void onLoad(String posId, DrawVideoEntry entry);

        void onClick(String posId, int index);
    }
}

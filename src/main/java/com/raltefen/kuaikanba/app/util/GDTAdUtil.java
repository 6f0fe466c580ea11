/*
 * Wraps the ad SDK's splash, banner, native express and reward video ads behind the app's listener
 * interfaces. initGDTAd registers APPID with the SDK manager, and the loaders then pass only their
 * own placement ids. Each loader builds an ad object, turns a few SDK callbacks into listener
 * calls, and starts loading; most other callbacks only log under TAG. The reward video and banner
 * objects are kept in static fields so later callbacks and showRewardAd can reach them, which
 * means every new load replaces the previous object.
 */
package com.raltefen.kuaikanba.app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/**
 * Desc: 广点通广告工具类
 */
public class GDTAdUtil {
    /**
     * Application id handed to the SDK manager in initGDTAd; the ad objects below receive only
     * placement ids.
     */
    private static final String APPID = "YOUR_GDT_APP_ID";
    /**
     * Log tag shared by every callback in this class; it is the fully qualified class name.
     */
    private static final String TAG = GDTAdUtil.class.getName();
    /**
     * Holds the most recently created reward video so onADLoad and showRewardAd can display it;
     * each loadRewardAd call overwrites it.
     */
    private static RewardVideoAD rewardVideoAD;
    /**
     * Static so the anonymous listener in loadBanner can hand this same view to the caller when
     * onADReceive fires; each loadBanner call overwrites it.
     */
    private static UnifiedBannerView bannerView;


 
    /**
     * Call with a Context before loading ads; it registers APPID with the SDK manager.
     */
    public static void initGDTAd(Context context){

        GDTADManager.getInstance().initWith(context,APPID);
    }

    /***
     * 加载开屏广告
     */
    public static void loadSplashAd(Activity activity, ViewGroup adContainer, RewardAdUtil.OnSplashAdListener listener){

        // Three callbacks reach the listener: exposure calls showAd, dismissal calls onNext, and a
        // failed fetch calls error, so the caller has to handle both onNext and error to leave the
        // splash.
        SplashAD splashAD = new SplashAD(activity, "3021193952056123", new SplashADListener() {
            @Override
            public void onADDismissed() {

                Log.e(TAG,"=========================>onADDismissed");
                // Dismissal is the normal end of a splash that was shown; onNext lets the caller
                // continue past it.
                listener.onNext();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG,"onNoAD=========================>"+adError.getErrorMsg());
                // No ad was available, so the caller receives error instead of onNext.
                listener.error();
            }

            @Override
            public void onADPresent() {
                Log.e(TAG,"=========================>onADPresent");
            }

            @Override
            public void onADClicked() {
                Log.e(TAG,"=========================>onADClicked");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.e(TAG,"=========================>onADTick");
            }

            @Override
            public void onADExposure() {
                Log.e(TAG,"=========================>onADExposure");
                // showAd is tied to exposure, not to onADPresent or onADLoaded, so it fires only
                // once the splash has actually been seen.
                listener.showAd();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.e(TAG,"=========================>onADLoaded");
            }
        }, 1500);

        // Fetching and displaying happen in this single call, and the splash is drawn into
        // adContainer.
        splashAD.fetchAndShowIn(adContainer);
    }

    /***
     * 加载Banner广告
     */
    public static void loadBanner(Activity activity, TTAdUtil.OnBannerAdListener listener){

        // Builds the banner with a fixed placement id; the listener type comes from TTAdUtil, and
        // only resultAdView is ever called on it here.
        bannerView = new UnifiedBannerView(activity, "2051596906282252", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {

                // A failed banner load is only logged; the caller's listener gets no call.
                Log.e(TAG,"onNoAD=========================>"+adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {

                Log.e(TAG,"=========================>onADReceive");

                // Passes the static bannerView itself, because loadAD runs on that view, so
                // receiving the ad means this view now holds it.
                listener.resultAdView(bannerView);
            }

            @Override
            public void onADExposure() {

                Log.e(TAG,"=========================>onADExposure");
            }

            @Override
            public void onADClosed() {

                Log.e(TAG,"=========================>onADClosed");
            }

            @Override
            public void onADClicked() {

                Log.e(TAG,"=========================>onADClicked");
            }

            @Override
            public void onADLeftApplication() {

                Log.e(TAG,"=========================>onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {

                Log.e(TAG,"=========================>onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {

                Log.e(TAG,"=========================>onADCloseOverlay");
            }
        });
        // Loading starts only after the listener is attached; the callbacks above fire afterwards.
        bannerView.loadAD();

    }

    /***
     * 插屏广告
     */
    public static void addBanner(Activity activity, OnBannerAdListener listener){

        // Loads a native express ad through the same flow as loadNativeAd, differing only in
        // placement id.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity,new ADSize(-1, -2),
                "1032404051038160", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG,"onNoAD=========================>"+adError.getErrorMsg());
                listener.error();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG,"=========================>onADLoaded");
                // Only the first returned view is used; a null or empty list ends silently, with
                // neither resultAdView nor error called.
                if(list!=null && list.size()>0){
                    // render is started before the view is handed over; if rendering then fails,
                    // onRenderFail calls error, so a caller can receive resultAdView followed by
                    // error for the same ad.
                    list.get(0).render();
                    listener.resultAdView(list.get(0));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onRenderFail");
                listener.error();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                Log.e(TAG,"=========================>onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADCloseOverlay");
            }
        });
        // Asks for a single ad, which matches the single view taken from the list in onADLoaded.
        nativeExpressAD.loadAD(1);
    }

    /***
     * 原生模板广告
     */
    public static void loadNativeAd(Activity activity, OnBannerAdListener listener){

        // Same flow as addBanner with its own placement id: request one ad, render and pass the
        // first view, and report a load or render failure through error.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity,new ADSize(-1, -2),
                "3052100182221253", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG,"onNoAD=========================>"+adError.getErrorMsg());
                listener.error();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG,"=========================>onADLoaded");
                // As in addBanner, a null or empty list produces no listener call at all.
                if(list!=null && list.size()>0){
                    list.get(0).render();
                    listener.resultAdView(list.get(0));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onRenderFail");
                // Render failures share the error callback with load failures, so the caller
                // cannot tell the two apart.
                listener.error();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                Log.e(TAG,"=========================>onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG,"=========================>onADCloseOverlay");
            }
        });
        nativeExpressAD.loadAD(1);
    }

    /***
     * 加载激励视频
     */
    public static void loadRewardAd(Activity activity, RewardAdUtil.OnRewardAdCallbackListener listener){

        // The reward video shows itself: onADLoad calls showRewardAd, so the caller only starts
        // the load and then receives showAd, reward, onVideoComplete, onAdClose or error.
        rewardVideoAD = new RewardVideoAD(activity, "5081391902458278", new RewardVideoADListener() {
            @Override
            public void onADLoad() {

                Log.e(TAG,"=========================>onADLoad");

                // Shows through the static field, so this displays the ad just loaded unless
                // another loadRewardAd call has replaced it in the meantime.
                showRewardAd(activity);
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG,"=========================>onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.e(TAG,"=========================>onADShow");
                listener.showAd();
            }

            @Override
            public void onADExpose() {
                Log.e(TAG,"=========================>onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.e(TAG,"=========================>onReward");
                // reward follows the SDK's onReward, separately from onVideoComplete; the map of
                // reward details is not passed on.
                listener.reward();
            }

            @Override
            public void onADClick() {
                Log.e(TAG,"=========================>onADClick");
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
                Log.e(TAG,"=========================>onVideoComplete");
            }

            @Override
            public void onADClose() {
                Log.e(TAG,"=========================>onADClose");
                listener.onAdClose();
            }

            @Override
            public void onError(AdError adError) {
                Log.e(TAG,"onError=========================>"+adError.getErrorMsg());
                // Only the error message is logged before the caller is told through error.
                listener.error();
            }
        });
        // Starts loading; the outcome comes back through onADLoad or onError above.
        rewardVideoAD.loadAD();
    }

    /**
     * Does nothing when no reward video has been created yet; otherwise shows the one most
     * recently created by loadRewardAd, in the given activity.
     */
    public static void showRewardAd(Activity activity){

        if(rewardVideoAD!=null){
            rewardVideoAD.showAD(activity);
        }
    }

    /***
     * 内容回调接口
     */
    public interface OnBannerAdListener {
        /**
         * Receives a ready ad view from addBanner and loadNativeAd here, and from
         * KSAdUtil.loadNativeAd.
         */
        void resultAdView(View view);

        /**
         * Called when no ad is returned or when a native view fails to render.
         */
        void error();
    }

}

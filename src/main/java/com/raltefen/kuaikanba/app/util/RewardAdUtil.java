/*
 * Picks which ad network serves each splash, banner, native and rewarded-video request and passes
 * the caller's listener on to that network's helper. The choice comes from counters. The splash
 * counter is stored in shared preferences, so its alternation carries on across launches. The
 * others are static fields that start at zero in each process. The two listener interfaces here
 * are the callbacks the network helpers report through.
 */
package com.raltefen.kuaikanba.app.util;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.raltefen.kuaikanba.library.utils.ShareFileUtil;

public class RewardAdUtil {

    private static final String TAG = RewardAdUtil.class.getName();

    private static int adNum = 0;

    private static int videoAdNum = 0;

    private static int bannerAdNum = 0;

    public static void loadSplashAd(Activity activity, ViewGroup adContainer, OnSplashAdListener listener) {
        //gdt和tt交替展示 0 : gdt  1 : tt
        int num = ShareFileUtil.getInstance().getInt(com.raltefen.kuaikanba.library.config.ShareUtil.SPLASH_AD_NUM,0);
        // Example: a stored count of 3 is odd, so this launch uses TTAdUtil and stores 4 for the
        // next one.
        if (num%2 == 0) {
            Log.e(TAG,"=============================>广点通");
            GDTAdUtil.loadSplashAd(activity,adContainer,listener);
        } else {
            Log.e(TAG,"=============================>穿山甲");
            TTAdUtil.loadSplashAd(activity,adContainer,listener);
        }
        num++;
        ShareFileUtil.getInstance().putInt(com.raltefen.kuaikanba.library.config.ShareUtil.SPLASH_AD_NUM,num);
    }

    public static void loadBannerAd(Activity activity, TTAdUtil.OnBannerAdListener listener) {
        // Even counts go to GDTAdUtil, and odd ones go to the 45-high TTAdUtil banner.
        if (bannerAdNum%2 == 0) {
            GDTAdUtil.loadBanner(activity,listener);
        } else {
            TTAdUtil.loadBanner(activity,listener, TTAdUtil.BANNER_TYPE_45);
        }
        bannerAdNum++;
    }

    public static void loadNativeAd(Activity activity, GDTAdUtil.OnBannerAdListener listener) {
        GDTAdUtil.loadNativeAd(activity, listener);
        // Also advances the banner counter, so each native load flips which network the next
        // loadBannerAd uses.
        bannerAdNum++;
    }

    public static void loadVideoAd(Activity activity, OnRewardAdCallbackListener listener) {
        Log.e(TAG,"adNum =========================> "+videoAdNum);
        // The counter is never reset, so only the first two calls go to GDT and TT, and every
        // later call goes to KSAdUtil.
        if (videoAdNum == 0) {
            Log.e(TAG,"=============================>广点通");
            GDTAdUtil.loadRewardAd(activity,listener);
        } else if (videoAdNum == 1) {
            Log.e(TAG,"=============================>穿山甲");
            TTAdUtil.loadRewardAd(activity,listener);
        } else {
            Log.e(TAG,"=============================>快手");
            KSAdUtil.loadReward(activity, listener);
        }
        videoAdNum++;
    }

    public static void loadAd(Activity activity, OnRewardAdCallbackListener listener) {
        Log.e(TAG,"adNum =========================> "+adNum);
        if (adNum%2 == 0) {
            Log.e(TAG,"=============================>广点通");
            GDTAdUtil.loadRewardAd(activity,listener);
        } else {
            Log.e(TAG,"=============================>穿山甲");
            TTAdUtil.loadRewardAd(activity,listener);
        }
        adNum++;
    }

    public interface OnSplashAdListener {
        void showAd();
        void error();
        void onNext();
    }

    public interface OnRewardAdCallbackListener {
        void showAd();
        void reward();
        void onVideoComplete();
        void error();
        void onAdClose();
    }

}

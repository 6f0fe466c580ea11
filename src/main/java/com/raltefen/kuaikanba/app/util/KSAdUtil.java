/*
 * Loads reward video and feed ads through two SDKs and maps their callbacks onto the app's
 * RewardAdUtil and GDTAdUtil listener interfaces. loadReward goes through AdSdk with a position
 * id, while loadKsRewardAd and loadNativeAd go through KsAdSDK, which initKSAd sets up with the
 * app id. loadKsRewardAd shows the first ad as soon as it loads, so its caller only starts the
 * load and then reacts to showAd, reward, onVideoComplete, onAdClose or error. loadNativeAd hands
 * each loaded feed view to resultAdView.
 */
package com.raltefen.kuaikanba.app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.mob.adsdk.AdSdk;
import com.raltefen.kuaikanba.app.R;

import java.util.List;

public class KSAdUtil {
    private static final String TAG = KSAdUtil.class.getName();

    public static void loadReward(Activity activity, RewardAdUtil.OnRewardAdCallbackListener listener){

        // Loads through AdSdk under the fixed position id rv1; onAdLoad and onVideoCached only
        // log, and every later event is forwarded to the listener.
        AdSdk.getInstance().loadRewardVideoAd(activity, "rv1", false, new AdSdk.RewardVideoAdListener() {
            @Override
            public void onAdLoad(String posId) {
                Log.e(TAG,"=============================>onAdLoad");
            }

            @Override
            public void onVideoCached(String posId) {
                Log.e(TAG,"=============================>onVideoCached");
            }

            @Override
            public void onAdShow(String posId) {
                Log.e(TAG,"=============================>onAdShow");

                listener.showAd();
            }

            @Override
            public void onReward(String posId) {
                Log.e(TAG,"=============================>onReward");

                listener.reward();
            }

            @Override
            public void onAdClick(String posId) {
                Log.e(TAG,"=============================>onAdClick");
            }

            @Override
            public void onVideoComplete(String posId) {
                Log.e(TAG,"=============================>onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onAdClose(String posId) {
                Log.e(TAG,"=============================>onAdClose");
                listener.onAdClose();
            }

            @Override
            public void onError(String posId, int code, String message) {
                // Only the position id is logged; the code and message are dropped before error is
                // called.
                Log.e(TAG,"onError=============================>"+posId);

                listener.error();
            }
        });
    }

    /***
     * 初始化快手广告SDK
     */
    public static void initKSAd(Context context){
        // Run this before loadKsRewardAd or loadNativeAd; the app name is read from the string
        // resources.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName(context.getResources().getString(R.string.app_name))
                .showNotification(true) // 是否展示下载通知栏
                .debug(true) // 是否开启调试功能
                .build());
    }

    public static void loadKsRewardAd(Activity activity, RewardAdUtil.OnRewardAdCallbackListener listener){

        // The scene carries the fixed position id for this reward placement; unlike loadNativeAd,
        // no ad count is set.
        KsScene scene = new KsScene.Builder(6486000002L)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "激励视频⼴告请求失败" + code + msg);
                listener.error();
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.e(TAG, "激励视频⼴告请求填充 " + adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> rewardVideoAdList) {
                // Only the first ad is used, and a null or empty list is reported as error, so an
                // empty fill still reaches the caller.
                if (rewardVideoAdList != null && rewardVideoAdList.size() > 0) {

                    KsRewardVideoAd rewardVideoAd = rewardVideoAdList.get(0);
                    Log.e(TAG, "激励视频⼴告请求成功");
                    // The interaction listener is attached before showRewardVideoAd so that
                    // playback events reach it.
                    rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Log.e(TAG, "激励视频⼴告点击");
                        }

                        @Override
                        public void onPageDismiss() {
                            Log.e(TAG, "激励视频⼴告关闭");
                            // Closing the page maps to onAdClose whether or not the reward was
                            // earned.
                            listener.onAdClose();
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {

                            Log.e(TAG, "激励视频⼴告播放出错");
                            // Playback errors use the same error callback as load failures, so the
                            // caller cannot tell them apart.
                            listener.error();
                        }

                        @Override
                        public void onVideoPlayEnd() {

                            Log.e(TAG, "激励视频⼴告播放完成");
                            listener.onVideoComplete();
                        }

                        @Override
                        public void onVideoPlayStart() {
                            Log.e(TAG, "激励视频⼴告播放开始");
                            listener.showAd();
                        }

                        @Override
                        public void onRewardVerify() {
                            Log.e(TAG, "激励视频⼴告获取激励");
                            // The reward is granted on the SDK's reward verification, not on
                            // onVideoPlayEnd.
                            listener.reward();
                        }
                    });
                    // The ad is shown at once in the given activity.
                    rewardVideoAd.showRewardVideoAd(activity, null);
                } else {
                    listener.error();
                }
            }
        });

    }

    public static void loadNativeAd(Activity activity, GDTAdUtil.OnBannerAdListener listener){

        // Requests one feed ad under a fixed position id.
        KsScene scene = new KsScene.Builder(6486000001L)
                .adNum(1)
                .build();
        // Uses the config feed loader, whose ads supply their own views through getFeedView.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "⼴告数据请求失败" + code + msg);
                listener.error();
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // An empty result becomes error, so the caller gets a callback instead of silence.
                if (adList == null || adList.isEmpty()) {
                    Log.e(TAG, "⼴告数据为空");
                    listener.error();
                    return;
                }

                // Each non-null ad is passed on separately, so resultAdView runs once per ad in
                // the list, and the scene asks for one.
                for (KsFeedAd ksFeedAd : adList) {
                    if (ksFeedAd == null) {
                        continue;
                    }

                    // The feed view is built against the given activity.
                    listener.resultAdView(ksFeedAd.getFeedView(activity));

                }
            }
        });


    }
}

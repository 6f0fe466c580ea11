/*
 * Wraps the ByteDance ad SDK for splash, banner, native express and rewarded-video ads, turning
 * the SDK's callbacks into the app's listener interfaces. initTTAd must run first. Each load
 * method then creates a fresh TTAdNative from the SDK's ad manager, builds an AdSlot with a code
 * ID and accepted size, and requests the ad. Results arrive asynchronously. Splash and reward
 * outcomes go to the RewardAdUtil listeners, while banner and native views are handed over only
 * after they render.
 */
package com.raltefen.kuaikanba.app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.UserInfo;

import java.util.List;

public class TTAdUtil {

    private static final String TAG = TTAdUtil.class.getName();

    /**
     * Passed to TTAdConfig as the application ID in initTTAd.
     */
    private static final String APPID = "YOUR_TT_APP_ID";//穿山甲APPID
    /**
     * Code IDs for each banner height, chosen through loadBanner's type switch.
     */
    private static final String BANNER_ID_45 = "946253548";//广告ID 45广告栏
    private static final String BANNER_ID_75 = "946253564";//广告ID 75广告栏
    private static final String BANNER_ID_130 = "946253558";//广告ID 130广告栏
    private static final String BANNER_ID_150 = "946253569";//广告ID 150广告栏

    /**
     * Selectors for loadBanner(activity, listener, type). Each maps to one code ID and to a height
     * equal to its number.
     */
    public static final int BANNER_TYPE_45 = 1;//45广告栏
    public static final int BANNER_TYPE_75 = 2;//75广告栏
    public static final int BANNER_TYPE_130 = 3;//130广告栏
    public static final int BANNER_TYPE_150 = 4;//150广告栏

    /**
    初始化穿山甲广告
    */
    public static void initTTAd(Context context) {

        // Must run before any load method here, since each of them goes through
        // TTAdSdk.getAdManager(). The app name given to the SDK comes from the app_name string
        // resource.
        TTAdSdk.init(context,
                new TTAdConfig
                        .Builder()
                        .appId(APPID)
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView
                        .appName(context.getString(R.string.app_name))
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程
                        .asyncInit(true) //是否异步初始化sdk
                        .build());

    }

    /**
     * 加载闪屏广告
     * @param activity
     * @param adContainer
     * @param listener
     */
    public static void loadSplashAd(Activity activity,ViewGroup adContainer,RewardAdUtil.OnSplashAdListener listener) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        //step5:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887495353")//广告ID
                .setImageAcceptedSize(1080, 1920)
                .build();

        //step6:请求广告
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error, a timeout and a missing ad all report error(), so the caller
                // moves on in each case.
                listener.error();
            }

            // Fires when the ad has not loaded within the 1500 passed as the last argument of
            // loadSplashAd, and it is reported as error() like a load failure.
            @Override
            public void onTimeout() {
                listener.error();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad is treated like a load failure, so the caller is not left waiting.
                if (ad == null) {
                    listener.error();
                    return;
                }

                //step7：设置开屏广告互动监听回调
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks are not forwarded, so the caller only hears about display and the end
                    // of the splash.
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.showAd();
                    }

                    // Skipping and the countdown running out both end with onNext, so the caller
                    // moves past the splash either way.
                    @Override
                    public void onAdSkip() {
                        listener.onNext();
                    }

                    @Override
                    public void onAdTimeOver() {
                        listener.onNext();
                    }
                });
                /*
                step8: 获取开屏广告View
                每个广告均对应一个开屏广告视图（View）,如果返回的View为Null，则不进行视图的添加展示，直接跳过
                如果需要获取视图，对广告类型进行判断，不要对广告图形类型他进行强转
                */
                View view = ad.getSplashView();
                // The view is added only when there is a view, a container and a live activity.
                // Otherwise onNext is called at once, so startup carries on without an ad.
                // removeAllViews keeps just one splash view in the container.
                if (view != null && adContainer != null && !activity.isFinishing()) {
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                } else {
                    listener.onNext();
                }
            }
        }, 1500);

    }

    /**
     * Maps a BANNER_TYPE_* value to its code ID and height; for example, BANNER_TYPE_130 loads
     * BANNER_ID_130 at height 130. Any other value matches no case, so nothing is requested and
     * the listener is never called.
     */
    public static void loadBanner(Activity activity, OnBannerAdListener listener, int type) {
        switch (type) {
            case BANNER_TYPE_45:
                loadBanner(activity,listener,BANNER_ID_45,45);
                break;
            case BANNER_TYPE_75:
                loadBanner(activity,listener,BANNER_ID_75,75);
                break;
            case BANNER_TYPE_130:
                loadBanner(activity,listener,BANNER_ID_130,130);
                break;
            case BANNER_TYPE_150:
                loadBanner(activity,listener,BANNER_ID_150,150);
                break;
        }
    }

    /**
     * 加载Banner广告
     * @param activity
     */
    public static void loadBanner(Activity activity, OnBannerAdListener listener, String codeId, int height) {

        //step3:获取屏幕大小
        ScreenUtil.getInstance().getLocation(activity);

        //step4.1:创建TTAdNative对象
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        //step5:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告ID
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtil.getInstance().getX()-150,height)
                .build();

        //step6:请求广告，nativeExpressAd回调remderSuccess后调用
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求失败
            @Override
            public void onError(int code, String message) {
                // A failed request is only logged, because the listener has no error callback, so
                // the caller gets neither a view nor any notice.
                Log.e(TAG,"onError===================>"+message);
            }

            //模板广告加载成功，可以传入多个对象，数组中各对象的样式可能不一样，也可能一样
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A missing or empty list simply returns, again without telling the listener.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Log.e(TAG,"ad_size===================>"+ads.size());
                // Each ad gets its listener and is then rendered, and its view reaches the caller
                // only on onRenderSuccess. setAdCount(1) asks for a single ad, but every ad in the
                // list would call resultAdView once it renders.
                for (TTNativeExpressAd ad:ads) {
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        //广告点击
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.e(TAG,"===================>onAdClicked");
                        }

                        //广告展示
                        @Override
                        public void onAdShow(View view, int type) {
                            Log.e(TAG,"===================>onAdShow");
                        }

                        //广告渲染失败
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure is only logged, so this ad produces no view.
                            Log.e(TAG,"onRenderFail===================>"+msg);
                        }

                        //广告渲染成功
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.e(TAG,"===================>onRenderSuccess");
                            listener.resultAdView(view);
                        }
                    });
                    // render() starts the asynchronous template render, whose outcome arrives at
                    // onRenderSuccess or onRenderFail above.
                    ad.render();
                }
            }
        });

    }

    /**
     * Same flow as loadBanner but for a native express ad with a fixed code ID, and here a load
     * error, an empty list and a render failure each call listener.error(). The width reads
     * ScreenUtil's getX without calling getLocation first, unlike loadBanner.
     */
    public static void loadNativeAd(Activity activity, GDTAdUtil.OnBannerAdListener listener) {
        //step4.1:创建TTAdNative对象
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        //step5:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946272878")//广告ID
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtil.getInstance().getX()-150,0)
                .build();

        //step6:请求广告，nativeExpressAd回调remderSuccess后调用
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求失败
            @Override
            public void onError(int code, String message) {
                listener.error();
            }

            //模板广告加载成功，可以传入多个对象，数组中各对象的样式可能不一样，也可能一样
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    listener.error();
                    return;
                }
                for (TTNativeExpressAd ad:ads) {
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        //广告点击
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        //广告展示
                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        //广告渲染失败
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // Render failure is also reported as error(), so each rendered ad ends
                            // in either resultAdView or error().
                            listener.error();
                        }

                        //广告渲染成功
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            listener.resultAdView(view);
                        }
                    });
                    ad.render();
                }
            }
        });

    }

    /**
     * 加载视频广告
     * @param activity
     */
    public static void loadRewardAd(Activity activity, RewardAdUtil.OnRewardAdCallbackListener listener) {

        //step4.1:创建TTAdNative对象
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        //step5:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946253579")//广告ID
                .setExpressViewAcceptedSize(500,500)
                .setUserID(UserInfo.getInstance().getUserId())//用户ID
                .setMediaExtra("media_extra")//设置有关游戏的媒体扩展字段
                .setOrientation(1) //设置屏幕方向，必填参数
                .build();

        //step6:请求广告，调用激励视频结果回调
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            //广告加载错误
            @Override
            public void onError(int code, String message) {
                // A load failure reports error(), just as a video error does further down, so the
                // caller stops waiting.
                Log.e(TAG,"onError===================>"+message);
                listener.error();
            }

            //视频广告加载后，视频文件可能还没下载完成，直接调用广告实例
            //若在播放前调用show方法，则播放效果受网络环境影响
            //若要避免这种情况，可使用onRewardVideoCached回调，在获得广告实例视频缓存完成后调用show
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                // The interaction listener is attached before showRewardVideoAd, so no show or
                // reward callback is missed, and the ad plays straight away rather than waiting
                // for onRewardVideoCached.
                Log.e(TAG,"===================>onRewardVideoAdLoad");
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e(TAG,"===================>onAdShow");
                        listener.showAd();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG,"===================>onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // Close is reported whatever happened before it, so it does not imply a
                        // reward; only reward() signals that.
                        listener.onAdClose();
                        Log.e(TAG,"===================>onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                        Log.e(TAG,"===================>onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG,"===================>onVideoError");
                        listener.error();
                    }

                    // reward() is called only when the SDK confirms the reward, and a failed
                    // verification passes silently, with no error() either.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e(TAG,"===================>onRewardVerify");
                        if (rewardVerify) {
                            listener.reward();
                        }
                    }

                    // Skipping only logs, so whether a reward follows depends on onRewardVerify
                    // alone.
                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG,"===================>onSkippedVideo");
                    }
                });
                rewardVideoAd.showRewardVideoAd(activity);
            }

            //视频广告的素材缓存成功，可在此回调后进行广告展示
            @Override
            public void onRewardVideoCached() {
                // Both cached callbacks only log, since the ad is already being shown from
                // onRewardVideoAdLoad.
                Log.e(TAG,"===================>onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG,"===================>onRewardVideoCached");
            }
        });

    }

    /**
     * Receives a banner view that has already rendered and is ready to be added to a container.
     */
    public interface OnBannerAdListener {
        void resultAdView(View adView);
    }

}

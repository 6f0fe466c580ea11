package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mob.adsdk.AdConfig;
import com.mob.adsdk.AdSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Static facade over the AdSdk singleton. Every call forwards to AdSdk.getInstance(), and each
 * loader wraps the caller's listener in an SDK listener that passes every event through unchanged.
 */
public class AdLoader {
    
    /**
     * 初始化ADSDK
     *
     * @param context       上下文
     * @param appId         appId
     * @param userId        用户唯一标识
     * @param multiProcess  是否启用多进程
     * @param debug         调试开关
     * @param test          是否使用测试模式
     */
    public static void init(Context context, String appId, String userId, boolean multiProcess, boolean debug, boolean test) {
        // Every option is forwarded exactly as given. Defaults for unset values come from
        // AdConfig.Builder, not from this method.
        AdConfig config = new AdConfig.Builder()
                .appId(appId)
                .userId(userId)
                .multiProcess(multiProcess)
                .debug(debug)
                .test(test)
                .build();
        // The third argument to init is passed as null, so no extra callback is registered here.
        AdSdk.getInstance().init(context, config, null);
    }
    
    /**
     * ADSDK是否处于工作状态
     *
     * @return {@code true}表示ADSDK正在工作
     */
    public static boolean isWorking() {
        // This answers straight from the SDK singleton and keeps no state of its own.
        return AdSdk.getInstance().isWorking();
    }
    
    /**
     * 设置用户唯一标识
     *
     * @param userId userId
     */
    public static void setUserId(String userId) {
        // The id is handed straight to the SDK. It can be changed after init without initialising
        // again.
        AdSdk.getInstance().setUserId(userId);
    }
    
    /**
     * 加载插屏广告
     *
     * @param context   广告对象生存期的上下文
     * @param unitId    广告位id
     * @param width     广告宽度
     * @param listener  插屏广告事件回调，不需要监听时直接null
     */
    public static void loadInterstitialAd(Activity context, String unitId, float width, InterstitialListener listener) {
        // Stays null when no listener is given. The load still happens, but nobody is told about
        // its events.
        AdSdk.InterstitialAdListener adListener = null;
        if (listener != null) {
            // Each SDK event maps one to one onto the numbered InterstitialListener method. posId
            // is passed through unchanged.
            adListener = new AdSdk.InterstitialAdListener() {
                
                @Override
                public void onAdLoad(String posId) {
                    listener.onAdLoad(posId);
                }
                
                @Override
                public void onAdShow(String posId) {
                    listener.onAdShow(posId);
                }
                
                @Override
                public void onAdClose(String posId) {
                    listener.onAdClose(posId);
                }
                
                @Override
                public void onAdClick(String posId) {
                    listener.onAdClick(posId);
                }
                
                @Override
                public void onError(String posId, int code, String message) {
                    listener.onError(posId, code, message);
                }
            };
        }
        // This runs whether or not a listener was supplied, unlike loadRewardVideoAd.
        AdSdk.getInstance().loadInterstitialAd(context, unitId, width, adListener);
    }
    
    /**
     * 插屏广告事件回调
     */
    public interface InterstitialListener extends ErrorListener {
        
        /**
         * 当广告请求成功后触发
         *
         * @param posId 广告位id
         */
        void onAdLoad(String posId);
        
        /**
         * 当广告展示时触发
         *
         * @param posId 广告位id
         */
        void onAdShow(String posId);
        
        /**
         * 当广告关闭时触发
         *
         * @param posId 广告位id
         */
        void onAdClose(String posId);
        
        /**
         * 当广告被用户点击时触发
         *
         * @param posId 广告位id
         */
        void onAdClick(String posId);
    }
    
    /**
     * 加载激励视频广告，listener为null时不发起加载
     *
     * @param context        广告对象生存期的上下文
     * @param unitId         广告位id
     * @param showWhenCached 是否在视频缓存完成后再展示
     * @param listener       激励广告事件回调
     */
    public static void loadRewardVideoAd(Activity context, String unitId, boolean showWhenCached, RewardVideoListener listener) {
        // Stays null when no listener is given. In that case nothing is loaded at all, as the
        // method's own doc says.
        AdSdk.RewardVideoAdListener adListener = null;
        if (listener != null) {
            adListener = new AdSdk.RewardVideoAdListener() {
                
                @Override
                public void onAdLoad(String posId) {
                    listener.onAdLoad(posId);
                }
                
                @Override
                public void onVideoCached(String posId) {
                    listener.onVideoCached(posId);
                }
                
                @Override
                public void onVideoComplete(String posId) {
                    listener.onVideoComplete(posId);
                }
                
                @Override
                public void onReward(String posId) {
                    listener.onReward(posId);
                }
                
                @Override
                public void onAdShow(String posId) {
                    listener.onAdShow(posId);
                }
                
                @Override
                public void onAdClose(String posId) {
                    listener.onAdClose(posId);
                }
                
                @Override
                public void onAdClick(String posId) {
                    listener.onAdClick(posId);
                }
                
                @Override
                public void onError(String posId, int code, String message) {
                    listener.onError(posId, code, message);
                }
            };
            // The load call sits inside the null check, so a null listener means no request is
            // ever made. Moving it out would also send a null listener to the SDK.
            AdSdk.getInstance().loadRewardVideoAd(context, unitId, showWhenCached, adListener);
        }
    }
    
    /**
     * 激励广告事件回调
     */
    public interface RewardVideoListener extends ErrorListener {
        
        /**
         * 当视频缓存完成时触发
         *
         * @param posId 广告位id
         */
        void onVideoCached(String posId);
        
        /**
         * 当广告请求成功后触发
         *
         * @param posId 广告位id
         */
        void onAdLoad(String posId);
        
        /**
         * 当视频播放完成时触发
         *
         * @param posId 广告位id
         */
        void onVideoComplete(String posId);
        
        /**
         * 当用户获得奖励时触发
         *
         * @param posId 广告位id
         */
        void onReward(String posId);
        
        /**
         * 当广告展示时触发
         *
         * @param posId 广告位id
         */
        void onAdShow(String posId);
        
        /**
         * 当广告关闭时触发
         *
         * @param posId 广告位id
         */
        void onAdClose(String posId);
        
        /**
         * 当广告被用户点击时触发
         *
         * @param posId 广告位id
         */
        void onAdClick(String posId);
    }
    
    /**
     * 加载开屏广告，需要提供展示开屏的容器
     *
     * @param context      广告对象生存期的上下文
     * @param unitId       广告位id
     * @param container    开屏的展示容器
     * @param loadTimeout  加载超时时间
     * @param listener     开屏广告事件回调，不需要监听时直接null
     */
    public static void loadSplashAd(Activity context, String unitId, ViewGroup container, int loadTimeout, SplashListener listener) {
        // Stays null when no listener is given. The splash ad still loads into the container.
        AdSdk.SplashAdListener adListener = null;
        if (listener != null) {
            // The SDK's dismiss event is passed on as onAdDismiss. There is no close callback for
            // splash ads.
            adListener = new AdSdk.SplashAdListener() {
    
                @Override
                public void onAdLoad(String posId) {
                    listener.onAdLoad(posId);
                }
    
                @Override
                public void onAdShow(String posId) {
                    listener.onAdShow(posId);
                }
    
                @Override
                public void onAdDismiss(String posId) {
                    listener.onAdDismiss(posId);
                }
    
                @Override
                public void onAdClick(String posId) {
                    listener.onAdClick(posId);
                }
    
                @Override
                public void onError(String posId, int code, String message) {
                    listener.onError(posId, code, message);
                }
            };
        }
        // loadTimeout is passed through without checks. Its unit and range are whatever the SDK
        // expects.
        AdSdk.getInstance().loadSplashAd(context, unitId, container, loadTimeout, adListener);
    }
    
    /**
     * Splash callbacks. Errors arrive through the inherited onError.
     */
    public interface SplashListener extends ErrorListener {
    
        /**
         * 当广告请求成功时触发
         *
         * @param posId 广告位id
         */
        void onAdLoad(String posId);
    
        /**
         * 当广告展示时触发
         *
         * @param posId 广告位id
         */
        void onAdShow(String posId);
    
        /**
         * 当广告关闭时触发
         *
         * @param posId 广告位id
         */
        void onAdDismiss(String posId);
    
        /**
         * 当广告被用户点击时触发
         *
         * @param posId 广告位id
         */
        void onAdClick(String posId);
    
    }
    
    /**
     * 加载Banner广告并展示到指定容器
     *
     * @param context      广告对象生存期的上下文
     * @param unitId       广告位id
     * @param container    Banner展示位置的容器
     * @param width        宽
     * @param height       高
     * @param listener     Banner广告回调，不需要监听时直接null
     */
    public static void loadBannerAd(Activity context, String unitId, ViewGroup container, float width, float height, BannerListener listener) {
        // Stays null when no listener is given. The banner still loads and shows in the container.
        AdSdk.BannerAdListener adListener = null;
        if (listener != null) {
            adListener = new AdSdk.BannerAdListener() {
                
                @Override
                public void onAdLoad(String posId, AdSdk.BannerAd ad) {
                    // A fresh Banner wrapper is made on every load. It holds the SDK BannerAd,
                    // and destroy and setRefreshInterval go straight to that ad.
                    listener.onAdLoad(posId, new Banner() {
                        
                        @Override
                        public void destroy() {
                            // Without a listener no Banner is ever handed out, so the caller
                            // cannot reach destroy.
                            ad.destroy();
                        }
                        
                        @Override
                        public void setRefreshInterval(int seconds) {
                            ad.setRefreshInterval(seconds);
                        }
                    });
                }
                
                @Override
                public void onAdShow(String posId) {
                    listener.onAdShow(posId);
                }
                
                @Override
                public void onAdClick(String posId) {
                    listener.onAdClick(posId);
                }
                
                @Override
                public void onAdClose(String posId) {
                    listener.onAdClose(posId);
                }
                
                @Override
                public void onError(String posId, int code, String message) {
                    listener.onError(posId, code, message);
                }
                
            };
        }
        // This runs whether or not a listener was given.
        AdSdk.getInstance().loadBannerAd(context, unitId, container, width, height, adListener);
    }
    
    /**
     * Banner callbacks. onAdLoad is the only place a caller gets hold of the Banner handle.
     */
    public interface BannerListener extends ErrorListener {
        
        /**
         * 当Banner加载成功并返回可使用的{@link Banner}时触发
         *
         * @param posId 广告位id
         * @param ad    封装好的Banner广告
         */
        void onAdLoad(String posId, Banner ad);
        
        /**
         * 当Banner展示时触发
         *
         * @param posId 广告位id
         */
        void onAdShow(String posId);
        
        /**
         * 当Banner被点击时触发
         *
         * @param posId 广告位id
         */
        void onAdClick(String posId);
        
        /**
         * 当Banner被关闭时触发
         *
         * @param posId 广告位id
         */
        void onAdClose(String posId);
    }
    
    /**
     * Banner广告
     */
    public interface Banner {
        
        /**
         * 销毁广告
         */
        void destroy();
        
        /**
         * 设置刷新间隔
         *
         * @param seconds 刷新的时间间隔
         */
        void setRefreshInterval(int seconds);
    }
    
    /**
     * 加载模板信息流广告，listener为null时不发起加载
     *
     * @param context  广告对象生存期的上下文
     * @param unitId   广告位id
     * @param width    宽
     * @param count    本次请求的广告条数
     * @param listener 广告事件回调
     */
    public static void loadNativeExpressAd(Activity context, String unitId, float width, int count, NativeExpressListener listener) {
        // Returning early means no request is made without a listener. The loaded ads can only
        // reach the caller through onAdLoad.
        if (listener == null) {
            return;
        }
        AdSdk.NativeExpressAdListener adListener = new AdSdk.NativeExpressAdListener() {
            
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
                // Presized to the SDK list. An empty SDK list gives an empty list, and onAdLoad
                // is still called.
                List<NativeExpress> list = new ArrayList<>(ads.size());
                for (AdSdk.NativeExpressAd ad : ads) {
                    // Each wrapper holds its own SDK ad, so destroying one entry does not affect
                    // the others.
                    list.add(new NativeExpress() {
                        @Override
                        public String getId() {
                            return ad.getId();
                        }
                        
                        @Override
                        public void render(ViewGroup container) {
                            ad.render(container);
                        }
                        
                        @Override
                        public void destroy() {
                            ad.destroy();
                        }
                    });
                }
                // The list keeps the SDK's order and holds one wrapper for each ad.
                listener.onAdLoad(list);
            }
            
            @Override
            public void onAdShow(String posId) {
                listener.onAdShow(posId);
            }
            
            @Override
            public void onAdClick(String posId) {
                listener.onAdClick(posId);
            }
            
            @Override
            public void onAdClose(String posId) {
                listener.onAdClose(posId);
            }
            
            @Override
            public void onError(String posId, int code, String message) {
                listener.onError(posId, code, message);
            }
            
        };
        AdSdk.getInstance().loadNativeExpressAd(context, unitId, width, count, adListener);
    }
    
    /**
     * Template feed callbacks. Loaded ads arrive as a list instead of through a single posId
     * event.
     */
    public interface NativeExpressListener extends ErrorListener {
        
        /**
         * 当广告数据请求成功时触发
         *
         * @param ads list of {@link NativeExpress}
         */
        void onAdLoad(List<NativeExpress> ads);
        
        /**
         * 当广告展示时触发
         *
         * @param posId 广告位id
         */
        void onAdShow(String posId);
        
        /**
         * 当广告被点击时触发
         *
         * @param posId 广告位id
         */
        void onAdClick(String posId);
        
        /**
         * 当广告被关闭时触发
         *
         * @param posId 广告位id
         */
        void onAdClose(String posId);
    }
    
    /**
     * 模板信息流广告
     */
    public interface NativeExpress {
        
        /**
         * 获取广告id
         *
         * @return {@link String}
         */
        String getId();
        
        /**
         * 渲染广告，将需要渲染的容器传入
         *
         * @param container 渲染的容器
         */
        void render(ViewGroup container);
        
        /**
         * 销毁广告
         */
        void destroy();
        
    }
    
    /**
     * 加载Draw视频广告
     *
     * @param context        广告对象生存期的上下文
     * @param unitId         广告位id
     * @param count          本次请求的广告条数
     * @param listener       广告事件回调，不需要监听时传null
     */
    public static void loadDrawVideoAd(Activity context, String unitId, int count, DrawVideoAdCallback listener) {
        // Stays null when no listener is given. The load is still made, but the loaded ads can
        // never reach the caller.
        AdSdk.DrawVideoAdListener adListener = null;
        if (listener != null) {
            adListener = new AdSdk.DrawVideoAdListener() {
                
                @Override
                public void onAdLoad(List<AdSdk.DrawVideoAd> adList) {
                    // Same wrapping as the template feed path. There is one DrawVideo per SDK ad,
                    // in the same order, and an empty list passes through.
                    List<DrawVideo> list = new ArrayList<>(adList.size());
                    for (AdSdk.DrawVideoAd ad : adList) {
                        list.add(new DrawVideo() {
                            @Override
                            public String getId() {
                                return ad.getId();
                            }
                            
                            @Override
                            public void render(ViewGroup container) {
                                ad.render(container);
                            }
    
                            @Override
                            public void startVideo() {
                                ad.startVideo();
                            }
    
                            @Override
                            public void resumeVideo() {
                                ad.resumeVideo();
                            }
    
                            @Override
                            public void pauseVideo() {
                                ad.pauseVideo();
                            }
    
                            @Override
                            public void stopVideo() {
                                ad.stopVideo();
                            }
    
                            @Override
                            public void destroy() {
                                ad.destroy();
                            }
                        });
                    }
                    listener.onAdLoad(list);
                }
                
                @Override
                public void onVideoStart(String posId) {
                    listener.onVideoStart(posId);
                }
                
                @Override
                public void onVideoPause(String posId) {
                    listener.onVideoPause(posId);
                }
                
                @Override
                public void onVideoResume(String posId) {
                    listener.onVideoResume(posId);
                }
                
                @Override
                public void onVideoComplete(String posId) {
                    listener.onVideoComplete(posId);
                }
    
                @Override
                public void onAdShow(String posId) {
                    listener.onAdShow(posId);
                }
    
                @Override
                public void onAdClick(String posId) {
                    listener.onAdClick(posId);
                }
                
                @Override
                public void onError(String posId, int code, String message) {
                    listener.onError(posId, code, message);
                }
            };
        }
        // This runs whether or not a listener was given.
        AdSdk.getInstance().loadDrawVideoAd(context, unitId, count, adListener);
    }
    
    /**
     * Draw video callbacks. Playback events report posId only, not which ad in the list they
     * belong to.
     */
    public interface DrawVideoAdCallback extends ErrorListener {
    
        /**
         * 当广告数据请求成功时触发
         *
         * @param ads list of {@link DrawVideo}
         */
        void onAdLoad(List<DrawVideo> ads);
        
        /**
         * 当视频开始播放时触发
         *
         * @param posId 广告位id
         */
        void onVideoStart(String posId);
        
        /**
         * 当视频暂停时触发
         *
         * @param posId 广告位id
         */
        void onVideoPause(String posId);
        
        /**
         * 当视频恢复播放时触发
         *
         * @param posId 广告位id
         */
        void onVideoResume(String posId);
    
        /**
         * 当视频播放完成时触发
         *
         * @param posId 广告位id
         */
        void onVideoComplete(String posId);
    
        /**
         * 当广告展示时触发
         *
         * @param posId 广告位id
         */
        void onAdShow(String posId);
        
        /**
         * 当广告被点击时触发
         *
         * @param posId 广告位id
         */
        void onAdClick(String posId);
    }
    
    /**
     * Draw视频广告
     */
    public interface DrawVideo {
    
        /**
         * 获取广告id
         *
         * @return {@link String}
         */
        String getId();
    
        /**
         * 渲染视频广告，将需要渲染的容器传入
         *
         * @param container 渲染的容器
         */
        void render(ViewGroup container);
    
        /**
         * 开始播放视频
         */
        void startVideo();
    
        /**
         * 恢复播放视频
         */
        void resumeVideo();
    
        /**
         * 暂停播放
         */
        void pauseVideo();
    
        /**
         * 停止播放
         */
        void stopVideo();
    
        /**
         * 销毁广告
         */
        void destroy();
    }

    /**
     * 获取竖版视频Fragment
     *
     * @param context  广告对象生存期的上下文
     * @param unitId   广告位id
     * @param listener 视频事件回调，不需要监听时直接null
     * @return 竖版视频Fragment
     */
    public static Fragment loadDrawVideoFragment(Activity context, String unitId, VideoEventListener listener) {
        // Stays null when no listener is given. The fragment is still created and returned.
        AdSdk.DrawVideoListener videoListener = null;
        if (listener != null) {
            videoListener = new AdSdk.DrawVideoListener() {
                @Override
                public void onVideoStart(String posId, int index) {
                    listener.onVideoStart(posId, index);
                }
    
                @Override
                public void onVideoPause(String posId, int index) {
                    listener.onVideoPause(posId, index);
                }
    
                @Override
                public void onVideoResume(String posId, int index) {
                    listener.onVideoResume(posId, index);
                }
    
                @Override
                public void onVideoComplete(String posId, int index) {
                    listener.onVideoComplete(posId, index);
                }
    
                // The SDK's third argument, index, is passed on as onVideoError's third
                // parameter, which is declared as extra.
                @Override
                public void onVideoError(String posId, int code, int index) {
                    listener.onVideoError(posId, code, index);
                }
    
                @Override
                public void onVideoShow(String posId, int index) {
                    listener.onVideoShow(posId, index);
                }
    
                @Override
                public void onError(String posId, int code, String message) {
                    listener.onError(posId, code, message);
                }
            };
        }
        // The Fragment comes straight from the SDK. The caller is the one who attaches it.
        return AdSdk.getInstance().getDrawVideoFragment(context, unitId, videoListener);
    }

    /**
     * Callbacks for the draw video fragment. Most events carry the position index of the video.
     */
    public interface VideoEventListener extends ErrorListener {
    
        /**
         * 当视频开始播放时触发
         *
         * @param posId 广告位id
         * @param index 视频的位置
         */
        void onVideoStart(String posId, int index);
    
        /**
         * 当视频暂停时触发
         *
         * @param posId 广告位id
         * @param index 视频的位置
         */
        void onVideoPause(String posId, int index);
    
        /**
         * 当视频恢复播放时触发
         *
         * @param posId 广告位id
         * @param index 视频的位置
         */
        void onVideoResume(String posId, int index);
    
        /**
         * 当视频播放完成时触发
         *
         * @param posId 广告位id
         * @param index 视频的位置
         */
        void onVideoComplete(String posId, int index);
    
        /**
         * 当视频播放出错时触发
         *
         * @param posId 广告位id
         * @param what  错误码
         * @param extra 附加错误信息
         */
        void onVideoError(String posId, int what, int extra);
    
        /**
         * 当广告展示时触发
         *
         * @param posId 广告位id
         * @param index 视频的位置
         */
        void onVideoShow(String posId, int index);
    }
    
    /**
     * 加载竖版视频入口
     * <p>
     * 加载成功时调用 {@link DrawEntryListener#onLoad(String, DrawEntry)} 提供{@link DrawEntry}对象；
     * 加载失败时调用 {@link ErrorListener#onError(String, int, String)}。
     *
     * @param context     广告对象生存期的上下文
     * @param unitId      广告位id
     * @param listener    ADSDK加载回调
     */
    public static void loadDrawVideoEntry(Activity context, String unitId, DrawEntryListener listener) {
        // Stays null when no listener is given. The load is still made, but the DrawEntry can
        // never reach the caller.
        AdSdk.DrawVideoEntryListener entryListener = null;
        if (listener != null) {
            entryListener = new AdSdk.DrawVideoEntryListener() {
    
                @Override
                public void onLoad(String posId, AdSdk.DrawVideoEntry entry) {
                    // A new DrawEntry wrapper is made on each load. It only exposes getId and
                    // render from the SDK entry.
                    listener.onLoad(posId, new DrawEntry() {
                        @Override
                        public String getId() {
                            return entry.getId();
                        }
    
                        @Override
                        public void render(ViewGroup container) {
                            entry.render(container);
                        }
                    });
                }
    
                @Override
                public void onClick(String posId, int index) {
                    listener.onClick(posId, index);
                }
    
                @Override
                public void onError(String posId, int code, String message) {
                    listener.onError(posId, code, message);
                }
            };
        }
        // This runs whether or not a listener was given.
        AdSdk.getInstance().loadDrawVideoEntry(context, unitId, entryListener);
    }

    /**
     * Entry callbacks. onClick reports which position was clicked.
     */
    public interface DrawEntryListener extends ErrorListener {
    
        /**
         * 当广告加载成功后触发
         *
         * @param posId 广告位id
         * @param entry 用于渲染的入口对象
         */
        void onLoad(String posId, DrawEntry entry);
    
        /**
         * 当入口被用户点击时触发
         *
         * @param posId 广告位id
         * @param index 点击的位置
         */
        void onClick(String posId, int index);
    }
    
    /**
     * Wraps one SDK draw video entry. There is no destroy here, unlike the other ad handles.
     */
    public interface DrawEntry {
    
        /**
         * 获取广告id
         *
         * @return {@link String}
         */
        String getId();
    
        /**
         * 渲染入口，将需要渲染的容器传入
         *
         * @param container 渲染的容器
         */
        void render(ViewGroup container);
    }

    /**
     * This is a static SDK call and does not go through getInstance.
     */
    public static String getVersion() {
        return AdSdk.getVersionName();
    }

    /**
     * The shared failure callback that every listener interface extends. Each wrapper sends the
     * SDK's onError here unchanged.
     */
    public interface ErrorListener {

        /**
         * 加载失败时触发的回调
         *
         * @param posId   广告位id
         * @param code    错误码
         * @param message 错误信息
         */
        void onError(String posId, int code, String message);
    }
}

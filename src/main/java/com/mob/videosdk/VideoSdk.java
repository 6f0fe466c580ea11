/*
 * Holds the video SDK's process-wide state as a singleton reached through getInstance. init must
 * run first: it applies a manifest test flag, starts the native-backed SdkConfig, sets up the
 * image loader and the video player, and starts a one-time fetch of remote parameters. The fetch
 * posts to the analytics URL and keeps the result in preferences. When the network gives nothing
 * usable, it falls back to that cached copy. initState and initListeners let concurrent callers
 * share a single fetch. whenReady runs caller code only once the parameters are loaded. getConfig,
 * setUserId and whenReady check that config is set, so they depend on init having stored it.
 */
package com.mob.videosdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.mob.adsdk.AdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import video.api.EventReporter;
import video.api.SdkConfig;
import video.support.PackageUtils;
import video.support.NetworkManager;
import video.http.Preconditions;
import video.util.Prefs;
import video.support.StringDecoder;
import video.http.CallContext;
import video.http.HttpResponse;
import video.http.RequestParams;
import video.http.ResponseCallback;
import video.log.Logger;
import video.model.ApiResponse;
import video.model.ConfigParam;
import video.model.ConfigParams;
import video.image.ImageLoader;
import video.image.config.ImageConfigBuilder;
import video.cache.DiskNameGenerator;
import video.task.QueueType;
import video.json.JsonHelper;

public class VideoSdk {
	public static final String TAG = StringDecoder.decode("(5:9/+:3");

	public static final String CACHE_PREFIX = StringDecoder.decode("H5:9/N=,=1+q");
	public static final String TEST_KEY = StringDecoder.decode("HUZYO?KZS?JYKJ");

	/**
	 * Stays null until init stores it. The checkState guards in getConfig, setUserId and whenReady
	 * test exactly this field.
	 */
	public VideoConfig config;
	/**
	 * Cleared only when SdkConfig init throws UnsatisfiedLinkError. After that, whenReady reports
	 * failure at once instead of fetching.
	 */
	public boolean nativeAvailable = true;
	/**
	 * Set before the native check, so it reads true even when init stops on a link error.
	 */
	public boolean working;

	/**
	 * 是否已调用init方法
	 */
	public boolean isWorking() {
		return working;
	}

	/**
	 * 当前SDK是否存在广告
	 */
	public boolean hasAd() {
		// Catching Throwable means even a linkage error from the ad SDK ends as a logged false
		// instead of propagating.
		try {
			if (AdSdk.getInstance().isWorking()) {
				return true;
			}
			Logger.info(TAG, StringDecoder.decode("]:K:3~5+~0/*~505*5=25$9:"));
			return false;
		} catch (Throwable t) {
			Logger.info(TAG, StringDecoder.decode("]:K:3~5+~0/*~8/)0:"));
			return false;
		}
	}

	public VideoConfig getConfig() {
		Preconditions.checkState(config != null, StringDecoder.decode("H5:9/K:3~5+~0/*~505*5=25$9:"));
		return config;
	}

	public static VideoSdk getInstance() {
		return SingletonHolder.get();
	}

	/**
	 * 初始化视频SDK初始化
	 *
	 * @param config
	 * 	  初始化的的配置项{@link VideoConfig}
	 */
	public void init(Context context, VideoConfig config, final InitListener listener) {
		// Debug configs log at DEBUG and above; all others log errors only.
		Logger.setLogLevel(config.isDebug() ? Log.DEBUG : Log.ERROR);
		Preconditions.checkNotNull(config, StringDecoder.decode(";/0*9&*"));
		Preconditions.checkNotNull(config, StringDecoder.decode(";/0857"));
		working = true;
		// The application context replaces the caller's so the singleton and the components set up
		// below do not hold a shorter-lived context.
		context = context.getApplicationContext();
		// Applied before config is stored and handed to SdkConfig, so every later reader sees the
		// manifest override.
		applyTestFlag(context, config);
		this.config = config;

		try {
			// A link error here ends init early: the listener gets onFailure and no parameter
			// fetch starts.
			SdkConfig.getInstance().init(context, this.config);
		} catch (UnsatisfiedLinkError e) {
			nativeAvailable = false;
			Logger.error(TAG, StringDecoder.decode("\u74a7\u8b76\u897f\u9964\u70ce\u7852"));
			if (listener != null) {
				listener.onFailure();
			}
			return;
		}

		EventReporter.getInstance().setConfig(this.config);

		// Order matters: the image loader and player read config flags, and ensureInitialized
		// reads config's app id, so config must already be stored.
		setupImageCache(context);
		setupVideoPlayer();
		ensureInitialized(context, listener);

		EventReporter.getInstance().reportSession(context);
	}

	/**
	 * A missing key defaults to the current isTest() value, so the flag changes only when the
	 * manifest sets it. A null bundle leaves it untouched.
	 */
	public final void applyTestFlag(Context context, VideoConfig config) {
		Bundle manifestData = PackageUtils.readMetaData(context);
		if (manifestData != null) {
			config.setTest(manifestData.getBoolean(TEST_KEY, config.isTest()));
		}
	}

	public final void setupImageCache(Context context) {
		// 初始化ImageLoader配置
		ImageConfigBuilder configBuilder = new ImageConfigBuilder(context);
		// Three loader threads, with disk caching and a memory cache of 50 * 1024 * 1024 =
		// 52,428,800 bytes. LIFO queueing starts the newest requests first.
		configBuilder.setThreadPoolSize(3);
		configBuilder.enableCacheOnDisk();
		configBuilder.setDiskCacheFileNameGenerator(new DiskNameGenerator());
		configBuilder.setMemoryCacheSize(50 * 1024 * 1024);
		configBuilder.setQueueProcessingType(QueueType.LIFO);
		if (config.isDebug()) {
			configBuilder.enableLogging();
		}

		ImageLoader.getInstance().init(configBuilder.build());
	}

	public final void setupVideoPlayer() {
		// Player logging follows the debug flag, and playback on mobile networks follows the
		// config's setting.
		VideoViewManager.setConfig(VideoViewConfig.newBuilder()
				.setLogEnabled(config.isDebug())
				.setPlayOnMobileNetwork(config.isPlayOnMobileNetwork())
				.setPlayerFactory(IjkPlayerFactory.create())
				.build());
	}

	/** 初始化状态 */
	public int initState = 0;
	/**
	 * Listeners waiting on the fetch in progress; the fetch callback drains it. initState is 0
	 * when idle or failed, 1 while fetching, and 2 once loaded.
	 */
	public List<InitListener> initListeners = new ArrayList<InitListener>();

	/**
	 * Collapses concurrent callers onto one fetch. For example, two calls while the state is 1 are
	 * both queued, and each gets one callback when the single request ends. Once the state is 2,
	 * calls answer onSuccess synchronously. After a failure the state returns to 0, so the next
	 * call starts a new fetch.
	 */
	public final void ensureInitialized(Context context, InitListener listener) {
		if (2 == initState) {
			if (listener != null) {
				listener.onSuccess();
			}
			return;
		}

		if (listener != null) {
			initListeners.add(listener);
		}

		if (1 == initState) {
			// 正在初始化
			return;
		}
		initState = 1;
		// This version string is part of the cache key, so parameters cached under another SDK
		// version are not read back.
		fetchParams(context, config.getAppId(), "2.1.4(24)", new ParamsCallback() {
			@Override
			public void onParamsLoaded(ConfigParams params) {
				// The waiting listeners are taken off the list before they are told, so none is
				// notified twice and one that retries from onFailure queues for the new fetch.
				List<InitListener> waiting = new ArrayList<InitListener>(initListeners);
				initListeners.clear();
				// Null means neither the network nor the cache produced parameters.
				if (params != null) {
					config.setParams(params);
					initState = 2;
					for (InitListener listener : waiting) {
						listener.onSuccess();
					}
				} else {
					initState = 0;
					for (InitListener listener : waiting) {
						listener.onFailure();
					}
				}
			}
		});
	}

	public void setUserId(String userId) {
		Preconditions.checkState(config != null, StringDecoder.decode("H5:9/K:3~5+~0/*~505*5=25$9:"));
		config.setUserId(userId);
	}

	/** 初始化参数接口返回结果 */
	public interface InitListener {

		void onSuccess();

		void onFailure();

	}

	/** 当初始化完成后才执行runnable，没有调用init会直接抛出异常 */
	public void whenReady(Context context, final Runnable onReady, final Runnable onFailed) {
		// Throws through the precondition if init never stored a config.
		Preconditions.checkState(config != null, StringDecoder.decode("H5:9/K:3~5+~0/*~505*5=25$9:"));
		if (!nativeAvailable) {
			Logger.error(TAG, StringDecoder.decode("\u74a7\u8b76\u897f\u9964\u70ce\u7852"));
			if (onFailed != null) {
				onFailed.run();
			}
			return;
		}

		// onReady may run synchronously when parameters are already loaded. Otherwise it runs when
		// the pending fetch completes.
		ensureInitialized(context.getApplicationContext(), new InitListener() {
			@Override
			public void onSuccess() {
				if (onReady != null) {
					onReady.run();
				}
			}

			@Override
			public void onFailure() {
				Logger.error(TAG, StringDecoder.decode("\u9dd5\uacc8\u6f51\u8130\ua76d\u7379"));
				if (onFailed != null) {
					onFailed.run();
				}
			}
		});
	}

	/**
	 * The ResponseCallback is given the main looper. The response maps integer keys to parameter
	 * lists, and the entry under 610300 (the same number sent in the request) is read.
	 */
	public final void fetchParams(final Context context, final String appkey, final String sdkVer, final ParamsCallback callback) {
		RequestParams params = new RequestParams();
		params.put(StringDecoder.decode("=..U:"), appkey);
		params.put(StringDecoder.decode("=..H9,+5/0"), sdkVer);
		params.put(StringDecoder.decode(";/0857H9,+5/0"), StringDecoder.decode("n"));
		params.put(StringDecoder.decode("/+J%.9"), StringDecoder.decode("=0:,/5:"));
		params.put(StringDecoder.decode(".=,=1[/:9+"), String.valueOf(610300));
		String url = SdkConfig.getInstance().getAnalyticsUrl() + StringDecoder.decode("o;/0857o") + appkey + StringDecoder.decode("o79*[/0857+o;=;69");
		NetworkManager.getInstance().post(url, params, new ResponseCallback<ApiResponse<Map<Integer, List<ConfigParam<ConfigParams>>>>>(context.getMainLooper()) {
			@Override
			public void onResponse(CallContext call, HttpResponse<ApiResponse<Map<Integer, List<ConfigParam<ConfigParams>>>>> response) {
				// Every failure branch below leaves this null, which routes control to the cache
				// fallback.
				ConfigParams configParams = null;
				if (!response.isSuccessful()) {
					Logger.warning(TAG, StringDecoder.decode("2/=:N=,=1+d~;/:9a") + response.getError());
				} else {
					ApiResponse<Map<Integer, List<ConfigParam<ConfigParams>>>> result = response.getBody();
					if (result == null) {
						Logger.warning(TAG, StringDecoder.decode("2/=:N=,=1+d~</:%a0)22"));
					} else if (result.getErrCode() != 0) {
						Logger.warning(TAG, StringDecoder.decode("2/=:N=,=1+d~9,,[/:9a") + result.getErrCode() + StringDecoder.decode("~9,,Q+7a") + result.getErrMsg());
					} else {
						Map<Integer, List<ConfigParam<ConfigParams>>> params = result.getData();
						if (params == null) {
							Logger.warning(TAG, StringDecoder.decode("2/=:N=,=1+d~:=*=a0)22"));
						} else {
							List<ConfigParam<ConfigParams>> videoParams = params.get(610300);
							if (videoParams == null || videoParams.isEmpty()) {
								Logger.warning(TAG, StringDecoder.decode("2/=:N=,=1+d~91.*%"));
							} else {
								// Only the first entry of the list is used; any others are
								// ignored.
								ConfigParam<ConfigParams> param = videoParams.get(0);
								configParams = param.getParamValue();
							}
						}
					}
				}

				// A fresh result overwrites the cache. Otherwise the cached copy is returned,
				// which is null when nothing was ever saved or it fails to parse.
				if (configParams != null) {
					saveParams(context, appkey, sdkVer, configParams);
				} else {
					configParams = loadParams(context, appkey, sdkVer);
				}
				callback.onParamsLoaded(configParams);
			}

			@Override
			public void onFailure(CallContext tag, Throwable t) {
				// A cancelled call neither reads the cache nor invokes the callback.
				if (!tag.isCanceled()) {
					Logger.warning(TAG, StringDecoder.decode("2/=:N=,=1+d~") + t.getMessage());
					ConfigParams configParams = loadParams(context, appkey, sdkVer);
					callback.onParamsLoaded(configParams);
				}
			}

		});
	}

	/**
	 * The key is CACHE_PREFIX + appkey + "-" + sdkVer. For example, appkey "abc" with "2.1.4(24)"
	 * gives CACHE_PREFIX + "abc-2.1.4(24)". Missing or empty values give null, and JSON parse
	 * errors are logged and give null.
	 */
	public final ConfigParams loadParams(Context context, String appkey, String sdkVer) {
		String key = CACHE_PREFIX + appkey + "-" + sdkVer;
		String cache = Prefs.get(context, key, null);
		if (TextUtils.isEmpty(cache)) {
			return null;
		}

		JsonHelper helper = new JsonHelper();
		try {
			return helper.fromJson(cache, ConfigParams.class);
		} catch (Exception e) {
			Logger.error(TAG, StringDecoder.decode(".=,+9~4+/0~9,,/,d~") + e.getMessage());
			return null;
		}
	}

	/**
	 * Must build the key exactly as loadParams does, or saved parameters are never found.
	 */
	public final void saveParams(Context context, String appkey, String sdkVer, ConfigParams params) {
		String key = CACHE_PREFIX + appkey + "-" + sdkVer;
		JsonHelper helper = new JsonHelper();
		Prefs.put(context, key, helper.toJson(params));
	}

	public interface ParamsCallback {

		void onParamsLoaded(ConfigParams params);

	}

	/**
	 * Matches the version part of the string passed to fetchParams.
	 */
	public static String getVersionName() {
		return "2.1.4";
	}

	/**
	 * Matches the number in parentheses in the string passed to fetchParams.
	 */
	public static int getVersionCode() {
		return 24;
	}

	/** 视频播放状态监听 */
	public interface VideoListener {
		/**
		 * 视频展示回调
		 *
		 * @param oid
		 *            视频id
		 * @param pos
		 *            视频在列表中的位置
		 */
		void onVideoShow(String oid, int pos);

		/**
		 * 开始播放视频
		 *
		 * @param oid
		 *            视频id
		 * @param pos
		 *            视频在列表中的位置
		 */
		void onVideoStart(String oid, int pos);

		/**
		 * 视频播放完成
		 *
		 * @param oid
		 *            视频id
		 * @param pos
		 *            视频在列表中的位置
		 */
		void onVideoComplete(String oid, int pos);

		/**
		 * 视频播放出错
		 *
		 * @param oid
		 *            视频id
		 * @param pos
		 *            视频在列表中的位置
		 */
		void onVideoError(String oid, int pos);

		/**
		 * 视频播放暂停
		 *
		 * @param oid
		 *            视频id
		 * @param pos
		 *            视频在列表中的位置
		 */
		void onVideoPause(String oid, int pos);

		/**
		 * 视频播放恢复
		 *
		 * @param oid
		 *            视频id
		 * @param pos
		 *            视频在列表中的位置
		 */
		void onVideoResume(String oid, int pos);
	}

	/** 点击分享按钮监听器 */
	public interface OnShareClickListener {
		boolean onShareClick(String oid, int pos, String title, String desc, String url);
	}

	/** 点赞监听器 */
	public interface OnLikeClickListener {
		boolean onLikeClick(String oid, int pos, boolean isLiked);
	}

	/** 进度变化监听器 */
	public interface ProgressListener {
		void onProgressUpdate(String oid, int position, int duration, int bufferPercentage);
	}

	// Holder
	public static class SingletonHolder {
		/**
		 * Created when the holder class is first initialized, which happens on the first
		 * getInstance call.
		 */
		public static VideoSdk INSTANCE = new VideoSdk();

		public static VideoSdk get() {
			return INSTANCE;
		}
	}
}

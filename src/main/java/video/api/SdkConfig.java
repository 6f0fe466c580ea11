/*
 * Holds the network settings shared by the API classes. init must run before any getter. It stores
 * the VideoConfig and registers common request parameters on the shared requester: app id, device
 * id, a fixed SDK version, a decoded platform name, the OS API level and, when available, the host
 * app's version. It then builds the service base addresses by appending a key derived from the app
 * id and assets to fixed decoded prefixes. The getters return the test address instead of the
 * chosen one whenever the config is in test mode.
 */
package video.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.mob.videosdk.VideoConfig;
import com.mob.videosdk.util.NativeBridge;

import video.http.HttpRequester;
import video.support.DeviceInfo;
import video.support.NetworkManager;
import video.support.PackageUtils;
import video.support.StringDecoder;

/**
 * 作用：SDK在联网层面需要的参数配置类
 */
public class SdkConfig {

	/**
	 * The instance is created when this holder class is first initialized; the outer getInstance
	 * delegates here.
	 */
	public static class SdkConfigHolder {
		public static SdkConfig instance = new SdkConfig();

		public static SdkConfig getInstance() {
			return instance;
		}
	}

	public static SdkConfig getInstance() {
		return SdkConfigHolder.getInstance();
	}

	public String testUrl;
	public String liveUrl;
	public String cdnUrl;
	public String analyticsUrl;

	/**
	 * Set only by init; every getter dereferences it, so calling a getter before init throws a
	 * NullPointerException.
	 */
	public VideoConfig videoConfig;

	/**
	 * 初始化 http 客户端的公共参数，并生成各接口的地址。
	 */
	public void init(Context context, VideoConfig videoConfig) {
		this.videoConfig = videoConfig;

		HttpRequester httpRequester = NetworkManager.getRequester();
		httpRequester.addCommonParam(StringDecoder.decode("=..U:"),
				this.videoConfig.getAppId());
		httpRequester.addCommonParam(StringDecoder.decode(":9(5;9U:"),
				DeviceInfo.getDeviceId(context));
		httpRequester.addCommonParam(StringDecoder.decode("=..H9,+5/0"),
				"2.1.4(24)");
		httpRequester.addCommonParam(StringDecoder.decode("/+J%.9"),
				StringDecoder.decode("=0:,/5:"));
		httpRequester.addCommonParam(StringDecoder.decode("/+H9,+5/0"),
				String.valueOf(Build.VERSION.SDK_INT));
		PackageInfo packageInfo = PackageUtils.getPackageInfo(context);
		// Package info can be null, in which case the host app's version parameter is left out of
		// every request.
		if (packageInfo != null) {
			httpRequester.addCommonParam(StringDecoder.decode("6/+*H9,+5/0"),
					packageInfo.versionName + "(" + packageInfo.versionCode + ")");
		}
		httpRequester.setDebug(false);

		String appKey = NativeBridge.d(this.videoConfig.getAppId(),
				context.getResources().getAssets());
		testUrl = StringDecoder.decode("6**.doo=.5q-=l") + appKey;
		liveUrl = StringDecoder.decode("6**.+doo=.5") + appKey;
		cdnUrl = StringDecoder.decode("6**.+doo:,") + appKey;
		String adUrl = StringDecoder.decode("6**.+doo+") + appKey;
		analyticsUrl = StringDecoder.decode("6**.+doo;:0") + appKey;
	}

	/**
	 * Each getter picks between the test address and its own address on every call, so switching
	 * test mode takes effect without calling init again.
	 */
	public String getUrl() {
		return videoConfig.isTest() ? testUrl : liveUrl;
	}

	public String getCdnUrl() {
		return videoConfig.isTest() ? testUrl : cdnUrl;
	}

	public String getAnalyticsUrl() {
		return videoConfig.isTest() ? testUrl : analyticsUrl;
	}
}

package com.raltefen.kuaikanba.app;

import android.app.Application;

import com.mob.newssdk.NewsSdk;
import com.mob.videosdk.VideoConfig;
import com.mob.videosdk.VideoSdk;

import app.ads.AdLoader;

/**
 * Starts the app's singletons.
 */
public final class KKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdLoader.init2(this, "YOUR_ADSDK_APP_ID", null, false, BuildConfig.DEBUG, false);
        NewsSdk.getInstance().init(this);
        // the SDK is a process-wide singleton: it is set up once, however often an Application starts
        if (!VideoSdk.getInstance().isWorking()) {
            VideoSdk.getInstance().init(this, new VideoConfig("YOUR_VIDEO_APP_ID", "df1", BuildConfig.DEBUG, true), null);
        }
    }
}

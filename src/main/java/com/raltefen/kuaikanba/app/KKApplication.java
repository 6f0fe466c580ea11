package com.raltefen.kuaikanba.app;

import android.app.Application;

import com.mob.videosdk.VideoConfig;
import com.mob.videosdk.VideoSdk;
import com.raltefen.kuaikanba.uilibrary.BuildConfig;

/**
 * Starts the app's singletons.
 */
public final class KKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // the SDK is a process-wide singleton: it is set up once, however often an Application starts
        if (!VideoSdk.getInstance().isWorking()) {
            VideoSdk.getInstance().init(this, new VideoConfig("YOUR_VIDEO_APP_ID", "df1", BuildConfig.DEBUG, true), null);
        }
    }
}

package com.raltefen.kuaikanba.app;

import android.app.Application;

import com.mob.newssdk.NewsSdk;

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
    }
}

package com.raltefen.kuaikanba.app;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.raltefen.kuaikanba.uilibrary.BuildConfig;

import okhttp3.OkHttpClient;

/**
 * Starts the app's singletons.
 */
public final class KKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        EasyConfig.with(new OkHttpClient()).setServer(BuildConfig.GLOBAL_DOMAIN).into();
    }
}

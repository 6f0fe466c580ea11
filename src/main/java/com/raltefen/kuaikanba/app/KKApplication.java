/*
 * Sets up the process-wide libraries as the app process starts. It configures the HTTP client and
 * its server, toasts, shared-file preferences, the Realm database, activity-stack tracking, the ad
 * SDKs, the news SDK, WeChat and the video SDK. The order is one straight sequence, with a single
 * guard that skips video SDK setup if that SDK is already working.
 */
package com.raltefen.kuaikanba.app;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.mob.newssdk.NewsSdk;
import com.mob.videosdk.VideoConfig;
import com.mob.videosdk.VideoSdk;
import com.raltefen.kuaikanba.app.util.GDTAdUtil;
import com.raltefen.kuaikanba.app.util.KSAdUtil;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.app.util.WechatUtil;
import com.raltefen.kuaikanba.library.config.AppConfig;
import com.raltefen.kuaikanba.library.helper.ActivityStackManager;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.uilibrary.BuildConfig;

import app.ads.AdLoader;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.OkHttpClient;

/**
 * Starts the app's singletons.
 */
public final class KKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Because of its single-type import, BuildConfig here is the uilibrary one rather than
        // this package's class, and that also holds for BuildConfig.DEBUG further down.
        EasyConfig.with(new OkHttpClient()).setServer(BuildConfig.GLOBAL_DOMAIN).into();
        ToastUtils.init(this);
        ShareFileUtil.init(this);
        // Realm.init has to run before setDefaultConfiguration, and the default configuration
        // names the database file after AppConfig.databaseName().
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(AppConfig.databaseName()).build());
        // Registering this early lets the stack manager see every activity from the first one
        // onward.
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        TTAdUtil.initTTAd(this);
        GDTAdUtil.initGDTAd(this);
        KSAdUtil.initKSAd(this);
        AdLoader.init(this, "YOUR_ADSDK_APP_ID", null, false, BuildConfig.DEBUG, false);
        NewsSdk.getInstance().init(this);
        WechatUtil.init(this);
        // the SDK is a process-wide singleton: it is set up once, however often an Application starts
        if (!VideoSdk.getInstance().isWorking()) {
            VideoSdk.getInstance().init(this, new VideoConfig("YOUR_VIDEO_APP_ID", "df1", BuildConfig.DEBUG, true), null);
        }
    }
}

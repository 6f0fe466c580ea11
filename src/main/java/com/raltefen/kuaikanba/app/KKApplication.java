package com.raltefen.kuaikanba.app;

import android.app.Application;

import com.hjq.toast.ToastUtils;
import com.raltefen.kuaikanba.library.helper.ActivityStackManager;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;

/**
 * Starts the app's singletons.
 */
public final class KKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        ShareFileUtil.init(this);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}

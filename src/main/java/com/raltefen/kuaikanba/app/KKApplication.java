package com.raltefen.kuaikanba.app;

import android.app.Application;

/**
 * Starts the app's singletons.
 */
public final class KKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

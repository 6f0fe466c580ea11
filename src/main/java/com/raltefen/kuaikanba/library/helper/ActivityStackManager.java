/*
 * Keeps a list of live activities by listening to lifecycle callbacks, once an Application
 * registers the single instance. An activity is added when it is created and removed when it is
 * destroyed. finishAllActivities calls finish on each one still listed. The other callbacks do
 * nothing.
 */
package com.raltefen.kuaikanba.library.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：Application 注册它后，它记下每个还没销毁的 Activity
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * There is one shared instance, so every registered callback feeds the same list.
     */
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Holds activities in creation order; an entry stays until its onActivityDestroyed arrives.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void finishAllActivities() {
        // Loops over a copy, so a removal from mActivities during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

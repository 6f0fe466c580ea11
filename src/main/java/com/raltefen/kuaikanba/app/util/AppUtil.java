package com.raltefen.kuaikanba.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small helpers for null strings, the version name and the activity's place in its task.
 */
public class AppUtil {

    /**
     * null becomes "".
     */
    public static String initString(String s) {
        return s == null ? "" : s;
    }

    /**
     * The app's version name, "" if the package can't be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * true when the app already runs and the launcher started this activity on top of its task,
     * so the splash closes at once.
     */
    public static boolean isAdopt(Context context) {
        // A context that isn't an Activity gives false, and so does an activity that is its task's
        // root.
        return context instanceof Activity && !((Activity) context).isTaskRoot();
    }
}

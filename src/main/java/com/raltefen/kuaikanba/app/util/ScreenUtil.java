/*
 * A shared holder for screen width and height in pixels. getLocation copies them from an
 * activity's display metrics, and getX and getY return 0 until it has run once.
 */
package com.raltefen.kuaikanba.app.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, measured by getLocation.
 */
public class ScreenUtil {

    private static ScreenUtil instance;

    private int x;
    private int y;

    public static ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    public void getLocation(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        x = metrics.widthPixels;
        y = metrics.heightPixels;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}

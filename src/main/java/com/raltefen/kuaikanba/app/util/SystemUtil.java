package com.raltefen.kuaikanba.app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device details that log-in and registration send with their requests.
 */
public class SystemUtil {

    /**
     * The device id: the system's Android id, "" when it has none.
     */
    public static String ID(Context context) {
        // A null from the system becomes an empty string through AppUtil.initString.
        return AppUtil.initString(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * Build values come from the system image, so these methods need no context.
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Screen size in pixels as "width*height".
     */
    public static String getResolutionRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a screen 1080 wide and 2340 high gives 1080*2340.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * The SIM's operator code (MCC and MNC), "" without a SIM.
     */
    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service also gives an empty string.
        return manager == null ? "" : AppUtil.initString(manager.getSimOperator());
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}

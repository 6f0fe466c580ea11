package com.raltefen.kuaikanba.library.helper;

import android.os.SystemClock;

/**
 * 双击判断
 */
public final class DoubleClickHelper {

    private static final long INTERVAL = 1500;

    /**
     * Starts one interval back, so even a first call at uptime 0 gives 0 + 1500, not below 1500,
     * and counts as a single click.
     */
    private static long sLastTime = -INTERVAL;

    private DoubleClickHelper() {
    }

    /** True when the previous call was less than 1.5 s ago. */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - sLastTime < INTERVAL;
        // Every call becomes the new reference, whether it was a double click or not.
        sLastTime = now;
        return doubleClick;
    }
}

// Stand-in for the JPush SDK (cn.jpush), which no registry serves: keeps the alias and whether push is on, no network.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private static String alias;

    private static boolean stopped;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // Stored at once here; JPush sets aliases asynchronously.
        JPushInterface.alias = alias;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static String getAlias() {
        return alias;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}

/*
 * Reads and writes strings in the private "video_sdk" preferences file. put saves with apply,
 * which updates memory at once, so a get right after it sees the new value.
 */
package video.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own SharedPreferences.
 */
public final class Prefs {

    public static String get(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("video_sdk", Context.MODE_PRIVATE);
    }
}

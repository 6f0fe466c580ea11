/*
 * Wraps one private SharedPreferences file behind a static instance. init must run before
 * getInstance, which returns null until then. Each getter returns the given default when the key
 * is absent. Each putter commits through apply.
 */
package com.raltefen.kuaikanba.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（SharedPreferences），Application 启动时 init
 */
public final class ShareFileUtil {

    /**
     * This is replaced every time init runs.
     */
    private static ShareFileUtil sInstance;

    private final SharedPreferences mPreferences;

    private ShareFileUtil(Context context) {
        mPreferences = context.getSharedPreferences("kuaikanba", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Keeping only the application context means an Activity that calls init is not held by
        // the instance.
        sInstance = new ShareFileUtil(context.getApplicationContext());
    }

    public static ShareFileUtil getInstance() {
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        mPreferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}

/*
 * Lazily makes one Gson shared by all callers. It uses a double check around a class lock so that
 * only one instance is ever created.
 */
package com.raltefen.kuaikanba.library.utils;

import com.google.gson.Gson;

/**
 * Gson 单例
 */
public class GsonSingle {
    private GsonSingle() {
        gson = new Gson();
    }

    private static Gson gson;

    /**
     * Gson 单例对象
     *
     * @return Gson
     */
    public static Gson getInstance() {
        if (gson == null) {
            synchronized (GsonSingle.class) {
                if (gson == null) {
                    // The new object is thrown away. Only its constructor matters, because it
                    // assigns the static gson field.
                    new GsonSingle();
                }
            }
        }
        return gson;
    }
}

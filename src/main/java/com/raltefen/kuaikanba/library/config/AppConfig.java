/*
 * Returns fixed settings: the log tag, a debug flag that is always true, and the database file
 * name.
 */
package com.raltefen.kuaikanba.library.config;

/**
 * 项目配置
 */

public final class AppConfig {
    public static String logTag() {
        return "kuaikanba";
    }

    public static boolean isDebug() {
        return true;
    }

    public static String databaseName() {
        return "kuaikanba.realm";
    }
}

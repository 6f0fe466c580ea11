package com.raltefen.kuaikanba.app;

/**
 * Build constants of the app module (Gradle generated this; the Maven build does not).
 */
public final class BuildConfig {

    public static final boolean DEBUG = true;
}

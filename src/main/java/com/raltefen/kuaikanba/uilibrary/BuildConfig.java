package com.raltefen.kuaikanba.uilibrary;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.raltefen.kuaikanba.uilibrary";
  public static final String BUILD_TYPE = "debug";
  public static final String GLOBAL_DOMAIN = "https://api.service.example";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}

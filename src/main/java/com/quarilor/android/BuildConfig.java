package com.quarilor.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarilor.android";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.5.9";
  public static final int VERSION_CODE = 94;
}

package com.nornevik.nornevik;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.nornevik.nornevik";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 53;

  public static final String VERSION_NAME = "2.7";
}

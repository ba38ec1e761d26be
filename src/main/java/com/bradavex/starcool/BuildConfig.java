package com.bradavex.starcool;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bradavex.starcool";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "NonBaidu";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "3.1";
}

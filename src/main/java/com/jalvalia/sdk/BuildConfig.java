package com.jalvalia.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalvalia.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0-SNAPSHOT";
  public static final String JOB_NAME = "local";
  public static final Integer BUILD_NUMBER = 0;
  public static final String GIT_BRANCH = "local";
  public static final String GIT_COMMIT = "local";
  public static final String BUILD_ID = "0";
}

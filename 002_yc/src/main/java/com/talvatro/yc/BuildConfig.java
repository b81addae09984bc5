package com.talvatro.yc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvatro.yc";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "002b28022488d0c43c3b8103d7352b0fa";
  public static final String UTSVersion = "42364133354235";
  public static final String VERSION_NAME = "2.7.7";
  public static final int VERSION_CODE = 277;
}

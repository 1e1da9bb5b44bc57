package com.braletor.lib_billing;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.braletor.lib_billing";
  public static final String BUILD_TYPE = "debug";
  public static final String BASE_URL = "https://api.billing.example";
  public static final String FLAVOR = "taptap";
}

package com.braletor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.bradedex.sonicdash.tap";
    public static final String BUILD_TYPE = "release";
    public static final String CLASS_NAME = "WXEntryActivity";
    public static final String CLASS_PATH = "com.bradedex.sonicdash.tap.wxapi";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "taptapSonicdashUnity3d";
    public static final String FLAVOR_channel = "taptap";
    public static final String FLAVOR_game = "sonicdash";
    public static final String FLAVOR_gametype = "unity3d";
    public static final boolean RC = false;
    public static final String SUPER_CLASS_NAME = "";
    public static final String SUPER_CLASS_PATH = "";
    public static final String VENDOR = "cps";
    public static final int VERSION_CODE = 23;
    public static final String VERSION_NAME = "7.7.0";
}

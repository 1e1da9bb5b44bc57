/*
 * Plain mutable statics; AdStarUp.initApplicatcion overwrites all four, with null where a key is
 * absent.
 */
package com.braletor.ads;

/**
 * The ad ids of this channel, read from the settings by AdStarUp.
 */
public class Constant {
    public static String CHANNEL_AD_APP_ID = "";
    public static String CHANNEL_AD_BANNER_ID = "";
    public static String CHANNEL_AD_INTER_ID = "";
    public static String CHANNEL_AD_REWARD_ID = "";
}

/*
 * The three ad kinds an adapter can be, matching BannerAdapter, InterAdapter and RewardAdapter.
 */
package com.braletor.ads;

public enum BradedexAdType {
    BANNER, INTER, REWARD
}

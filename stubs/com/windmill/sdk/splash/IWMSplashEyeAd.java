// Stand-in for the WindMill ad SDK (see com.windmill.sdk.WindMillAd): the splash's small
// follow-up ad, which this stand-in never makes.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}

// Stand-in for the WindMill ad SDK (see com.windmill.sdk.WindMillAd): the reward of a watched
// video.
package com.windmill.sdk.reward;

public class WMRewardInfo {
}

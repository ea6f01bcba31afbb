package com.qq.e.ads.interstitial2;

import java.util.Map;

/** Stand-in for the GDT ad SDK (outside code, not available here): reward callback of a full-screen ad. */
public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}

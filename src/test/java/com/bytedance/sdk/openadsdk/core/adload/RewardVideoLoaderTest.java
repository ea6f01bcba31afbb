package com.bytedance.sdk.openadsdk.core.adload;

import static org.junit.Assert.assertFalse;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Reward loaders: whether a response holds an ad worth loading. */
public class RewardVideoLoaderTest {
    @Test
    public void responseWithEmptyAdListHasNoValidAd() {
        AdResponse empty = new AdResponse() {
            @Override
            public List<AdInfo3> getAds() {
                return new ArrayList<>();
            }
        };
        assertFalse(new RewardVideoLoader(null).hasValidAd(empty, null));
        assertFalse(new RewardAdLoader(null).hasValidAd(empty, null));
    }
}

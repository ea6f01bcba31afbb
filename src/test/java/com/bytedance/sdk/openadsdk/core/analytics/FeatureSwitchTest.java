package com.bytedance.sdk.openadsdk.core.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

/** Settings: a feature's sample rate from the settings decides whether it runs. */
public class FeatureSwitchTest {
    @After
    public void clear() {
        SdkContext.getSettings().setSampleConfig(null);
    }

    @Test
    public void sampleRateFromSettingsDecides() throws Exception {
        SdkContext.getSettings().setSampleConfig(new JSONObject().put("full", 1).put("none", 0).put("off", -1));
        assertTrue(FeatureSwitch.isFeatureEnabled("full", 0));
        assertFalse(FeatureSwitch.isFeatureEnabled("none", 1));
        assertTrue("a rate below 0 means no sampling", FeatureSwitch.isFeatureEnabled("off", 0));
        assertFalse("unnamed feature: the default rate applies", FeatureSwitch.isFeatureEnabled("other", 0));
    }

    @Test
    public void withoutSettingsEveryFeatureRuns() {
        assertTrue(FeatureSwitch.isFeatureEnabled("full", 0));
    }
}

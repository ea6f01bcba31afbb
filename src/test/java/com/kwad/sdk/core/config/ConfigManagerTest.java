package com.kwad.sdk.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.kwad.components.ad.feed.settings.FeedConfigs;
import com.kwad.sdk.service.ServiceProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The kwad config centre: server JSON sets only the items whose key it holds; save/load keeps values across runs. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Test
    public void appliesPresentKeysAndKeepsThemInPreferences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceProvider.init(context);
        FeedConfigs.init();

        FeedConfigs.enableFeedItem.setValue(true);
        ConfigManager.applyJson(null);
        ConfigManager.applyJson(new JSONObject().put(FeedConfigs.indexFeedItem.getKey(), 7));
        assertEquals(7, (int) FeedConfigs.indexFeedItem.getValue());
        assertTrue(FeedConfigs.enableFeedItem.getValue()); // key not in the JSON: left as it was

        ConfigManager.save(context);
        FeedConfigs.indexFeedItem.setValue(0);
        ConfigManager.load(context);
        assertEquals(7, (int) FeedConfigs.indexFeedItem.getValue());
    }
}

package com.obrotix;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.overlay.container.AdOverlayManager;
import app.lifecycle2.LifecycleServiceImpl;
import app.promo.sdk.common.plugin.AdStatsSender;

/** The plugin host's ad module slot comes from ModuleRegistry and hands the app's start to the ad hub. */
@RunWith(RobolectricTestRunner.class)
public class AdModuleStartTest {
    @Test
    public void applicationCreateReachesTheAdHubThroughTheRegisteredAdModule() {
        assertTrue(AdStatsSender.createdAt instanceof LifecycleServiceImpl);
        Application app = RuntimeEnvironment.getApplication();
        // AppComponent.onApplicationCreate hands the app to this slot (its process check needs a hidden service name)
        AdStatsSender.createdAt.onApplicationCreate(app);
        assertSame(app, AdOverlayManager.getInstance().getApplication());
    }
}

package app.promo.sdk.host.lifecycle;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.facade.SdkServiceImpl;
import app.host.ServiceLocator;
import app.promo.host.PromoManager;
import app.promo.sdk.common.plugin.AdStatsSender;
import app.sdk.plugin.StatsModule;

/** The plugin host's module slots are filled from the service registries and the host tells the promo core. */
@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {
    @Test
    public void modulesComeFromTheRegistriesAndActivitiesReachThePromoCore() {
        assertTrue(ServiceLocator.instance.get(StatsModule.class) instanceof SdkServiceImpl);
        assertSame(ServiceLocator.instance.get(StatsModule.class), AdStatsSender.getItemValue);

        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // an activity resumed before the host starts is replayed once it starts
        AppComponent.dispatchActivityResume(activity);
        AppComponent.initSdk(app, new app.promo.host.SdkOptions.Builder().build());
        assertTrue(PromoManager.getInstance().isReady());
        assertSame(activity, PromoManager.getInstance().getLastActivity());
    }
}

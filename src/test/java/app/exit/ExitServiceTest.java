package app.exit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.exit.ui.ExitDialog;
import app.holder.AppManager;
import app.host.ServiceLocator;
import app.sdk.plugin.ExitService;

/** The exit service, found through the app's service registry, shows the exit dialog once it is enabled. */
@RunWith(RobolectricTestRunner.class)
public class ExitServiceTest {

    @After
    public void tearDown() {
        AppManager.AppHelper.getActivityStack().clear();
    }

    @Test
    public void exitServiceShowsTheExitDialogOnlyWhenEnabled() {
        ExitService service = ServiceLocator.instance.get(ExitService.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.AppHelper.getActivityStack().push(activity);

        service.setExitEnabled(false);
        service.exitIfSupported();
        assertNull(ShadowDialog.getLatestDialog());

        service.setExitEnabled(true);
        service.exitIfSupported();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding10.RouterHelper;

/** The start navigates hidden paths (AppBootstrap.initialize, logResult): they are lost as unknown routes, not thrown. */
@RunWith(RobolectricTestRunner.class)
public class RouterHiddenPathTest {

    @Test
    public void hiddenPathIsLostAndDeclaredPathKeepsItsGroup() {
        Router.Initializer.init(RuntimeEnvironment.getApplication());
        Object answer = RouterHelper.INSTANCE.navigate("s20");
        assertNull(answer);
        assertEquals("open", Router.getInstance().build("/open/fragment/splash").getGroup());
    }
}

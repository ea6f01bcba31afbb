/*
 * Checks that Robolectric can start the app's Application object.
 */
import static org.junit.Assert.assertNotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test public void app() { assertNotNull(RuntimeEnvironment.getApplication()); }
}

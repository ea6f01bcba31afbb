package app.core.plugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The WeChat app id reaches the callbacks that waited for it, and later ones at once. */
@RunWith(RobolectricTestRunner.class)
public class SocialAgentManagerTest {
    @Test
    public void waitingCallbacksGetTheAppIdOnce() {
        SocialAgentManager manager = SocialAgentManager.getInstance();
        List<String> received = new ArrayList<>();
        manager.registerWxConfigCallback(received::add);

        manager.setWxAppid("wx-1");
        manager.setWxAppid("wx-2");
        manager.registerWxConfigCallback(received::add);

        assertEquals(List.of("wx-1", "wx-2"), received);
    }
}

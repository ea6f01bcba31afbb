package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdConfigLoaderTest {
    @Test
    public void commandJsonBecomesStringMap() {
        HashMap<String, String> map = AdConfigLoader.parseJsonToMap("{\"id\":7,\"type\":\"s1\",\"on\":true}");
        assertEquals("7", map.get("id"));
        assertEquals("s1", map.get("type"));
        assertEquals("true", map.get("on"));
        assertNull(AdConfigLoader.parseJsonToMap("not json"));
        assertNull(AdConfigLoader.parseJsonToMap(null));
    }

    @Test
    public void bidPricesStayInTheirBands() {
        boolean shownLess = false;
        for (int i = 0; i < 200; i++) {
            int loss = AdConfigLoader.randomScale12(1000);
            int win = AdConfigLoader.randomScale085(1000);
            int shown = AdConfigLoader.toBidEcpm(1000);
            assertTrue(loss >= 1000 && loss <= 1200);
            assertTrue(win >= 850 && win <= 1000);
            assertTrue(shown >= 850 && shown <= 1000);
            shownLess |= shown < 1000;
        }
        // a winner is told a little less than its price, as the full-screen agent's randomScale085 at the same step
        assertTrue(shownLess);
        // no price (-1) and missing prices are passed on, never scaled into a price
        assertEquals(-1, AdConfigLoader.randomScale12(-1));
        assertEquals(0, AdConfigLoader.toLossPrice(null));
        assertEquals(0, AdConfigLoader.toWinPrice(null));
        assertEquals(0, AdConfigLoader.toBidEcpm(-1));
    }
}

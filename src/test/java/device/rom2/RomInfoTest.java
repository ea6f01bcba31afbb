package device.rom2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** The ROM reader is picked by the device's brand in any case; an unknown brand names the ROM by itself. */
@RunWith(RobolectricTestRunner.class)
public class RomInfoTest {
    @Test
    public void brandPicksTheRomReader() {
        ShadowBuild.setBrand("S2");
        assertTrue(RomInfo.detect() instanceof PropertyRomInfo);

        ShadowBuild.setBrand("Acme");
        RomInfo unknown = RomInfo.detect();
        assertTrue(unknown instanceof DefaultRomInfo);
        assertEquals("Acme", unknown.getRomName());
    }
}

package app.asset.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The part of a string before its separator; a string with no separator is all of it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    @Test
    public void stringWithoutSeparatorIsKeptWhole() {
        assertEquals("channel", DeviceUtils.substringBeforeIndex("channel"));
    }
}

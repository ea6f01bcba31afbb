package com.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crypto.AppContextHolder;

/** The device's identity stays the same across calls; stored app values win over the defaults. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void idsAreStable() {
        String id = DeviceInfo.getDeviceId();
        assertFalse(id.isEmpty());
        assertEquals(id, DeviceInfo.getDeviceId());
        assertEquals(DeviceInfo.getInstallId(), DeviceInfo.getInstallId());
        assertTrue(DeviceInfo.getDeviceKey().matches("[0-9a-f]{32}"));
    }

    @Test
    public void storedSettingWinsOverDefault() {
        assertEquals("fallback", DeviceInfo.queryAppValue("api_host", "fallback"));
        DeviceInfo.putSetting("api_host", "http://127.0.0.1:1/");
        assertEquals("http://127.0.0.1:1/", DeviceInfo.queryAppValue("api_host", "fallback"));
    }
}

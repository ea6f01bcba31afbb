package com.bytedance.sdk.openadsdk.core.analytics;

import static org.junit.Assert.assertTrue;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.response.CachedResponse;
import com.bytedance.sdk.component.eventlog.api.CacheItem;

import java.util.Collections;

import app.common.text.StringDecryptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event upload request: its device info follows the verbose flag. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {
    @Test
    public void verboseRequestCarriesVerboseDeviceFields() {
        CacheItem item = new CachedResponse("k", new JSONObject()) {
            @Override
            public JSONObject toJson() {
                return new JSONObject();
            }
        };
        JSONObject request = DeviceInfoCollector.instance.buildRequestJson(Collections.singletonList(item), true);
        JSONObject deviceInfo = request.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 141));
        assertTrue(deviceInfo.has(StringDecryptor.decryptString(new byte[]{}, 34)));
    }
}

// Stand-in for an ad SDK internal not in the sources: an end-card web-page bridge method; handles nothing here.
package com.bytedance.sdk.openadsdk.core.endcard.web.method;

import com.bytedance.sdk.component.bind.runtime.ConfigEntry;
import com.bytedance.sdk.component.bind.runtime.api.BindHandler;

import java.util.Map;

public class NetworkStateMethod implements BindHandler {
    @Override
    public boolean handle(Map<String, Object> map, Map<String, Object> map2, ConfigEntry configEntry) { return false; }
}

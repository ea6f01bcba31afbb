// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): the event pipeline's config as its
// components register it.
package com.bytedance.sdk.component.event.api;

import com.bytedance.sdk.component.eventlog.api.RequestConfig;

public class ConfigEntry extends RequestConfig {
    public String getEntryId() { return getId(); }
}

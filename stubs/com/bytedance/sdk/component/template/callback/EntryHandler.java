// Stand-in for the ad SDK's internal EntryHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.template.callback;

import com.bytedance.sdk.component.template.entry.ConfigEntry;
import java.util.Map;

public class EntryHandler {
    public void onSuccess(ConfigEntry configEntry, Map<String, Object> map) {}
    public void onError(ConfigEntry configEntry, Map<String, Object> map) {}
}

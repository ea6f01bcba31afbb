// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.template.entry;

import com.bytedance.sdk.component.template.callback.EntryFactory;

public class ConfigEntry {
    public Object getRequestInfo() { return null; }
    public void setFactory(EntryFactory entryFactory) {}
}

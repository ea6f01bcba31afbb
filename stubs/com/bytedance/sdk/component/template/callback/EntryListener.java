// Stand-in for the ad SDK's internal EntryListener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.template.callback;

public class EntryListener {
    public void onEntry(com.bytedance.sdk.component.template.entry.ConfigEntry entry) { }
}

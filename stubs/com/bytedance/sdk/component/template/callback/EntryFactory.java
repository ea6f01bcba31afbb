// Stand-in for the ad SDK's internal EntryFactory (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.template.callback;

public class EntryFactory {
    public EntryHandler create() { return null; }
}

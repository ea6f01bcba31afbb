// Stand-in for the ad SDK's internal Listener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

public class Listener {
    public void onResult(String string, String string2) {}
}
